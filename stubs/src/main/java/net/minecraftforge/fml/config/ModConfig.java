// Stand-in for Forge's mod config: a spec kept in the file <modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { CLIENT }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    /** Host side: reads the file in configDir into the spec; a missing file is written with the defaults. */
    public void load(Path configDir) {
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.setConfig(CommentedFileConfig.builder(configDir.resolve(fileName), TomlFormat.instance())
                .preserveInsertionOrder().sync().build());
    }
}
