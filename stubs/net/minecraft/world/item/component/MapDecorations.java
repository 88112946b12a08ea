// Stand-in for Minecraft's MapDecorations.
package net.minecraft.world.item.component;

import java.util.Map;

import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

public record MapDecorations(Map<String, Entry> decorations) {
    /**
     * Has no rotation and takes the type directly, whereas Minecraft's entry holds a type holder
     * and a rotation.
     */
    public record Entry(MapDecorationTypes type, double x, double z) {}
}
