// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.Optional;

import net.minecraft.core.GlobalPos;

/**
 * Yaw, position and last death location are fixed fields here, not a moving entity's state.
 */
public record Player(float getYRot, double getX, double getZ, Optional<GlobalPos> getLastDeathLocation, Inventory getInventory) {}
