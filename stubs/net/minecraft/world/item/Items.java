// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    /**
     * These items are records compared by id, whereas Minecraft's are single registered instances.
     */
    public static final Item AIR = item("air"), COMPASS = item("compass"), RECOVERY_COMPASS = item("recovery_compass"), FILLED_MAP = item("filled_map");

    private static Item item(String id) { return new Item(ResourceLocation.tryParse(id)); }
}
