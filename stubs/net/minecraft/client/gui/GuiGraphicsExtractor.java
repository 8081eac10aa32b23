// Stand-in for Minecraft's GUI renderer: records each text piece drawn, in order, instead of
// drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public record Piece(int x, int y, int color, String text) {
    }

    public final List<Piece> pieces = new ArrayList<>();

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        pieces.add(new Piece(x, y, color, text));
    }
}
