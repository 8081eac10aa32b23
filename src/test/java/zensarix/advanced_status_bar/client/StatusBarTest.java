/*
 * Runs the status bar client mod against the stub host. Each test initialises the mod again
 * against one shared temporary game directory, then sends commands through a fresh dispatcher and
 * renders HUD frames into a recorder. Commands go in through type, which returns the chat lines
 * the player received. Frames come back from frame as text pieces with their position and colour.
 * Player state is set directly on the stub LocalPlayer fields before a frame is drawn, and the
 * config file is read back to see whether and how the mod saved.
 */
package zensarix.advanced_status_bar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Piece;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** StatusBarSettings keeps its state in statics: one game directory, each test starts enabled. */
class StatusBarTest {
    private static final String SAID = "[Advanced Status Bar] Status bar is ";
    /**
     * The seven leading spaces belong to the piece text, so they count toward its width, on top of
     * the 8-unit gap the layout test adds before the armor and food pieces.
     */
    private static final String ARMOR = "       \uD83D\uDEE1 Armor: ";
    private static final String FOOD = "       \uD83C\uDF56 Food: ";
    private static final String AIR = "       \uD83E\uDD3F Air: ";
    /**
     * Filled by the player made in startEnabledAndJoin; type clears it before each command, so it
     * holds only that command's replies.
     */
    private static final List<String> chat = new ArrayList<>();

    /**
     * Static, so one directory serves the whole class and the config file stays between tests
     * unless rewritten.
     */
    @TempDir
    static Path gameDir;
    static Path config;
    static Minecraft client;
    static CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeAll
    static void createGame() {
        // The constructor stores itself as Minecraft.getInstance(), so the mod sees this client, a
        // 640 by 360 scaled window and the stub font at 6 units per code point.
        client = new Minecraft(gameDir.toFile(), new Minecraft.Window(640, 360), new Font());
        config = gameDir.resolve("config").resolve("advanced_status_bar.json");
    }

