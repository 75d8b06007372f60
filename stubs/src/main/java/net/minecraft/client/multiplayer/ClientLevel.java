// Stand-in for the game's client level: one biome everywhere, and a record of each particle added.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * m_7106_ only appends to the public list and spawns nothing, unlike the game's level; nothing
 * here clears that list.
 */
public class ClientLevel extends Level {
    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public final List<Particle> particles = new ArrayList<>();
    private final Holder<Biome> biome;

    public ClientLevel(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, dx, dy, dz));
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }
}
