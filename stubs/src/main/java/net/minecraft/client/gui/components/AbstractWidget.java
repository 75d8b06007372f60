// Stand-in for the game's widget: bounds, message and tooltip; its render hands on to renderWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * The render here only calls renderWidget, unlike the game's widget, which also checks visibility,
 * tracks hover and shows the stored tooltip.
 */
public abstract class AbstractWidget {
    private final int x, y, width, height;
    private final Component message;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int m_5711_() {
        return width;
    }

    public int m_93694_() {
        return height;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    protected abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks);

    protected abstract void m_168797_(NarrationElementOutput narrationElementOutput);

    /** Host side: a click; the buttons act on it. */
    public void m_5691_() {
    }
}
