/*
 * Draws one centered line of text near the bottom of the screen showing health, armor, food and,
 * when relevant, air, each coloured and annotated by the player's active effects. init registers
 * renderStatusBar as a HUD element, which then runs on every HUD render. It returns early unless a
 * player exists, StatusBarSettings reports the bar enabled, and the player is in neither creative
 * nor spectator mode. Each frame builds all label pieces first, sums their widths to centre the
 * line, then draws them left to right, advancing x by each piece's width from textWidth.
 */
package zensarix.advanced_status_bar.client;

import zensarix.advanced_status_bar.AdvancedStatusBar;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;

public class StatusBarRenderer {
    private static final Identifier STATUS_BAR_ID = Identifier.fromNamespaceAndPath(AdvancedStatusBar.MOD_ID, "status_bar");
    /**
     * Horizontal pixels added after the health section and after the armor section; counted in
     * both the width sum and the drawing pass so centring stays exact.
     */
    private static final int SECTION_GAP = 8;

    public static void init() {
        HudElementRegistry.addLast(STATUS_BAR_ID, StatusBarRenderer::renderStatusBar);
    }

    public static void renderStatusBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Only render if the player exists
        Minecraft client = Minecraft.getInstance();
        // Must come first, since every later check and read goes through client.player.
        if (client.player == null) return;
        // Only render if the status bar is enabled
        if (!StatusBarSettings.isEnabled()) return; 
        // Only render if the player is not in creative or spectator mode
        boolean noHealthMechanics = client.player.isCreative() || client.player.isSpectator();
        if (noHealthMechanics) return;

        LocalPlayer player = client.player;
        // Health
        int currentHealth = Math.round(player.getHealth());
        int maxHealth = Math.round(player.getMaxHealth());
        int absorption = Math.round(player.getAbsorptionAmount());
        // Absorption is added to the current value but not to the maximum, so 20 health plus 4
        // absorption reads 24/20.
        int displayedHealth = currentHealth + absorption;

        // Health bar
        String healthLabel = "❤ Health: " + displayedHealth;
        String healthSeparator = "/";
        String maxHealthLabel = String.valueOf(maxHealth);
        
        // Health buffs
        boolean hasHealBuff = player.hasEffect(MobEffects.REGENERATION) || player.hasEffect(MobEffects.INSTANT_HEALTH);
        String healBuffOpen = hasHealBuff ? " (" : "";
        String healBuffIcon = hasHealBuff ? "♻" : "";
        String healBuffClose = hasHealBuff ? ")" : "";

        // Effects that change the health color
        boolean hasPoison = player.hasEffect(MobEffects.POISON);
        boolean hasWither = player.hasEffect(MobEffects.WITHER);
        boolean hasAbsorption = player.hasEffect(MobEffects.ABSORPTION);
        boolean isFreezing = player.getTicksFrozen() >= 140;

        // Health color
        int healthColor;
        // Colours are ARGB with full alpha; the first matching case wins, so poison outranks
        // wither, freezing and absorption. Absorption colouring checks for the effect, not the
        // absorption amount added above.
        if (hasPoison) {
            healthColor = 0xFF00AA00;
        } else if (hasWither) {
            healthColor = 0xFF000000;
        } else if (isFreezing) {
            healthColor = 0xFFFFFFFF;
        } else if (hasAbsorption) {
            healthColor = 0xFFFFFF55;
        } else {
            healthColor = 0xFFFF5555;
        }

        // Armor
        int armor = player.getArmorValue();
        // The leading spaces belong to the label, so they are measured and drawn with it, adding
        // to SECTION_GAP.
        String armorLabel = "       \uD83D\uDEE1 Armor: " + armor;
        // Armor resistance
        String resistanceLabel = "";
        MobEffectInstance resistance = player.getEffect(MobEffects.RESISTANCE);
        if (resistance != null) {
            // The amplifier is zero-based, so amplifier 1 gives level 2 and shows 40%; level 5 or
            // higher shows Immune instead of a percentage.
            int level = resistance.getAmplifier() + 1;
            resistanceLabel = level >= 5 ? " (❇ Immune)" : " (❇ " + level * 20 + "%)";
        }

        // Food
        FoodData foodData = player.getFoodData();
        int food = foodData.getFoodLevel();
        String foodLabel = "       \uD83C\uDF56 Food: " + food;
        boolean hasHunger = player.hasEffect(MobEffects.HUNGER);
        // Saturation effect
        String saturationOpen = "";
        String saturationIcon = "";
        String saturationClose = "";
        MobEffectInstance saturation = player.getEffect(MobEffects.SATURATION);
        if (saturation != null) {
            saturationOpen = " (";
            saturationIcon = "♻";
            saturationClose = ")";
        }

