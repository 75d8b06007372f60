// Stand-in for the game's screen: its title, size, font, client and widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * One widget list here serves both drawing and m_6702_, where the game's screen keeps separate
 * lists for input, drawing and narration.
 */
public class Screen {
    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft f_96541_;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Host side: sizes the screen and builds its widgets anew. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        return children;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        for (AbstractWidget widget : children) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
