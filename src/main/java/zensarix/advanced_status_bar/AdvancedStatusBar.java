/*
 * Holds the mod identifier used as a resource namespace; common initialization does nothing.
 */
package zensarix.advanced_status_bar;

import net.fabricmc.api.ModInitializer;

public class AdvancedStatusBar implements ModInitializer {
    public static final String MOD_ID = "advanced_status_bar";

    @Override
    public void onInitialize() {
    }
}