        // Air bubbles
        String airLabel = "";
        int airSupply = player.getAirSupply();
        boolean hasAirImmunity = player.hasEffect(MobEffects.WATER_BREATHING) || player.hasEffect(MobEffects.CONDUIT_POWER) || player.hasEffect(MobEffects.BREATH_OF_THE_NAUTILUS);
        boolean isUnderwater = player.isUnderWater();
        // Air shows underwater, and also out of water while the supply is still below its maximum.
        boolean shouldShowAir = isUnderwater || airSupply < player.getMaxAirSupply();

        if (shouldShowAir) {
            // One bubble per 30 ticks of air, clamped to 0..10
            int airBubbles = (int) Math.ceil(airSupply / 30.0);
            airBubbles = Math.max(0, Math.min(10, airBubbles));
            airLabel = "       \uD83E\uDD3F Air: " + airBubbles;
        }

        // Immunity
        if (!airLabel.isEmpty() && hasAirImmunity ) {
            airLabel += " (\uD83E\uDEC1 Immune)";
        }

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();
        // Calculate total width
        int totalWidth = textWidth(client, healthLabel)
            + textWidth(client, healthSeparator)
            + textWidth(client, maxHealthLabel)
            + textWidth(client, healBuffOpen)
            + textWidth(client, healBuffIcon)
            + textWidth(client, healBuffClose)
            + SECTION_GAP
            + textWidth(client, armorLabel)
            + textWidth(client, resistanceLabel)
            + SECTION_GAP
            + textWidth(client, foodLabel)
            + textWidth(client, saturationOpen)
            + textWidth(client, saturationIcon)
            + textWidth(client, saturationClose)
            + textWidth(client, airLabel);

        // The sum above must cover exactly the pieces drawn below; empty ones add zero. Integer
        // division centres the line, e.g. a 427-wide screen and 300-wide text give x = 63.
        int x = (screenWidth - totalWidth) / 2;
        int y = screenHeight - 85;

        // Render 
        // Health
        graphics.text(client.font, healthLabel, x, y, healthColor, true);
        // x advances by the same width used in totalWidth, so pieces sit edge to edge; every piece
        // is drawn with a shadow (last argument true).
        x += textWidth(client, healthLabel);

        graphics.text(client.font, healthSeparator, x, y, 0xFF555555, true);
        x += textWidth(client, healthSeparator);

        // The maximum always uses the default red, whatever colour the current value got.
        graphics.text(client.font, maxHealthLabel, x, y, 0xFFFF5555, true);
        x += textWidth(client, maxHealthLabel);

        if (hasHealBuff) {
            graphics.text(client.font, healBuffOpen, x, y, 0xFF555555, true);
            x += textWidth(client, healBuffOpen);

            graphics.text(client.font, healBuffIcon, x, y, 0xFFAA0000, true);
            x += textWidth(client, healBuffIcon);

            graphics.text(client.font, healBuffClose, x, y, 0xFF555555, true);
            x += textWidth(client, healBuffClose);
        }
        // Added even when no buff pieces were drawn, matching the unconditional SECTION_GAP terms
        // in the width sum.
        x += SECTION_GAP;

        // Armor
        graphics.text(client.font, armorLabel, x, y, 0xFF55FF55, true);
        x += textWidth(client, armorLabel);
        
        if (!resistanceLabel.isEmpty()) {
            graphics.text(client.font, resistanceLabel, x, y, 0xFF555555, true);
            x += textWidth(client, resistanceLabel);
        }
        x += SECTION_GAP;

        // Food
        int foodColor = hasHunger ? 0xFF00AA00 : 0xFF5555FF;
        graphics.text(client.font, foodLabel, x, y, foodColor, true);
        x += textWidth(client, foodLabel);

        if (!saturationOpen.isEmpty()) {
            graphics.text(client.font, saturationOpen, x, y, 0xFF555555, true);
            x += textWidth(client, saturationOpen);

            graphics.text(client.font, saturationIcon, x, y, 0xFFFFAA00, true);
            x += textWidth(client, saturationIcon);

            graphics.text(client.font, saturationClose, x, y, 0xFF555555, true);
            x += textWidth(client, saturationClose);
        }

        // Air bubbles
        if (!airLabel.isEmpty()) {
            graphics.text(client.font, airLabel, x, y, 0xFF55FFFF, true);
        }
    }

    private static int textWidth(Minecraft client, String text) {
        // Null or empty text measures 0 without consulting the font, so optional pieces can be
        // summed uniformly.
        return text == null || text.isEmpty() ? 0 : client.font.width(text);
    }
}
