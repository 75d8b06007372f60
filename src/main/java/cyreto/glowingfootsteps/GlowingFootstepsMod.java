package cyreto.glowingfootsteps;

import cyreto.glowingfootsteps.client.GlowingFootstepsConfigScreen;
import cyreto.glowingfootsteps.config.ModConfig;
import cyreto.glowingfootsteps.event.PlayerWalkHandler;
import cyreto.glowingfootsteps.event.ServerEventHandler;
import cyreto.glowingfootsteps.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Entry point that Forge constructs. It registers the client config, the network channel, the
 * event handlers and the config screen, and keeps PacketHandler.ClientConfig in step with the
 * config file on every load and reload.
 */
@Mod(GlowingFootstepsMod.MOD_ID)
public class GlowingFootstepsMod {
    public static final String MOD_ID = "glowingfootsteps";

    public GlowingFootstepsMod() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT,
                ModConfig.CLIENT_SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        
        PacketHandler.register();
        
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new PlayerWalkHandler());
            // The mod list calls the factory with itself as the parent that Done and Cancel return to.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory(
                            (minecraft, parent) -> new GlowingFootstepsConfigScreen(parent)));
        }
    }
    
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
    
    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent event) {
        if (event.getConfig().getSpec() != ModConfig.CLIENT_SPEC) return;
        
        PacketHandler.ClientConfig.copyFrom(ModConfig.CLIENT);
        PacketHandler.ClientConfig.logSettings();
        
        // A screen left open shows the values it was built with until it is refreshed.
        if (event instanceof ModConfigEvent.Reloading
                && Minecraft.m_91087_().f_91080_ instanceof GlowingFootstepsConfigScreen screen) {
            screen.refreshFromConfig();
        }
    }
}
