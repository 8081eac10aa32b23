// Stand-in for Minecraft's font: a fixed advance per code point instead of glyph metrics.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
