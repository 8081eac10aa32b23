/*
 * Keeps whether the status bar is shown in one static flag, defaulting to true, which the renderer
 * reads every frame through isEnabled. init must run first: it loads the flag from
 * config/advanced_status_bar.json under the game directory and registers the client command
 * statusbar, whose subcommands change the flag. Every change goes through setEnabled, which
 * rewrites the file at once, and each command reports the result as a system chat message.
 */
package zensarix.advanced_status_bar.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class StatusBarSettings {
    private static boolean enabled = true;

    private static final Gson GSON = new Gson();
    /**
     * Resolved once when the class loads, so Minecraft.getInstance() must already return the
     * client at that point.
     */
    private static final Path CONFIG_PATH = Minecraft.getInstance()
        .gameDirectory
        .toPath()
        .resolve("config")
        .resolve("advanced_status_bar.json");


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        // Saved on every change; a failed write is swallowed, leaving memory and file out of step
        // until the next successful save.
        saveConfig();
    }

    public static void init() {
        loadConfig();

        // on and off are registered under toggle, so their full forms are statusbar toggle on and
        // statusbar toggle off; plain statusbar only reports the state.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            dispatcher.register(
                ClientCommands.literal("statusbar")
                    .executes(ctx -> {
                        sendStatusMessage();
                        // Returning 1 tells Brigadier the command succeeded once.
                        return 1;
                    })
                    .then(ClientCommands.literal("toggle")
                        .executes(ctx -> {
                            setEnabled(!enabled);
                            // Reads the flag after setEnabled flipped it, so the message shows the
                            // new state.
                            sendStateMessage(enabled);
                            return 1;
                        })
                        .then(ClientCommands.literal("on")
                            .executes(ctx -> {
                                if (enabled) {
                                    sendAlreadyMessage(true);
                                } else {
                                    setEnabled(true);
                                    sendStateMessage(true);
                                }
                                return 1;
                            })
                        )
                        .then(ClientCommands.literal("off")
                            .executes(ctx -> {
                                if (!enabled) {
                                    sendAlreadyMessage(false);
                                } else {
                                    setEnabled(false);
                                    sendStateMessage(false);
                                }
                                return 1;
                            })
                        )
                    )
            )
        );
    }

    private static void sendStatusMessage() {
        Minecraft client = Minecraft.getInstance();
        // Messages are dropped when no player exists.
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal("[Advanced Status Bar] Status bar is currently " + (enabled ? "enabled." : "disabled.")));
        }
    }

    private static void sendStateMessage(boolean state) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal("[Advanced Status Bar] Status bar is now " + (state ? "enabled." : "disabled.")));
        }
    }

    private static void sendAlreadyMessage(boolean state) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal("[Advanced Status Bar] Status bar is already " + (state ? "enabled." : "disabled.")));
        }
    }

    private static void loadConfig() {
        try {
            // A missing file is created holding the current value, true at this point, and nothing
            // is read.
            if (!Files.exists(CONFIG_PATH)) {
                saveConfig();
                return;
            }

            JsonObject json;
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                json = GSON.fromJson(reader, JsonObject.class);
            }

            // Gson returns null for an empty file; that case and a missing key both keep the
            // default true.
            if (json != null && json.has("enabled")) {
                enabled = json.get("enabled").getAsBoolean();
            }
        } catch (Exception ignored) {
            // Unreadable config: fall back to defaults and rewrite it
            enabled = true;
            // Any exception, such as malformed JSON or a non-primitive enabled value, lands here,
            // and the rewrite replaces the bad file with the default.
            saveConfig();
        }
    }

    private static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject json = new JsonObject();
            // The file holds a single property, e.g. {"enabled":false}.
            json.addProperty("enabled", enabled);

            Writer writer = Files.newBufferedWriter(CONFIG_PATH);
            GSON.toJson(json, writer);
            writer.close();
        } catch (IOException ignored) {
        }
    }
}
