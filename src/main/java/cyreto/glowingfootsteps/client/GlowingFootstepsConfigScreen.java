/*
 * Builds a settings screen that loads the current values from ModConfig.CLIENT into two on/off
 * toggles and six text fields, and writes them back only when the done button is pressed. m_7856_
 * lays the widgets out in fixed rows starting at START_Y. m_88315_ paints the title and yellow
 * headings before the widgets. saveConfig parses and range-checks the input, stores it, saves the
 * spec and pushes the result into PacketHandler.ClientConfig. Any parse or range failure is caught
 * as NumberFormatException, which leaves the screen open and shows an invalid-input message.
 */
package cyreto.glowingfootsteps.client;

import java.util.Locale;

import cyreto.glowingfootsteps.config.ModConfig;
import cyreto.glowingfootsteps.network.PacketHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration screen for Glowing Footsteps mod
 * Provides GUI for adjusting all configuration settings
 */
public class GlowingFootstepsConfigScreen extends Screen {
    /**
     * Every full-width widget is placed at f_96543_ / 2 - 100, so a width of 200 centres it; with
     * f_96543_ at 400 it spans x 100 to 300.
     */
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Row pitch: a 20-pixel widget plus 25 leaves a 5-pixel gap, so the five rows sit at y 40, 65,
     * 90, 115 and 140.
     */
    private static final int SPACING = 25;
    private static final int START_Y = 40;
    /**
     * Added once before the done button and again between done and cancel.
     */
    private static final int BUTTON_GAP = 10;
    
    /**
     * Screen handed back by m_7379_, on cancel as well as after a successful save.
     */
    private final Screen parent;
    /**
     * Captured once at construction, and saved only after every field in saveConfig passes its
     * checks.
     */
    private final ForgeConfigSpec spec; // Reference to ModConfig.CLIENT_SPEC for saving
    
    // Widget references
    private CycleButton<Boolean> enabledButton;
    private CycleButton<Boolean> biomeColorButton;
    /**
     * No input filter is set on these boxes, so any text can be typed; bad text surfaces only as a
     * NumberFormatException in saveConfig.
     */
    private EditBox particleCountField;
    private EditBox minSizeField;
    private EditBox maxSizeField;
    private EditBox redField;
    private EditBox greenField;
    private EditBox blueField;
    /**
     * Kept as a field so the cancel button can be placed from its y and height.
     */
    private Button saveButton;
    
    public GlowingFootstepsConfigScreen(Screen parent) {
        super(Component.m_237115_("config.glowingfootsteps.title"));
        this.parent = parent;
        // Get config spec for saving
        this.spec = ModConfig.CLIENT_SPEC;
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Advanced by SPACING after each row; the size pair shares one row and the three color
        // fields share another.
        int yPos = START_Y;
        
        // General Settings Section
        
        // Enabled toggle. Both toggles are read by saveConfig on Done, so Cancel leaves the config
        // as it was.
        this.enabledButton = CycleButton.m_168896_(
            Component.m_237115_("options.on"),
            Component.m_237115_("options.off")
        ).m_168948_(ModConfig.CLIENT.enabled.get())
         .m_168936_(this.f_96543_ / 2 - 100, yPos, BUTTON_WIDTH, BUTTON_HEIGHT,
                   Component.m_237115_("config.enabled"),
                   (button, value) -> {});
        this.enabledButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.enabled.tooltip")));
        this.m_142416_(this.enabledButton);
        yPos += SPACING;
        
        // Biome colors toggle
        this.biomeColorButton = CycleButton.m_168896_(
            Component.m_237115_("options.on"),
            Component.m_237115_("options.off")
        ).m_168948_(ModConfig.CLIENT.useBiomeColors.get())
         .m_168936_(this.f_96543_ / 2 - 100, yPos, BUTTON_WIDTH, BUTTON_HEIGHT,
                   Component.m_237115_("config.useBiomeColors"),
                   (button, value) -> {});
        this.biomeColorButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.useBiomeColors.tooltip")));
        this.m_142416_(this.biomeColorButton);
        yPos += SPACING;
        
        // Particle Count
        this.particleCountField = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, yPos, 
                BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("config.particleCount"));
        // The count is shown as a plain integer string, which Integer.parseInt in saveConfig reads
        // back unchanged.
        this.particleCountField.m_94144_(String.valueOf(ModConfig.CLIENT.particleCount.get()));
        this.particleCountField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.particleCount.tooltip")));
        this.m_142416_(this.particleCountField);
        yPos += SPACING;
        
