/*
 * Loads the mod once from a config file with non-default values, then tests each path through the
 * Host helpers: footstep particles on client ticks, biome colours, the config screen's Done and
 * Cancel, reloading, the login message and translations. Before each test the parent screen is
 * opened, a fresh plains level is entered, and the starting file is written and reloaded. That way
 * a test that saves or changes settings leaves nothing behind for the next one. clientConfig
 * renders PacketHandler.ClientConfig in the same order as START, so a whole set of settings is
 * compared as one string.
 */
package cyreto.glowingfootsteps;

import static cyreto.glowingfootsteps.network.PacketHandler.ClientConfig.*;
import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import cyreto.glowingfootsteps.client.GlowingFootstepsConfigScreen;
import cyreto.glowingfootsteps.network.PacketHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;

import com.mojang.authlib.GameProfile;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod loaded once on the stand-in host, from a config file that differs from the defaults. */
class GlowingFootstepsModTest {
    private static final Path CONFIG_DIR = Path.of("target", "test-config");
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("glowingfootsteps-client.toml");
    /** PacketHandler.ClientConfig as the file that each test starts from sets it. */
    private static final String START = "true false 0.2 0.4 0.6 3 0.5 1.0";
    /**
     * Captured once, right after loading and before any reset rewrites the file, so it shows what
     * the first load read.
     */
    private static String atStart;
    
