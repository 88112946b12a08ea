// Stand-in for Minecraft's MapDecorationTypes.
package net.minecraft.world.level.saveddata.maps;

public enum MapDecorationTypes { PLAYER, RED_X, WOODLAND_MANSION, OCEAN_MONUMENT, TRIAL_CHAMBERS }
