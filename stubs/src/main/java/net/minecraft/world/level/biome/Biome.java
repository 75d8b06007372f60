// Stand-in for the game's biome: the mod only reads its key.
package net.minecraft.world.level.biome;

public class Biome {
}
