// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public int selected;

    /**
     * Reads items at any index, whereas Minecraft gives an empty stack when selected is outside
     * the hotbar.
     */
    public ItemStack getSelected() { return this.items.get(this.selected); }

    private static List<ItemStack> slots(int count) { return new ArrayList<>(Collections.nCopies(count, ItemStack.EMPTY)); }
}
