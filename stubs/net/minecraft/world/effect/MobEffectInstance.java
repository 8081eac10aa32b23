// Stand-in for Minecraft's active effect: its amplifier only.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final int amplifier;

    public MobEffectInstance(int amplifier) {
        this.amplifier = amplifier;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
