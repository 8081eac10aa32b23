// Stand-in for Minecraft's effect registry: each effect is its id.
package net.minecraft.world.effect;

/**
 * These are plain id strings here; the game's constants are registry holders, not strings.
 */
public final class MobEffects {
    public static final String REGENERATION = "regeneration";
    public static final String INSTANT_HEALTH = "instant_health";
    public static final String POISON = "poison";
    public static final String WITHER = "wither";
    public static final String ABSORPTION = "absorption";
    public static final String RESISTANCE = "resistance";
    public static final String HUNGER = "hunger";
    public static final String SATURATION = "saturation";
    public static final String WATER_BREATHING = "water_breathing";
    public static final String CONDUIT_POWER = "conduit_power";
    public static final String BREATH_OF_THE_NAUTILUS = "breath_of_the_nautilus";
}
