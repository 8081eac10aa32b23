// Stand-in for Minecraft's client player: its state in plain fields, so that a player can be read
// from JSON, and chat printed to standard output.
package net.minecraft.client.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodData;

public class LocalPlayer {
    public float health = 20;
    public float maxHealth = 20;
    public float absorption;
    public int armor;
    public int foodLevel = 20;
    public int air = 300;
    public int maxAir = 300;
    public boolean underWater;
    public boolean creative;
    public boolean spectator;
    public int ticksFrozen;
    /** Effect id (see MobEffects) to amplifier. */
    public Map<String, Integer> effects = new HashMap<>();

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public boolean hasEffect(String effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(String effect) {
        Integer amplifier = effects.get(effect);
        return amplifier == null ? null : new MobEffectInstance(amplifier);
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public int getArmorValue() {
        return armor;
    }

    /**
     * Here each call builds a new FoodData from the field, whereas the game returns the player's
     * own food data object.
     */
    public FoodData getFoodData() {
        return new FoodData(foodLevel);
    }

    public int getAirSupply() {
        return air;
    }

    public int getMaxAirSupply() {
        return maxAir;
    }

    public boolean isUnderWater() {
        return underWater;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isSpectator() {
        return spectator;
    }

    /**
     * Prints to standard output, where the game shows the message in the chat window.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[Chat] " + message.getString());
    }
}
