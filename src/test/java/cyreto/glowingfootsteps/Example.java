/*
 * Runs the mod end to end as a console demo. It loads the config from scratch, walks a player and
 * prints the dust particles left behind. It then opens the config screen, prints the texts it
 * draws and its widgets, and presses Done first with an invalid value and then with valid ones.
 * After the save it walks again, so the printed colour, sizes and count show the new settings, and
 * it ends by posting a server player's login.
 */
package cyreto.glowingfootsteps;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.UUID;

import cyreto.glowingfootsteps.network.PacketHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import com.mojang.authlib.GameProfile;

/**
 * The example: the mod on the stand-in host. Arguments: the biome key (default minecraft:plains) and
 * the player's name (default Steve).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        String biome = args.length > 0 ? args[0] : "minecraft:plains";
        String name = args.length > 1 ? args[1] : "Steve";
        
        // Each run starts from the defaults, which the host writes when the file is missing.
        Path configDir = Path.of("run", "config");
        Files.deleteIfExists(configDir.resolve("glowingfootsteps-client.toml"));
        Host.load(configDir);
        
        // enter runs one tick to record the start position and then clears the particles, so the
        // first count covers only the five steps.
        ClientLevel level = Host.enter(Host.biome(biome), name);
        Host.walk(5);
        printParticles("Walking 5 steps in " + biome, level);
        
        // Plays the mod list, the screen that Done returns to, so printDone shows its title "Mods"
        // after a successful save.
        Screen modList = new Screen(Component.m_237113_("Mods")) {};
        Host.MC.m_91152_(modList);
        Screen screen = Host.openConfigScreen(modList);
        GuiGraphics graphics = new GuiGraphics();
        // Renders with the mouse at 0,0; GuiGraphics only records each string, and the colour is
        // printed as six hex digits.
        screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("The config screen draws:");
        graphics.drawn.forEach(d -> System.out.printf("  \"%s\" at %d,%d in #%06X%n", d.text(), d.x(), d.y(), d.colour()));
        System.out.println("Its widgets:");
        screen.m_6702_().forEach(w -> System.out.println("  " + w.m_6035_().getString()
                + (w instanceof EditBox box ? " = " + box.m_94155_() : "")));
        
        // An empty particle count fails validation, so Done keeps the config screen open and puts
        // the invalid-value message on the action bar.
        Host.type("config.particleCount", "");
        Host.press("gui.done");
        printDone("Done with an empty particle count");
        
        // A press moves the biome-colour toggle to its other value.
        Host.press("config.useBiomeColors");
        Host.type("config.fixedColorR", "1.0");
        Host.type("config.fixedColorG", "0.5");
        Host.type("config.fixedColorB", "0.0");
        Host.type("config.particleCount", "10");
        Host.press("gui.done");
        printDone("Done with biome colors off, color 1.0 0.5 0.0 and 10 particles");
        // Prints the copy that the walk handler reads, confirming that Done reached it.
        PacketHandler.ClientConfig.logSettings();
        
        // Without the clear, the second count would include the first walk's particles.
        level.particles.clear();
        Host.walk(5);
        printParticles("Walking 5 more steps", level);
        
        // Only a server player's login is printed, as "Player logged in: " plus the name.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(
                new ServerPlayer(new GameProfile(UUID.randomUUID(), name))));
    }
    
    private static void printParticles(String title, ClientLevel level) {
        System.out.println(title + ": " + level.particles.size() + " particles");
        // The cast assumes every particle is dust; any other kind would throw ClassCastException.
        List<DustParticleOptions> dust = level.particles.stream().map(p -> (DustParticleOptions) p.options()).toList();
        // distinct collapses repeated colours into one line, so a fixed colour prints once however
        // many particles there are.
        dust.stream().map(DustParticleOptions::m_252837_).map(c -> String.format("  color %.2f %.2f %.2f", c.x, c.y, c.z))
                .distinct().forEach(System.out::println);
        DoubleSummaryStatistics sizes = dust.stream().mapToDouble(DustParticleOptions::m_175813_).summaryStatistics();
        // With no particles, the statistics give Infinity as the minimum and -Infinity as the
        // maximum, and those are printed as they are.
        System.out.printf("  size from %.2f to %.2f%n", sizes.getMin(), sizes.getMax());
    }
    
    private static void printDone(String title) {
        // Reads the action bar's last message and the title of the screen now open.
        System.out.println(title + ": action bar \"" + Host.MC.f_91074_.lastMessage.getString()
                + "\", open screen \"" + Host.MC.f_91080_.f_96539_.getString() + "\"");
    }
}
