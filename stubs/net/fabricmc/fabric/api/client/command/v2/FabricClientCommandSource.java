// Stand-in for Fabric API's client command source; Fabric API is not served here.
package net.fabricmc.fabric.api.client.command.v2;

/**
 * No methods, unlike Fabric's, which gives the client, player and feedback.
 */
public interface FabricClientCommandSource {
}
