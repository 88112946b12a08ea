// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return this.item; }

    public boolean is(Item item) { return this.item.equals(item); }

    public boolean isEmpty() { return this.is(Items.AIR); }

    public <T> T get(DataComponentType<T> type) { return (T) this.components.get(type); }

    /**
     * Returns this stack for chaining, whereas Minecraft's set returns the previous value.
     */
    public <T> ItemStack set(DataComponentType<T> type, T value) {
        this.components.put(type, value);
        return this;
    }
}
