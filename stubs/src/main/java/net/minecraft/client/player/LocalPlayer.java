// Stand-in for the game's client-side player: keeps the last message shown to it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Component lastMessage;
    /** Whether the last message went to the action bar rather than the chat. */
    public boolean lastMessageOverlay;

    public LocalPlayer(GameProfile profile) {
        super(profile);
    }

    public void m_5661_(Component message, boolean overlay) {
        lastMessage = message;
        lastMessageOverlay = overlay;
    }
}
