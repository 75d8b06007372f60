/*
 * Maps the biome at a block position to an RGB color by matching substrings of its registry key,
 * tested in a fixed order where the first match wins; unmatched or keyless biomes get white.
 */
package cyreto.glowingfootsteps.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.joml.Vector3f;

public class BiomeColorHelper {
    
    /**
     * One shared mutable instance is returned for every fallback, so a caller that changes it
     * changes all later fallbacks.
     */
    private static final Vector3f DEFAULT_COLOR = new Vector3f(1.0f, 1.0f, 1.0f);
    
    public static Vector3f getBiomeColor(Level world, BlockPos pos) {
        Holder<Biome> biomeHolder = world.m_204166_(pos);
        Optional<ResourceKey<Biome>> biomeKeyOpt = biomeHolder.m_203543_();
        // A holder with no key can't be named, so it falls back to white.
        if (biomeKeyOpt.isEmpty()) {
            return DEFAULT_COLOR;
        }
        // The string includes the namespace, as in "minecraft:snowy_plains", so namespace text can
        // match too.
        String biomeKey = biomeKeyOpt.get().m_135782_().toString().toLowerCase();
        
        // Snow and Ice - Blue/Light Blue
        if (biomeKey.contains("snow") || biomeKey.contains("ice") || biomeKey.contains("frozen")) {
            return new Vector3f(0.4f, 0.7f, 1.0f);
        }
        
        // Desert and Badlands - Yellow/Orange
        if (biomeKey.contains("desert") || biomeKey.contains("badlands")) {
            return new Vector3f(1.0f, 0.9f, 0.3f);
        }
        
        // Forest biomes - Green
        if (biomeKey.contains("forest")) {
            return new Vector3f(0.1f, 0.9f, 0.2f);
        }
        
        // Jungle - Dark Green
        if (biomeKey.contains("jungle")) {
            return new Vector3f(0.0f, 0.8f, 0.1f);
        }
        
        // Swamp - Dark Green
        if (biomeKey.contains("swamp")) {
            return new Vector3f(0.3f, 0.8f, 0.2f);
        }
        
        // Nether - Red/Orange
        if (biomeKey.contains("nether")) {
            return new Vector3f(1.0f, 0.2f, 0.1f);
        }
        
        // End - Purple
        if (biomeKey.contains("end")) {
            return new Vector3f(0.8f, 0.2f, 0.8f);
        }
        
        // Ocean, River, Beach - Blue
        if (biomeKey.contains("ocean") || biomeKey.contains("river") || biomeKey.contains("beach")) {
            return new Vector3f(0.2f, 0.5f, 0.9f);
        }
        
        // Mountains/Peaks - Gray/White
        if (biomeKey.contains("mountain") || biomeKey.contains("peak") || biomeKey.contains("slopes")) {
            return new Vector3f(0.85f, 0.85f, 0.85f);
        }
        
        // Plains/Meadow - Light Green
        if (biomeKey.contains("plains") || biomeKey.contains("meadow")) {
            return new Vector3f(0.3f, 0.9f, 0.3f);
        }
        
        // Caves - Purple/Dark
        if (biomeKey.contains("cave") || biomeKey.contains("underground")) {
            return new Vector3f(0.5f, 0.3f, 0.7f);
        }
        
        // Flower biomes - Pink/Magenta
        if (biomeKey.contains("flower") || biomeKey.contains("cherry")) {
            return new Vector3f(1.0f, 0.5f, 0.8f);
        }
        
        // Mushroom - Purple
        if (biomeKey.contains("mushroom")) {
            return new Vector3f(0.7f, 0.3f, 0.9f);
        }
        
        // Default white for unknown biomes
        return DEFAULT_COLOR;
    }
}
