// Stand-in for the Minecraft client, which cannot be had here: only what the mod reads.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    /** Null until a world is joined. */
    public LocalPlayer player;
    public final File gameDirectory;
    public final Font font;
    private final Window window;

    public Minecraft(File gameDirectory, Window window, Font font) {
        this.gameDirectory = gameDirectory;
        this.window = window;
        this.font = font;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * The scaled size is fixed at construction here, whereas the game's window recomputes it from
     * its framebuffer size and GUI scale.
     */
    public static class Window {
        private final int guiScaledWidth;
        private final int guiScaledHeight;

        public Window(int guiScaledWidth, int guiScaledHeight) {
            this.guiScaledWidth = guiScaledWidth;
            this.guiScaledHeight = guiScaledHeight;
        }

        public int getGuiScaledWidth() {
            return guiScaledWidth;
        }

        public int getGuiScaledHeight() {
            return guiScaledHeight;
        }
    }
}