    @BeforeEach
    void startEnabledAndJoin() throws Exception {
        // Recreated because configWrittenOnFirstStartAndReadOnNext deletes the config directory.
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"enabled\":true}");
        // Runs after the file is written, so each test's state is read from an enabled config on
        // disk.
        start();
        // A fresh player per test resets every field to the stub defaults (20 of 20 health, 300 of
        // 300 air, no effects), and it records chat instead of printing it.
        client.player = new LocalPlayer() {
            @Override
            public void sendSystemMessage(Component message) {
                chat.add(message.getString());
            }
        };
    }

    private static void start() {
        new AdvancedStatusBarClient().onInitializeClient();
        dispatcher = new CommandDispatcher<>();
        // Each start adds one more listener to the static event, so this also registers the trees
        // of every earlier client; the stub dispatcher keys roots by literal, so the last
        // registered tree is the one commands reach.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
    }

    private static String type(String command) throws CommandSyntaxException {
        chat.clear();
        // The stub dispatcher ignores the null source; a path that is not registered, or that ends
        // on a node without a command, throws CommandSyntaxException.
        dispatcher.execute(command, null);
        return String.join("\n", chat);
    }

    private static List<Piece> frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.render(graphics, new DeltaTracker());
        return graphics.pieces;
    }

    private static List<String> texts() {
        return frame().stream().map(Piece::text).toList();
    }

    private static String lastText() {
        List<String> texts = texts();
        // Throws when the frame is empty, so callers need a player for whom the bar is drawn.
        return texts.get(texts.size() - 1);
    }

    @Test
    void drawsCentredLineAboveHotbarForSurvivalPlayer() {
        LocalPlayer player = client.player;
        player.health = 14;
        player.absorption = 4;
        player.armor = 12;
        player.foodLevel = 17;
        player.air = 150;
        player.underWater = true;
        player.effects.putAll(Map.of(MobEffects.REGENERATION, 0, MobEffects.RESISTANCE, 1, MobEffects.SATURATION, 0));
        List<Piece> line = frame();

        // 14 health plus 4 absorption shows as 18 over a maximum of 20. Regeneration and
        // saturation each add a bracketed marker split into three pieces. Resistance amplifier 1
        // shows 40%, and air 150 shows 5 bubbles.
        assertEquals(List.of("❤ Health: 18", "/", "20", " (", "♻", ")", ARMOR + "12", " (❇ 40%)",
            FOOD + "17", " (", "♻", ")", AIR + "5"), line.stream().map(Piece::text).toList());
        assertEquals(List.of(0xFFFF5555, 0xFF555555, 0xFFFF5555, 0xFF555555, 0xFFAA0000, 0xFF555555,
            0xFF55FF55, 0xFF555555, 0xFF5555FF, 0xFF555555, 0xFFFFAA00, 0xFF555555, 0xFF55FFFF),
            line.stream().map(Piece::color).toList());
        // Two 8-unit gaps, one before the armor piece and one before the food piece. Worked
        // through: the thirteen pieces hold 81 code points, or 486 units in the stub font; adding
        // 16 gives 502, so the line starts at (640 − 502) / 2 = 69.
        int total = 2 * 8;
        for (Piece piece : line) {
            total += client.font.width(piece.text());
        }
        int x = (640 - total) / 2;
        for (Piece piece : line) {
            if (piece.text().contains("Armor") || piece.text().contains("Food")) {
                x += 8;
            }
            assertEquals(x, piece.x(), piece.text());
            // Every piece sits on one row, 85 units above the bottom of the scaled window, which
            // is 275 here.
            assertEquals(360 - 85, piece.y());
            x += client.font.width(piece.text());
        }
    }

    @Test
    void statusReportsState() throws Exception {
        assertEquals(SAID + "currently enabled.", type("statusbar"));
    }

    @Test
    void toggleFlipsSaysSoAndSaves() throws Exception {
        assertEquals(SAID + "now disabled.", type("statusbar toggle"));
        assertEquals("{\"enabled\":false}", Files.readString(config));
        assertEquals(List.of(), frame());
        assertEquals(SAID + "now enabled.", type("statusbar toggle"));
        assertEquals("{\"enabled\":true}", Files.readString(config));
    }

    @Test
    void toggleOnAndOffSetStateOrSayItIsAlreadySo() throws Exception {
        // A save always writes the compact form, so the spaced form survives only if the command
        // leaves an unchanged state unsaved.
        Files.writeString(config, "{ \"enabled\": true }");
        assertEquals(SAID + "already enabled.", type("statusbar toggle on"));
        assertEquals("{ \"enabled\": true }", Files.readString(config));
        assertEquals(SAID + "now disabled.", type("statusbar toggle off"));
        assertEquals("{\"enabled\":false}", Files.readString(config));

        Files.writeString(config, "{ \"enabled\": false }");
        assertEquals(SAID + "already disabled.", type("statusbar toggle off"));
        assertEquals("{ \"enabled\": false }", Files.readString(config));
        assertEquals(SAID + "now enabled.", type("statusbar toggle on"));
        assertEquals("{\"enabled\":true}", Files.readString(config));

        // on and off sit under toggle only
        assertThrows(CommandSyntaxException.class, () -> type("statusbar on"));
    }

    @Test
    void configWrittenOnFirstStartAndReadOnNext() throws Exception {
        // The file and its folder are both removed, so the first start must create the directory
        // as well as write the default.
        Files.delete(config);
        Files.delete(config.getParent());
        start();
        assertEquals("{\"enabled\":true}", Files.readString(config));

        Files.writeString(config, "{\"enabled\":false}");
        start();
        assertEquals(SAID + "currently disabled.", type("statusbar"));
    }

    @Test
    void unparsableConfigResetsToEnabledAndMissingKeyKeepsIt() throws Exception {
        // Toggled off first so that the reset to enabled can be seen; the broken JSON is then
        // replaced with the default on start.
        type("statusbar toggle off");
        Files.writeString(config, "{enabled: [");
        start();
        assertEquals("{\"enabled\":true}", Files.readString(config));
        assertEquals(SAID + "currently enabled.", type("statusbar"));

        // An empty object has no enabled key, and the state stays enabled.
        Files.writeString(config, "{}");
        start();
        assertEquals(SAID + "currently enabled.", type("statusbar"));
    }

    @Test
    void healthColourFollowsEffectPriority() {
        LocalPlayer player = client.player;
        player.effects.putAll(Map.of(MobEffects.POISON, 0, MobEffects.WITHER, 0, MobEffects.ABSORPTION, 0));
        // 140 frozen ticks is the threshold. The checks remove poison, then wither, then frost (at
        // 139 the absorption colour shows), then absorption, so this is the order of precedence.
        player.ticksFrozen = 140;
        assertEquals(0xFF00AA00, frame().get(0).color());
        player.effects.remove(MobEffects.POISON);
        assertEquals(0xFF000000, frame().get(0).color());
        player.effects.remove(MobEffects.WITHER);
        assertEquals(0xFFFFFFFF, frame().get(0).color());
        player.ticksFrozen = 139;
        assertEquals(0xFFFFFF55, frame().get(0).color());
        player.effects.clear();
        assertEquals(0xFFFF5555, frame().get(0).color());
    }

    @Test
    void effectPiecesShowOnlyWhileTheirEffectsAreOn() {
        // With no effects and full air, only five pieces are drawn: there are no bracketed markers
        // and no air piece.
        assertEquals(List.of("❤ Health: 20", "/", "20", ARMOR + "0", FOOD + "20"), texts());

        LocalPlayer player = client.player;
        player.effects.putAll(Map.of(MobEffects.INSTANT_HEALTH, 0, MobEffects.HUNGER, 0, MobEffects.RESISTANCE, 3));
        List<Piece> line = frame();
        // Index 4 comes after health, the slash, the maximum and the opening bracket. Instant
        // health gives the same marker as regeneration, and hunger recolours the food piece at
        // index 8.
        assertEquals("♻", line.get(4).text());
        assertEquals(" (❇ 80%)", line.get(7).text());
        assertEquals(0xFF00AA00, line.get(8).color());
        player.effects.put(MobEffects.RESISTANCE, 4);
        assertEquals(" (❇ Immune)", texts().get(7));
    }

    @Test
    void airShowsUnderWaterOrWhileRefillingInRoundedClampedBubbles() {
        LocalPlayer player = client.player;
        // Not under water but below the 300 maximum, so air shows as refilling. 31 gives 2
        // bubbles, so a part-filled bubble counts up. Under water, −20 clamps to 0, and with a 400
        // maximum, 390 still shows 10.
        player.air = 31;
        assertEquals(AIR + "2", lastText());
        player.underWater = true;
        player.air = -20;
        assertEquals(AIR + "0", lastText());
        player.air = 300;
        assertEquals(AIR + "10", lastText());
        player.underWater = false;
        player.maxAir = 400;
        player.air = 390;
        assertEquals(AIR + "10", lastText());

        // Each of the three effects adds the same immune suffix, while air stays at 390 of 400.
        for (String effect : List.of(MobEffects.WATER_BREATHING, MobEffects.CONDUIT_POWER, MobEffects.BREATH_OF_THE_NAUTILUS)) {
            player.effects.clear();
            player.effects.put(effect, 0);
            assertEquals(AIR + "10 (\uD83E\uDEC1 Immune)", lastText(), effect);
        }
    }

    @Test
    void drawsNothingInCreativeOrSpectatorOrWithoutPlayer() throws Exception {
        client.player.creative = true;
        assertEquals(List.of(), frame());
        client.player.creative = false;
        client.player.spectator = true;
        assertEquals(List.of(), frame());

        // Later tests get a new player from startEnabledAndJoin.
        client.player = null;
        assertEquals(List.of(), frame());
        // without a player a command says nothing but still applies
        assertEquals("", type("statusbar toggle"));
        assertEquals("{\"enabled\":false}", Files.readString(config));
    }
}
