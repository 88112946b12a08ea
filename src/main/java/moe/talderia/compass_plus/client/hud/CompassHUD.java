package moe.talderia.compass_plus.client.hud;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moe.talderia.compass_plus.config.ClientConfig;
import moe.talderia.compass_plus.config.CompassKind;
import moe.talderia.compass_plus.config.CompassSlot;
import moe.talderia.compass_plus.utils.gui.Sprite;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the compass strip centred at the top of the screen. Each element is placed by its bearing
 * relative to the player's yaw, one pixel a degree, and only within the strip's field of view.
 */
public class CompassHUD {
    static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("compass_plus", "textures/gui/compass_hud.png");
    // The letters for the bearings 0 (south), 90 (west), 180 (north) and 270 (east), in that order.
    static final Sprite[] LETTERS = {
        new Sprite(TEXTURE, 16, 0, 7, 7), new Sprite(TEXTURE, 24, 0, 7, 7), new Sprite(TEXTURE, 0, 0, 7, 7), new Sprite(TEXTURE, 8, 0, 7, 7)
    };
    static final Sprite DIAGONAL = new Sprite(TEXTURE, 32, 0, 3, 7);
    static final int FIELD_OF_VIEW = 180;
    static final int TOP = 4;

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        var minecraft = Minecraft.getInstance();
        var player = minecraft.player;
        if (player == null || minecraft.level == null) {
            return;
        }
        Set<ItemStack> stacks = searchedStacks(player.getInventory());
        Set<CompassKind> kinds = EnumSet.noneOf(CompassKind.class);
        Set<ResourceLocation> items = new HashSet<>();
        for (ItemStack stack : stacks) {
            items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            if (stack.is(Items.RECOVERY_COMPASS)) {
                kinds.add(CompassKind.RECOVERY_COMPASS);
            } else if (stack.is(Items.COMPASS)) {
                kinds.add(stack.get(DataComponents.LODESTONE_TRACKER) == null ? CompassKind.COMPASS : CompassKind.LODESTONE_COMPASS);
            }
        }

        if (ClientConfig.cardinalDirections.enabledFor(kinds, items)) {
            // Every 45 degrees from south: a letter on the cardinal bearings, a mark between them.
            for (int i = 0; i < 8; i++) {
                draw(guiGraphics, i % 2 == 0 ? LETTERS[i / 2] : DIAGONAL, i * 45 - player.getYRot());
            }
        }
    }

    // Blits the sprite centred on its bearing relative to the yaw, unless that is outside the field of view.
    private static void draw(GuiGraphics guiGraphics, Sprite sprite, double relativeBearing) {
        double relative = (relativeBearing % 360 + 540) % 360 - 180;
        if (Math.abs(relative) <= FIELD_OF_VIEW / 2.0) {
            sprite.blendBlit(guiGraphics, guiGraphics.guiWidth() / 2 + (int) Math.round(relative) - sprite.width() / 2, TOP);
        }
    }

    // The stacks in the slots that the config enables; a stack that two toggles reach counts once.
    private static Set<ItemStack> searchedStacks(Inventory inventory) {
        Map<CompassSlot, List<ItemStack>> slots = Map.of(CompassSlot.MAIN_HAND, List.of(inventory.getSelected()), CompassSlot.OFF_HAND, inventory.offhand,
            CompassSlot.HOTBAR, inventory.items.subList(0, 9), CompassSlot.INVENTORY, inventory.items, CompassSlot.EQUIPMENT, inventory.armor);
        Set<ItemStack> stacks = new LinkedHashSet<>();
        ClientConfig.compassSlots.forEach(slot -> stacks.addAll(slots.get(slot)));
        stacks.removeIf(ItemStack::isEmpty);
        return stacks;
    }
}
