// Stand-in for Brigadier's command context; Brigadier is not served here.
package com.mojang.brigadier.context;

/**
 * Empty, unlike Brigadier's, which carries the source and parsed arguments.
 */
public class CommandContext<S> {
}
