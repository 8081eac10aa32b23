// Stand-in for Minecraft's command build context; the mod only receives it.
package net.minecraft.commands;

public class CommandBuildContext {
}
