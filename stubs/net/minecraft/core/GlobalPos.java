// Stand-in for Minecraft's GlobalPos.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public record GlobalPos(ResourceLocation dimension, BlockPos pos) {}
