// Stand-in for the game's GUI drawing: records each string drawn instead of painting it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, int colour) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /** x is the centre of the text. */
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        drawn.add(new Drawn(text.getString(), x, y, colour));
    }

    public void m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        drawn.add(new Drawn(text.getString(), x, y, colour));
    }
}
