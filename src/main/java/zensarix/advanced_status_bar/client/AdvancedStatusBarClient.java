/*
 * Client entry point that registers the HUD status bar, then loads its settings and chat commands.
 */
package zensarix.advanced_status_bar.client;

import net.fabricmc.api.ClientModInitializer;

public class AdvancedStatusBarClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        StatusBarRenderer.init();
        StatusBarSettings.init();
    }
}
