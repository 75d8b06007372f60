// Stand-in for the game's level: what the mod asks of a world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.biome.Biome;

public abstract class Level {
    public abstract void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz);

    public abstract Holder<Biome> m_204166_(BlockPos pos);
}
