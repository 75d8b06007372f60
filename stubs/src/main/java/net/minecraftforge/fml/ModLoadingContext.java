// Stand-in for Forge's mod loading: constructs a mod, keeps what it registers and loads its configs.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private String modId;
    private Path configDir;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** Host side: what the mod registered for this point. */
    public <T> T getExtensionPoint(Class<T> point) {
        return point.cast(extensionPoints.get(point).get());
    }

    /** Host side: loads the language, constructs the @Mod class, then loads its configs from configDir. */
    public Object load(Class<?> modClass, Path configDir) throws ReflectiveOperationException {
        this.modId = modClass.getAnnotation(Mod.class).value();
        this.configDir = configDir;
        Component.loadLanguage(modId);
        Object mod = modClass.getConstructor().newInstance();
        loadConfigs(ModConfigEvent.Loading::new);
        return mod;
    }

    /** Host side: what the host does when a config file has changed. */
    public void reloadConfigs() {
        loadConfigs(ModConfigEvent.Reloading::new);
    }

    private void loadConfigs(Function<ModConfig, ModConfigEvent> event) {
        for (ModConfig config : configs) {
            config.load(configDir);
            FMLJavaModLoadingContext.get().getModEventBus().post(event.apply(config));
        }
    }
}