    /**
     * JUnit builds a new test instance per test, so each test has its own parent, which assertSame
     * checks Done and Cancel return to.
     */
    private final Screen parent = new Screen(Component.m_237113_("Mods")) {};
    
    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG_DIR);
        // The file must exist before load, or the host would write and read the defaults instead
        // of these values.
        writeConfig(true, false, 3);
        Host.load(CONFIG_DIR);
        atStart = clientConfig();
    }
    
    @BeforeEach
    void reset() throws IOException {
        // Opening the parent first means a test that never opens the config screen still finds a
        // known screen open.
        Host.MC.m_91152_(parent);
        Host.enter(Host.biome("minecraft:plains"), "Steve");
        // Writing and reloading restores both the file and the in-memory copy after a test that
        // saved other values.
        useConfig(true, false, 3);
    }
    
    /** Writes the config file with the fixed colour 0.2 0.4 0.6 and sizes 0.5 to 1.0. */
    private static void writeConfig(boolean enabled, boolean biomeColors, int count) throws IOException {
        // %s prints the booleans as true or false and %d prints the count, giving valid TOML
        // values.
        Files.writeString(CONFIG_FILE, """
                ["General Settings"]
                enabled = %s
                useBiomeColors = %s
                ["Color Settings"]
                fixedColorR = 0.2
                fixedColorG = 0.4
                fixedColorB = 0.6
                ["Particle Settings"]
                particleCount = %d
                particleSizeMin = 0.5
                particleSizeMax = 1.0
                """.formatted(enabled, biomeColors, count));
    }
    
    /** Changes the config file and has the host reload it. */
    private static void useConfig(boolean enabled, boolean biomeColors, int count) throws IOException {
        writeConfig(enabled, biomeColors, count);
        // The reload reaches GlowingFootstepsMod.onConfigLoad, which copies the file into
        // ClientConfig and refreshes an open config screen.
        ModLoadingContext.get().reloadConfigs();
    }
    
    /** The copy that the walk handler reads. */
    private static String clientConfig() {
        // %s formats the floats with their own toString, so 0.2 stays "0.2" in any locale, unlike
        // %f.
        return String.format("%s %s %s %s %s %d %s %s", enabled, useBiomeColors, fixedR, fixedG, fixedB,
                particleCount, sizeMin, sizeMax);
    }
    
    private static String actionBar() {
        // The message must go to the action bar (overlay) rather than to chat.
        assertTrue(Host.MC.f_91074_.lastMessageOverlay);
        return Host.MC.f_91074_.lastMessage.getString();
    }
    
    @Test
    void startLoadsTheConfigFileAndRegistersTheScreen() {
        assertEquals(START, atStart);
        assertInstanceOf(GlowingFootstepsConfigScreen.class, Host.openConfigScreen(parent));
        // Accepting ABSENT on both sides lets a client or server without the mod connect.
        assertTrue(PacketHandler.CHANNEL.clientAcceptedVersions().test(NetworkRegistry.ABSENT)
                && PacketHandler.CHANNEL.serverAcceptedVersions().test(NetworkRegistry.ABSENT), "peer without the mod");
    }
    
    @Test
    void walkingOnTheGroundLeavesParticlesAtTheFeet() {
        ClientLevel level = Host.enter(Host.biome("minecraft:desert"), "Alex");
        Host.walk(2);
        // Two steps at three particles each, the count in the starting file, give 6.
        assertEquals(6, level.particles.size());
        for (ClientLevel.Particle particle : level.particles) {
            DustParticleOptions dust = (DustParticleOptions) particle.options();
            // Biome colours are off in the starting file, so even the desert gets the fixed
            // colour.
            assertEquals(new Vector3f(0.2f, 0.4f, 0.6f), dust.m_252837_());
            // The size is drawn from the half-open range [0.5, 1.0) set by the file.
            assertTrue(dust.m_175813_() >= 0.5f && dust.m_175813_() < 1.0f, "size " + dust.m_175813_());
            // The player stands at y 64, so every particle is 0.02 above the feet, within 1e-9.
            assertEquals(64.02, particle.y(), 1e-9);
        }
    }
    
    /**
     * One step in a freshly entered level; enter has cleared the particles, so index 0 comes from
     * this step.
     */
    private static Vector3f colourIn(Holder<Biome> biome) {
        ClientLevel level = Host.enter(biome, "Alex");
        Host.walk(1);
        return ((DustParticleOptions) level.particles.get(0).options()).m_252837_();
    }
    
    @Test
    void biomeColoursFollowTheBiomeUnderThePlayer() throws IOException {
        useConfig(true, true, 3);
        Vector3f snow = new Vector3f(0.4f, 0.7f, 1.0f);
        Vector3f white = new Vector3f(1.0f, 1.0f, 1.0f);
        // assertAll runs every biome and reports each failure, not just the first. The void and a
        // holder with no key both fall back to white.
        assertAll(
                () -> assertEquals(snow, colourIn(Host.biome("minecraft:snowy_plains"))),
                () -> assertEquals(snow, colourIn(Host.biome("minecraft:frozen_ocean"))),
                () -> assertEquals(new Vector3f(1.0f, 0.9f, 0.3f), colourIn(Host.biome("minecraft:desert"))),
                () -> assertEquals(new Vector3f(0.1f, 0.9f, 0.2f), colourIn(Host.biome("minecraft:forest"))),
                () -> assertEquals(white, colourIn(Host.biome("minecraft:the_void"))),
                () -> assertEquals(white, colourIn(Optional::empty)));
    }
    
    @Test
    void noParticlesWithoutAStepOnTheGround() throws IOException {
        ClientLevel level = Host.MC.f_91073_;
        LocalPlayer player = Host.MC.f_91074_;
        // A tick without movement is not a step.
        Host.tick();
        assertEquals(0, level.particles.size(), "standing still");
        // Off the ground, a step leaves nothing.
        player.m_6853_(false);
        Host.walk(1);
        assertEquals(0, level.particles.size(), "in the air");
        // An x of 0 is where the handler marks that it has no position yet.
        player.m_6034_(0, 64, 0.5);
        Host.tick();
        player.m_6853_(true);
        Host.walk(1);
        // The tick after the position was marked as unknown only records where the player is.
        assertEquals(0, level.particles.size(), "first tick");
        player.m_6034_(1, 64, 0.5);
        // Only the START phase is posted; the handler leaves particles on END, as the other cases
        // show.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(0, level.particles.size(), "START phase");
        useConfig(false, false, 3);
        Host.walk(1);
        assertEquals(0, level.particles.size(), "disabled");
    }
    
    @Test
    void doneSavesValidValues() throws IOException {
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma, so an unedited Done must still accept "0.2" and
        // return to the parent.
        Locale.setDefault(Locale.GERMANY);
        try {
            Host.openConfigScreen(parent);
            Host.press("gui.done");
        } finally {
            // Restoring in finally keeps the default locale for the other tests, even if the press
            // throws.
            Locale.setDefault(locale);
        }
        assertSame(parent, Host.MC.f_91080_, "unedited, in a locale with a decimal comma");
        Host.openConfigScreen(parent);
        // START has biome colours off, so this press turns them on, as the saved string shows.
        Host.press("config.useBiomeColors");
        Host.type("config.particleCount", "12");
        Host.type("config.sizeMin", "0.3");
        Host.type("config.sizeMax", "2.5");
        Host.type("config.fixedColorR", "1.0");
        Host.type("config.fixedColorG", "0.5");
        // Typing "0" is stored as 0.0, the value's own rendering.
        Host.type("config.fixedColorB", "0");
        Host.press("gui.done");
        String saved = "true true 1.0 0.5 0.0 12 0.3 2.5";
        assertEquals(saved, clientConfig());
        assertSame(parent, Host.MC.f_91080_);
        assertEquals("Glowing Footsteps settings saved", actionBar());
        // Reading back from the file proves that Done wrote the file, not only the in-memory copy.
        ModLoadingContext.get().reloadConfigs();
        assertEquals(saved, clientConfig(), "read back from the file");
    }
    
    @Test
    void doneWithAnInvalidValueKeepsTheScreenAndSavesNothing() throws IOException {
        String file = Files.readString(CONFIG_FILE);
        // Each row is one field set to a value that Done must reject. 0 and 101 fail for the
        // count, which accepts 3 and 12 elsewhere; NaN must fail as well.
        String[][] rows = { { "config.particleCount", "" }, { "config.particleCount", "0" },
                { "config.particleCount", "101" }, { "config.sizeMin", "0.05" }, { "config.sizeMax", "0.4" },
                { "config.sizeMax", "5.1" }, { "config.sizeMin", "NaN" }, { "config.fixedColorG", "1.5" } };
        for (String[] row : rows) {
            // A fresh screen per row means only one field differs from the loaded values.
            Screen screen = Host.openConfigScreen(parent);
            Host.type(row[0], row[1]);
            Host.press("gui.done");
            String input = row[0] + " = " + row[1];
            assertEquals("Invalid value: see each field's tooltip for its range", actionBar(), input);
            assertSame(screen, Host.MC.f_91080_, input);
            assertEquals(START, clientConfig(), input);
            // The file is compared byte for byte, so even rewriting it with the same values would
            // fail.
            assertEquals(file, Files.readString(CONFIG_FILE), input);
        }
    }
    
    @Test
    void cancelReturnsWithoutSaving() throws IOException {
        String file = Files.readString(CONFIG_FILE);
        Host.openConfigScreen(parent);
        Host.type("config.particleCount", "50");
        Host.press("gui.cancel");
        assertSame(parent, Host.MC.f_91080_);
        assertEquals(START, clientConfig());
        assertEquals(file, Files.readString(CONFIG_FILE));
    }
    
    @Test
    void reloadUpdatesTheCopyAndAnOpenScreen() throws IOException {
        Host.openConfigScreen(parent);
        // Reloading while the screen is open must update its fields, not only the copy.
        useConfig(false, true, 9);
        assertEquals("false true 0.2 0.4 0.6 9 0.5 1.0", clientConfig());
        assertEquals("9", ((EditBox) Host.widget("config.particleCount")).m_94155_());
        // The toggle's value follows the file's enabled = false.
        assertFalse((Boolean) ((CycleButton<?>) Host.widget("config.enabled")).m_168883_());
    }
    
    @Test
    void loginOfAServerPlayerIsPrinted() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes sure println reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(
                    new ServerPlayer(new GameProfile(UUID.randomUUID(), "Alex"))));
            // The local player's login is posted too, but the exact-output check below shows that
            // it prints nothing.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(Host.MC.f_91074_));
        } finally {
            System.setOut(out);
        }
        // println ends the line with the platform separator, so it is added to the expected text.
        assertEquals("Player logged in: Alex" + System.lineSeparator(), printed.toString());
    }
    
    @Test
    void screenDrawsTranslatedTextsForEveryKey() {
        GuiGraphics graphics = new GuiGraphics();
        Host.openConfigScreen(parent).m_88315_(graphics, 0, 0, 0);
        // The first four drawn strings are the title and the three category headings, in this
        // order.
        assertEquals(List.of("Glowing Footsteps Settings", "General Settings", "Particle Settings", "Color Settings"),
                graphics.drawn.stream().limit(4).map(GuiGraphics.Drawn::text).toList());
        List<String> keys = new ArrayList<>(List.of("config.glowingfootsteps.title", "config.category.general",
                "config.category.particles", "config.category.color", "config.save.tooltip", "config.cancel.tooltip",
                "config.saved", "config.invalid"));
        for (String setting : List.of("enabled", "useBiomeColors", "particleCount", "sizeMin", "sizeMax",
                "fixedColorR", "fixedColorG", "fixedColorB")) {
            keys.add("config." + setting);
            keys.add("config." + setting + ".tooltip");
        }
        // A key with no translation renders as the key itself, so a difference shows that each key
        // has text.
        for (String key : keys) assertNotEquals(key, Component.m_237115_(key).getString(), "no text for " + key);
    }
}
