package cyreto.glowingfootsteps.network;

import cyreto.glowingfootsteps.GlowingFootstepsMod;
import cyreto.glowingfootsteps.config.ModConfig;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept a peer without this channel, as no packets are sent, or one that
     * reports exactly "1". Changing this string makes this build refuse peers that report any
     * other value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        GlowingFootstepsMod.id("main"),
        () -> PROTOCOL_VERSION,
        NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION),
        NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION)
    );

    public static void register() {
        // No packets to register
        System.out.println("Network registered (no packets)");
    }
    
    /**
     * Static settings read directly by PlayerWalkHandler on every tick; their defaults match
     * ModConfig.
     */
    public static class ClientConfig {
        public static boolean enabled = true;
        public static boolean useBiomeColors = true;
        public static double fixedR = 1.0;
        public static double fixedG = 1.0;
        public static double fixedB = 1.0;
        public static int particleCount = 6;
        public static double sizeMin = 0.8;
        public static double sizeMax = 1.5;
        
        /** Takes the current values of the Forge config, on load and reload and after the screen saves. */
        public static void copyFrom(ModConfig.ClientConfig config) {
            enabled = config.enabled.get();
            useBiomeColors = config.useBiomeColors.get();
            fixedR = config.fixedColorR.get();
            fixedG = config.fixedColorG.get();
            fixedB = config.fixedColorB.get();
            particleCount = config.particleCount.get();
            sizeMin = config.particleSizeMin.get();
            sizeMax = config.particleSizeMax.get();
        }
        
        public static void logSettings() {
            System.out.printf("Glowing Footsteps Config: enabled=%s, useBiomeColors=%s, count=%d%n", 
                enabled, useBiomeColors, particleCount);
        }
    }
}
