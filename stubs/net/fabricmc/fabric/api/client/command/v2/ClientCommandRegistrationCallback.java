// Stand-in for Fabric API's client command event; Fabric API is not served here.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandBuildContext;

public interface ClientCommandRegistrationCallback {
    Event EVENT = new Event();

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext registryAccess);

    final class Event {
        private final List<ClientCommandRegistrationCallback> listeners = new ArrayList<>();

        public void register(ClientCommandRegistrationCallback listener) {
            listeners.add(listener);
        }

        /** What the game calls with its dispatcher: every listener, in order. */
        public ClientCommandRegistrationCallback invoker() {
            return (dispatcher, registryAccess) -> listeners.forEach(l -> l.register(dispatcher, registryAccess));
        }
    }
}
