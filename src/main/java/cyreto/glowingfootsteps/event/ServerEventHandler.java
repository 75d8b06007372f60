/*
 * Logs each player login on the server side to standard output, with the player's name.
 */
package cyreto.glowingfootsteps.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ServerEventHandler {
    
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Events whose entity is not a ServerPlayer print nothing.
        if (event.getEntity() instanceof ServerPlayer player) {
            System.out.println("Player logged in: " + player.m_36316_().getName());
        }
    }

}
