/*
 * Builds Forge's client config spec once, in a static initializer, and exposes both the spec and
 * the object whose ConfigValue fields read the loaded values. The nested class's constructor
 * declares every key while the builder passes through it, grouped by push/pop into three sections
 * with defaults and ranges. Values are read with get(), as PacketHandler.ClientConfig.copyFrom
 * does.
 */
package cyreto.glowingfootsteps.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {
    public static final ClientConfig CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;
    
    static {
        // configure calls the constructor with the builder, then builds the spec, and returns both
        // as one pair.
        final Pair<ClientConfig, ForgeConfigSpec> clientSpecPair = new ForgeConfigSpec.Builder()
                .configure(ClientConfig::new);
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
    }
    
    public static class ClientConfig {
        // General settings
        public final ForgeConfigSpec.ConfigValue<Boolean> enabled;
        public final ForgeConfigSpec.ConfigValue<Boolean> useBiomeColors;
        
        // Color settings
        public final ForgeConfigSpec.ConfigValue<Double> fixedColorR;
        public final ForgeConfigSpec.ConfigValue<Double> fixedColorG;
        public final ForgeConfigSpec.ConfigValue<Double> fixedColorB;

        
        // Particle settings
        public final ForgeConfigSpec.ConfigValue<Integer> particleCount;
        public final ForgeConfigSpec.ConfigValue<Double> particleSizeMin;
        public final ForgeConfigSpec.ConfigValue<Double> particleSizeMax;
        
        public ClientConfig(ForgeConfigSpec.Builder builder) {
            // Each push needs its matching pop before the next section starts, or later keys nest
            // inside this one.
            builder.push("General Settings");
            
            enabled = builder
                    .comment("Enable/disable particle effects")
                    .define("enabled", true);
            
            useBiomeColors = builder
                    .comment("Use biome-based colors instead of fixed color")
                    .define("useBiomeColors", true);
            
            builder.pop();
            
            builder.push("Color Settings");
            
            fixedColorR = builder
                    .comment("Fixed particle color (Red component 0.0-1.0)")
                    .defineInRange("fixedColorR", 1.0, 0.0, 1.0);
            
            fixedColorG = builder
                    .comment("Fixed particle color (Green component 0.0-1.0)")
                    .defineInRange("fixedColorG", 1.0, 0.0, 1.0);
            
            fixedColorB = builder
                    .comment("Fixed particle color (Blue component 0.0-1.0)")
                    .defineInRange("fixedColorB", 1.0, 0.0, 1.0);
            
            builder.pop();
            
            builder.push("Particle Settings");
            
            particleCount = builder
                    .comment("Number of particles per footstep")
                    .defineInRange("particleCount", 6, 1, 100);
            
            particleSizeMin = builder
                    .comment("Minimum particle size")
                    .defineInRange("particleSizeMin", 0.8, 0.1, 5.0);
            
            // Min and max are checked independently, so min may exceed max; with min 1.5 and max
            // 0.8 the spawn formula min + rand*(max-min) still lands between them, from 1.5 down
            // toward 0.8.
            particleSizeMax = builder
                    .comment("Maximum particle size")
                    .defineInRange("particleSizeMax", 1.5, 0.1, 5.0);
            
            builder.pop();
        }
    }
}
