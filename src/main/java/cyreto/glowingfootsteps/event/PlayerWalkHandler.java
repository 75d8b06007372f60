package cyreto.glowingfootsteps.event;

import java.util.Random;

import cyreto.glowingfootsteps.network.PacketHandler;
import cyreto.glowingfootsteps.util.BiomeColorHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

/**
 * Client-tick handler that spawns dust particles at the player's feet while moving. Position and
 * direction live in instance fields, so they carry from one tick to the next within this instance.
 */
public class PlayerWalkHandler {
    
    private static final Random RANDOM = new Random();
    private static final float PARTICLE_SPREAD = 0.2F;
    private static final float PARTICLE_SPEED_VARIANCE = 0.01F;
    
    private double lastX = 0, lastY = 0, lastZ = 0;
    private int directionChangeCounter = 0;
    private float lastDirectionX = 0;
    private float lastDirectionZ = 0;
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; keeping only END runs this once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        // Check if particles are enabled in config
        if (!PacketHandler.ClientConfig.enabled) return;
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel world = mc.f_91073_;
        
        // Returning here leaves the stored position untouched until both a player and a level
        // exist.
        if (player == null || world == null) return;
        
        // First tick: only record the starting position
        if (lastX == 0) {
            lastX = player.m_20185_();
            lastY = player.m_20186_();
            lastZ = player.m_20189_();
            return;
        }
        
        // Calculate movement difference
        float deltaX = (float) (player.m_20185_() - lastX);
        float deltaZ = (float) (player.m_20189_() - lastZ);
        
        // Store movement direction for spreading logic
        directionChangeCounter++;
        // The counter must reach 6 before an update, so direction refreshes every sixth tick from
        // that tick's delta alone, not from the movement summed since the last refresh.
        if (directionChangeCounter > 5) { // Update direction only every few ticks for stability
            float length = Mth.m_14116_(deltaX * deltaX + deltaZ * deltaZ);
            // Below the 0.001 cutoff the previous direction is kept, so standing still never
            // divides by a near-zero length.
            if (length > 0.001f) { // Only update direction if significant movement
                lastDirectionX = deltaX / length;
                lastDirectionZ = deltaZ / length;
            }
            directionChangeCounter = 0;
        }
        
        // Check if player is moving and on the ground
        if (isPlayerMoving(player) && player.m_20096_()) {
            createFootstepParticles(world, player);
        }
        
        // Update previous position
        lastX = player.m_20185_();
        lastY = player.m_20186_();
        lastZ = player.m_20189_();
    }
    
    /**
     * Spawns particleCount particles for one tick. The color is chosen once and shared by all of
     * them. Each size is drawn from [sizeMin, sizeMax), e.g. [0.8, 1.5) with the defaults.
     */
    private void createFootstepParticles(ClientLevel world, Player player) {
        double x = player.m_20185_();
        double y = player.m_20186_() + 0.02; // Slightly above ground
        double z = player.m_20189_();
        
        // Get particle color from biome or fixed config color
        Vector3f color = getParticleColor(world, player);
        
        // Create configured number of particles around player
        for (int i = 0; i < PacketHandler.ClientConfig.particleCount; i++) {
            // Randomize position around player
            double offsetX = (RANDOM.nextDouble() - 0.5) * PARTICLE_SPREAD;
            // With a spread of 0.2, each offset falls in [-0.1, 0.1) before the backward shift.
            double offsetZ = (RANDOM.nextDouble() - 0.5) * PARTICLE_SPREAD;
            
            // Shift particles slightly behind the stored movement direction
            if (lastDirectionX != 0 || lastDirectionZ != 0) {
                // Shifts the cloud 0.06 blocks against the stored direction. Walking toward +X,
                // offsetX then spans [-0.16, 0.04).
                offsetX -= lastDirectionX * PARTICLE_SPREAD * 0.3;
                offsetZ -= lastDirectionZ * PARTICLE_SPREAD * 0.3;
            }
            
            // Randomize particle velocity (slight floating effect)
            double velocityX = (RANDOM.nextDouble() - 0.5) * PARTICLE_SPEED_VARIANCE;
            double velocityY = 0.02 + RANDOM.nextDouble() * 0.02; // Slight upward movement
            // Horizontal drift spans [-0.005, 0.005) on each axis.
            double velocityZ = (RANDOM.nextDouble() - 0.5) * PARTICLE_SPEED_VARIANCE;
            
            // Create particle with random size within config range
            float particleSize = (float) (PacketHandler.ClientConfig.sizeMin + 
                RANDOM.nextFloat() * (PacketHandler.ClientConfig.sizeMax - PacketHandler.ClientConfig.sizeMin));
            
            // Create particle options with color and size
            DustParticleOptions particleOptions = new DustParticleOptions(color, particleSize);
            
            // Spawn the particle at the specified location
            world.m_7106_(
                particleOptions,
                x + offsetX, y, z + offsetZ,
                velocityX, velocityY, velocityZ
            );
        }
    }
    
    /**
     * Fixed mode uses the three config components as they are. Biome mode looks up the player's
     * block position.
     */
    private Vector3f getParticleColor(ClientLevel world, Player player) {
        if (PacketHandler.ClientConfig.useBiomeColors) {
            return BiomeColorHelper.getBiomeColor(world, player.m_20183_());
        } else {
            return new Vector3f(
                (float) PacketHandler.ClientConfig.fixedR,
                (float) PacketHandler.ClientConfig.fixedG,
                (float) PacketHandler.ClientConfig.fixedB
            );
        }
    }
    
    /**
     * Compares X and Z with the previous tick's position, so vertical motion alone never counts. A
     * step of more than 0.001 blocks on either axis is enough.
     */
    private boolean isPlayerMoving(Player player) {
        // Use a small threshold to allow for low speeds while still detecting movement
        double movementThreshold = 0.001;

        return Math.abs(player.m_20185_() - lastX) > movementThreshold ||
               Math.abs(player.m_20189_() - lastZ) > movementThreshold;
    }

}
