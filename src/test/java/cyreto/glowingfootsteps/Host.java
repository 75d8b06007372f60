package cyreto.glowingfootsteps;

import java.nio.file.Path;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;

import com.mojang.authlib.GameProfile;

/**
 * Does the game's part on the stand-in host, for the example and the tests: loads the mod, puts a
 * player in a level, walks it and works the config screen.
 */
final class Host {
    static final Minecraft MC = Minecraft.m_91087_();

    /** Constructs the mod as Forge does and loads its config from configDir. */
    static void load(Path configDir) throws ReflectiveOperationException {
        ModLoadingContext.get().load(GlowingFootstepsMod.class, configDir);
    }

    /** A biome holder with this key ("namespace:path"). */
    static Holder<Biome> biome(String key) {
        String[] parts = key.split(":", 2);
        return () -> Optional.of(new ResourceKey<>(new ResourceLocation(parts[0], parts[1])));
    }

    /** A level of this biome with a player standing on the ground, after one tick that records where. */
    static ClientLevel enter(Holder<Biome> biome, String name) {
        MC.f_91073_ = new ClientLevel(biome);
        MC.f_91074_ = new LocalPlayer(new GameProfile(UUID.randomUUID(), name));
        MC.f_91074_.m_6034_(0.5, 64, 0.5);
        MC.f_91074_.m_6853_(true);
        tick();
        MC.f_91073_.particles.clear();
        return MC.f_91073_;
    }

    /** Moves the player 0.3 blocks along x each step, with a START and an END client tick. */
    static void walk(int steps) {
        LocalPlayer player = MC.f_91074_;
        for (int i = 0; i < steps; i++) {
            player.m_6034_(player.m_20185_() + 0.3, player.m_20186_(), player.m_20189_());
            tick();
        }
    }

    static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Opens the mod's config screen as the mod list does, with parent as the calling screen. */
    static Screen openConfigScreen(Screen parent) {
        MC.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(MC, parent));
        return MC.f_91080_;
    }

    /** The open screen's widget whose message is this key's text. */
    static AbstractWidget widget(String key) {
        String text = Component.m_237115_(key).getString();
        return MC.f_91080_.m_6702_().stream().filter(w -> w.m_6035_().getString().equals(text)).findFirst()
                .orElseThrow();
    }

    static void type(String key, String text) {
        ((EditBox) widget(key)).m_94144_(text);
    }

    static void press(String key) {
        widget(key).m_5691_();
    }
}
