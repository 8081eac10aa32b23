// Stand-in start for the game and its loader: loads the mod's entrypoints from fabric.mod.json,
// joins a player read from a JSON file, passes typed chat commands to the dispatcher and prints
// each HUD frame as text. It does the host's part and no more.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;

public class Main {
    private static final Gson GSON = new Gson();

    /** Arguments: the game directory, then optionally a player file. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Minecraft client = new Minecraft(new File(args[0]), new Minecraft.Window(640, 360), new Font());

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = GSON.fromJson(reader, JsonObject.class).getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }

        // In the game a player appears on joining a world. Here a player exists only when a second
        // argument names a JSON file, which is read straight into the stub's public fields;
        // otherwise client.player stays null.
        if (args.length > 1) {
            try (Reader reader = Files.newBufferedReader(Path.of(args[1]))) {
                client.player = GSON.fromJson(reader, LocalPlayer.class);
            }
        }

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        FabricClientCommandSource source = new FabricClientCommandSource() {
        };

        drawFrame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println("[Error] " + e.getMessage());
                }
            }
            drawFrame();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void drawFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.render(graphics, new DeltaTracker());
        // The game renders the HUD to the screen, while this prints each frame's recorded pieces
        // as x, y, ARGB colour in hex, and text.
        System.out.println("[HUD frame: " + graphics.pieces.size() + " pieces]");
        for (GuiGraphicsExtractor.Piece piece : graphics.pieces) {
            System.out.printf("%d %d #%08X %s%n", piece.x(), piece.y(), piece.color(), piece.text());
        }
    }
}
