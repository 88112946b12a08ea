// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.MapDecorations;

/**
 * Only the two components CompassHUD reads exist here, as bare keys with no codec.
 */
public final class DataComponents {
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = new DataComponentType<>();
    public static final DataComponentType<MapDecorations> MAP_DECORATIONS = new DataComponentType<>();
}
