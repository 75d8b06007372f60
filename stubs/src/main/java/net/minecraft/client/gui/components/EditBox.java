// Stand-in for the game's text field: keeps its text and draws it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Text is stored as given; the game's field filters it, truncates it and notifies its responder.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.m_280614_(font, Component.m_237113_(value), m_252754_() + 4, m_252907_() + 6, 0xE0E0E0, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
    }
}
