/*
 * Plain static settings carrying the same defaults ModConfig defines: on/off and biome-color
 * switches, a fixed RGB color, particle count and size range.
 */
package cyreto.glowingfootsteps.config;

public class ClientConfig {
    // General
    public static boolean enabled = true;
    public static boolean useBiomeColors = true;
    
    // Color settings
    public static double fixedR = 1.0;
    public static double fixedG = 1.0;
    public static double fixedB = 1.0;
    
    // Particle settings
    public static int particleCount = 6;
    public static double sizeMin = 0.8;
    public static double sizeMax = 1.5;
}