        // Particle Size Range
        this.minSizeField = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, yPos,
                95, BUTTON_HEIGHT, Component.m_237115_("config.sizeMin"));
        // Shown to one decimal place, with a point in every locale as parseDouble expects.
        // saveConfig parses whatever text the field holds, not the stored double.
        this.minSizeField.m_94144_(String.format(Locale.ROOT, "%.1f", ModConfig.CLIENT.particleSizeMin.get()));
        this.minSizeField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.sizeMin.tooltip")));
        this.m_142416_(this.minSizeField);
        
        // Min spans offsets -100 to -5 and max spans +5 to +100, two 95-pixel halves with a
        // 10-pixel gap inside the 200-pixel column.
        this.maxSizeField = new EditBox(this.f_96547_, this.f_96543_ / 2 + 5, yPos,
                95, BUTTON_HEIGHT, Component.m_237115_("config.sizeMax"));
        this.maxSizeField.m_94144_(String.format(Locale.ROOT, "%.1f", ModConfig.CLIENT.particleSizeMax.get()));
        this.maxSizeField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.sizeMax.tooltip")));
        this.m_142416_(this.maxSizeField);
        yPos += SPACING;
        
        // Fixed Color section
        int colorFieldWidth = 56;
        int colorFieldGap = 5;
        
        this.redField = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, yPos,
                colorFieldWidth, BUTTON_HEIGHT, Component.m_237115_("config.fixedColorR"));
        // Color components use two decimals, so a stored 0.456 shows as 0.46 and is saved as 0.46
        // if left untouched.
        this.redField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorR.get()));
        this.redField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.fixedColorR.tooltip")));
        this.m_142416_(this.redField);
        
        // Offset works out to -33 + 5 + 5 = -23; with f_96543_ at 400, red spans x 100 to 156 and
        // green spans 177 to 233.
        this.greenField = new EditBox(this.f_96547_, this.f_96543_ / 2 - 33 + 5 + colorFieldGap, yPos,
                colorFieldWidth, BUTTON_HEIGHT, Component.m_237115_("config.fixedColorG"));
        this.greenField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorG.get()));
        this.greenField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.fixedColorG.tooltip")));
        this.m_142416_(this.greenField);
        
        // Offset works out to 33 + 5 + 10 = +48, so with f_96543_ at 400 blue spans x 248 to 304.
        this.blueField = new EditBox(this.f_96547_, this.f_96543_ / 2 + 33 + 5 + colorFieldGap * 2, yPos,
                colorFieldWidth, BUTTON_HEIGHT, Component.m_237115_("config.fixedColorB"));
        this.blueField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorB.get()));
        this.blueField.m_257544_(Tooltip.m_257550_(Component.m_237115_("config.fixedColorB.tooltip")));
        this.m_142416_(this.blueField);
        yPos += SPACING;
        
        // Action buttons
        yPos += BUTTON_GAP; // Add some extra space before buttons
        
        // Done sits at y 175 (40 + 5 × 25 + 10), and its handler is the only caller of saveConfig.
        this.saveButton = Button.m_253074_(Component.m_237115_("gui.done"),
                                        button -> this.saveConfig())
                .m_252987_(this.f_96543_ / 2 - 100, yPos, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("config.save.tooltip")))
                .m_253136_();
        this.m_142416_(this.saveButton);
        
        // Cancel goes to y 205 (175 + 20 + 10), derived from done so that moving done moves it
        // too; its handler calls m_7379_ without saving anything.
        Button backButton = Button.m_253074_(Component.m_237115_("gui.cancel"),
                                          button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, 
                        this.saveButton.m_252907_() + this.saveButton.m_93694_() + BUTTON_GAP,
                        BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("config.cancel.tooltip")))
                .m_253136_();
        this.m_142416_(backButton);
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics); // renderBackground
        
        // Draw title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        
        // Section headings
        int yPos = START_Y - 15;
        
        // General settings heading
        guiGraphics.m_280614_(this.f_96547_,
                           Component.m_237115_("config.category.general"),
                           this.f_96543_ / 2 - 100,
                           yPos,
                           0xFFFF55,
                           false);
        
        // Headings land at y 25, 75 and 100; the first sits 15 pixels above the first row at 40.
        yPos += SPACING * 2;
        
        // Particle settings heading
        guiGraphics.m_280614_(this.f_96547_,
                           Component.m_237115_("config.category.particles"),
                           this.f_96543_ / 2 - 100,
                           yPos,
                           0xFFFF55,
                           false);
        
        yPos += SPACING;
        
        // Color settings heading
        guiGraphics.m_280614_(this.f_96547_,
                           Component.m_237115_("config.category.color"),
                           this.f_96543_ / 2 - 100,
                           yPos,
                           0xFFFF55,
                           false);
        
        // The superclass call comes last, so anything it paints lands on top of the background,
        // title and headings.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    private void saveConfig() {
        // Fields are parsed in screen order, and the first failure jumps to the catch, so later
        // fields are not read at all.
        try {
            // Save enabled state
            ModConfig.CLIENT.enabled.set(this.enabledButton.m_168883_());
            
            // Save biome colors toggle
            ModConfig.CLIENT.useBiomeColors.set(this.biomeColorButton.m_168883_());
            
            // Save particle count
            int particleCount = Integer.parseInt(this.particleCountField.m_94155_());
            // Out-of-range values such as 0 or 101 are thrown as NumberFormatException so that one
            // catch handles both unparsable and out-of-range text.
            if (particleCount < 1 || particleCount > 100) {
                throw new NumberFormatException("Particle count out of range");
            }
            ModConfig.CLIENT.particleCount.set(particleCount);
            
            // Save particle size range (negated checks also reject NaN)
            double sizeMin = Double.parseDouble(this.minSizeField.m_94155_());
            double sizeMax = Double.parseDouble(this.maxSizeField.m_94155_());
            // For example, min 2.0 with max 1.5 fails because 1.5 >= 2.0 is false. Text such as
            // NaN fails the first test, and Infinity fails the last.
            if (!(sizeMin >= 0.1) || !(sizeMax >= sizeMin) || !(sizeMax <= 5.0)) {
                throw new NumberFormatException("Particle size out of range");
            }
            // If the color check then fails, the toggles and these values are already set on
            // ModConfig.CLIENT, but save and copyFrom are skipped.
            ModConfig.CLIENT.particleSizeMin.set(sizeMin);
            ModConfig.CLIENT.particleSizeMax.set(sizeMax);
            
            // Save fixed colors
            double r = Double.parseDouble(this.redField.m_94155_());
            double g = Double.parseDouble(this.greenField.m_94155_());
            double b = Double.parseDouble(this.blueField.m_94155_());
            // Each bound is inclusive, so 0.0 and 1.0 pass while 1.2 or -0.1 throw.
            if (!(r >= 0.0) || !(r <= 1.0) || !(g >= 0.0) || !(g <= 1.0) || !(b >= 0.0) || !(b <= 1.0)) {
                throw new NumberFormatException("Color value out of range");
            }
            ModConfig.CLIENT.fixedColorR.set(r);
            ModConfig.CLIENT.fixedColorG.set(g);
            ModConfig.CLIENT.fixedColorB.set(b);
            
            // Persist changes
            this.spec.save(); // Uses config spec for saving
            
            // Update static ClientConfig in PacketHandler for immediate effect
            // This method writes the static copy only after every field has validated and the spec
            // has been saved. It reads back from ModConfig rather than the local variables.
            PacketHandler.ClientConfig.copyFrom(ModConfig.CLIENT);
            
            // Close the screen after saving
            this.m_7379_();
            
            // Show action bar message for feedback
            if (this.f_96541_.f_91074_ != null) {
                // The screen is switched first, and the message still goes to f_91074_. It is
                // skipped when f_91074_ is null.
                this.f_96541_.f_91074_.m_5661_(
                    Component.m_237115_("config.saved"), true);
            }
            
        } catch (NumberFormatException e) {
            // Show action bar message for invalid input
            if (this.f_96541_.f_91074_ != null) {
                // The screen stays open with the typed text intact, so the user can correct it and
                // press done again.
                this.f_96541_.f_91074_.m_5661_(
                    Component.m_237115_("config.invalid"), true);
            }
        }
    }
    
    @Override
    public void m_7379_() {
        // Hands the client back the screen given to the constructor.
        this.f_96541_.m_91152_(this.parent);
    }
    
    /**
     * Refresh config values in UI
     */
    public void refreshFromConfig() {
        // Update all UI elements with current config values
        
        // Update toggle buttons
        if (this.enabledButton != null) {
            // Each widget is assigned only in m_7856_, so these null checks let the method be
            // called before that runs without failing.
            this.enabledButton.m_168892_(ModConfig.CLIENT.enabled.get());
        }
        
        if (this.biomeColorButton != null) {
            this.biomeColorButton.m_168892_(ModConfig.CLIENT.useBiomeColors.get());
        }
        
        // Update text fields
        if (this.particleCountField != null) {
            this.particleCountField.m_94144_(String.valueOf(ModConfig.CLIENT.particleCount.get()));
        }
        
        if (this.minSizeField != null) {
            // Uses the same formats as m_7856_, so refreshed text matches what a freshly opened
            // screen would show.
            this.minSizeField.m_94144_(String.format(Locale.ROOT, "%.1f", ModConfig.CLIENT.particleSizeMin.get()));
        }
        
        if (this.maxSizeField != null) {
            this.maxSizeField.m_94144_(String.format(Locale.ROOT, "%.1f", ModConfig.CLIENT.particleSizeMax.get()));
        }
        
        if (this.redField != null) {
            this.redField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorR.get()));
        }
        
        if (this.greenField != null) {
            this.greenField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorG.get()));
        }
        
        if (this.blueField != null) {
            this.blueField.m_94144_(String.format(Locale.ROOT, "%.2f", ModConfig.CLIENT.fixedColorB.get()));
        }
    }
    
    /**
     * Non-static, so it can read the enclosing screen's f_96547_ when drawing; both branches draw
     * in 0xFF5555.
     */
    private class Label extends AbstractWidget {
        private final Component text;
        private final boolean centered;

        public Label(int x, int y, Component text, boolean centered) {
            // Passed zero width and height, and the text is also kept in its own field for
            // drawing.
            super(x, y, 0, 0, text);
            this.text = text;
            this.centered = centered;
        }
        
        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            if (centered) {
                // Centered text requires center x position
                guiGraphics.m_280653_(
                    GlowingFootstepsConfigScreen.this.f_96547_,
                    this.text,
                    this.m_252754_() + this.m_5711_() / 2,
                    this.m_252907_(),
                    0xFF5555);
            } else {
                // Normal left-aligned text
                guiGraphics.m_280614_(
                    GlowingFootstepsConfigScreen.this.f_96547_,
                    this.text,
                    this.m_252754_(),
                    this.m_252907_(),
                    0xFF5555,
                    false);
            }
        }
        
        /**
         * Left empty, so a Label adds nothing to narration output.
         */
        @Override
        protected void m_168797_(NarrationElementOutput narrationElementOutput) {
            // No narration for labels
        }
    }
}
