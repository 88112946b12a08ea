// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final BuiltInRegistries ITEM = new BuiltInRegistries();

    /**
     * Reads the id stored in the Item record, whereas Minecraft's ITEM is a registry that looks
     * the item up.
     */
    public ResourceLocation getKey(Item item) { return item.id(); }
}
