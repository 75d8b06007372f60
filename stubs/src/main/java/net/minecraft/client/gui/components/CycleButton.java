// Stand-in for the game's cycling button: a press moves to the next value and calls its OnValueChange.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Here the message stays the bare caption and rendering adds ": value", and a press always steps
 * forward. The game's button rewrites its message on each change and steps backward when Shift is
 * held.
 */
public class CycleButton<T> extends AbstractWidget {
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Builder<T> builder,
            OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.builder = builder;
        this.onValueChange = onValueChange;
        this.value = builder.initial;
    }

    public static Builder<Boolean> m_168896_(Component on, Component off) {
        return new Builder<>(List.of(true, false), value -> value ? on : off);
    }

    public T m_168883_() {
        return value;
    }

    public void m_168892_(T value) {
        this.value = value;
    }

    @Override
    public void m_5691_() {
        value = builder.list.get((builder.list.indexOf(value) + 1) % builder.list.size());
        onValueChange.onValueChange(this, value);
    }

    /** Draws "caption: value". */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        Component text = Component.m_237113_(m_6035_().getString() + ": " + builder.names.apply(value).getString());
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, text, m_252754_() + m_5711_() / 2, m_252907_() + 6,
                0xFFFFFF);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> list;
        private final Function<T, Component> names;
        private T initial;

        private Builder(List<T> list, Function<T, Component> names) {
            this.list = list;
            this.names = names;
            this.initial = list.get(0);
        }

        public Builder<T> m_168948_(T value) {
            this.initial = value;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption,
                OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, this, onValueChange);
        }
    }
}
