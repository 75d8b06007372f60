// Stand-in for the game's font: nothing is measured or painted here.
package net.minecraft.client.gui;

public class Font {
}
