// Stand-in for Minecraft's LodestoneTracker.
package net.minecraft.world.item.component;

public record LodestoneTracker() {}
