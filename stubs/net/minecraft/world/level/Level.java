// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public record Level(ResourceLocation dimension, BlockPos getSharedSpawnPos) {
    /**
     * A ResourceLocation here, whereas Minecraft's OVERWORLD is a ResourceKey of Level.
     */
    public static final ResourceLocation OVERWORLD = ResourceLocation.tryParse("overworld");
}
