/*
 * Each frame collects the non-empty stacks from the slots that ClientConfig.compassSlots enables.
 * While it does, it records which compass kinds and item ids are present and draws lodestone,
 * treasure-map and explorer-map markers from the stacks' components. The cardinal directions,
 * world spawn and death position are drawn only after that loop, because ClientConfig decides them
 * from the kinds and ids the loop gathered. Every sprite goes through draw, which wraps its
 * bearing relative to the player's yaw into [-180, 180) and places it one pixel per degree from
 * the screen centre. Position markers pass first through mark, which drops targets in another
 * dimension.
 */
package moe.talderia.compass_plus.client.hud;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import moe.talderia.compass_plus.config.ClientConfig;
import moe.talderia.compass_plus.config.CompassKind;
import moe.talderia.compass_plus.config.CompassSlot;
import moe.talderia.compass_plus.utils.gui.Sprite;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

// Draws the compass strip at the top of the screen, each element at its bearing from the player's yaw.
public class CompassHUD {
    /**
     * Every sprite below is cut from this single texture through sprite().
     */
    static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("compass_plus", "textures/gui/compass_hud.png");
    // The letters at the bearings 0 (S), 90 (W), 180 (N) and 270 (E).
    static final Sprite[] LETTERS = {sprite(16, 0, 7), sprite(24, 0, 7), sprite(0, 0, 7), sprite(8, 0, 7)};
    static final Sprite DIAGONAL = sprite(32, 0, 7);
    /**
     * Markers are 8 pixels square in the second row (v = 8), under the 7-pixel direction sprites
     * of the first row.
     */
    static final Sprite SPAWN = sprite(0, 8, 8), DEATH = sprite(8, 8, 8), LODESTONE = sprite(16, 8, 8), TREASURE = sprite(24, 8, 8), EXPLORER = sprite(32, 8, 8);
    /**
     * Map decorations of these types share the explorer sprite; other types, such as PLAYER, draw
     * nothing.
     */
    static final Set<MapDecorationTypes> EXPLORER_TYPES =
        Set.of(MapDecorationTypes.WOODLAND_MANSION, MapDecorationTypes.OCEAN_MONUMENT, MapDecorationTypes.TRIAL_CHAMBERS);
    /**
     * In degrees; draw keeps sprites within half of it either side of the centre, and at one pixel
     * per degree the strip spans 180 pixels.
     */
    static final int FIELD_OF_VIEW = 180;
    /**
     * Y of every sprite's top edge, in GUI pixels.
     */
    static final int TOP = 4;

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        var minecraft = Minecraft.getInstance();
        var player = minecraft.player;
        var level = minecraft.level;
        // With no player or level nothing is drawn, so the HUD stays empty outside a world.
        if (player == null || level == null) {
            return;
        }
        // These two sets only feed the enabledFor checks after the loop, so the loop must finish
        // before those checks run.
        Set<CompassKind> kinds = EnumSet.noneOf(CompassKind.class);
        Set<ResourceLocation> items = new HashSet<>();
        Set<HudComponent> markers = ClientConfig.enabledMarkers;
        for (ItemStack stack : searchedStacks(player.getInventory())) {
            // The id of every searched stack is kept, not only of compasses, so a config list of
            // custom ids can name any item.
            items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            var tracker = stack.get(DataComponents.LODESTONE_TRACKER);
            // A compass with a lodestone tracker counts as a lodestone compass and not as a plain
            // one.
            if (stack.is(Items.RECOVERY_COMPASS)) {
                kinds.add(CompassKind.RECOVERY_COMPASS);
            } else if (stack.is(Items.COMPASS)) {
                kinds.add(tracker == null ? CompassKind.COMPASS : CompassKind.LODESTONE_COMPASS);
            }
            // Lodestone markers depend only on the markers toggle, not on compass kinds, and come
            // from any stack carrying a tracker.
            if (tracker != null && markers.contains(HudComponent.LODESTONES)) {
                mark(guiGraphics, player, level, LODESTONE, tracker.target());
            }
            var decorations = stack.get(DataComponents.MAP_DECORATIONS);
            if (decorations != null) {
                // Decoration x and z are used as world coordinates, like the player's own.
                for (var entry : decorations.decorations().values()) {
                    if (entry.type() == MapDecorationTypes.RED_X && markers.contains(HudComponent.TREASURE_MAPS)) {
                        draw(guiGraphics, TREASURE, bearing(player, entry.x(), entry.z()));
                    } else if (EXPLORER_TYPES.contains(entry.type()) && markers.contains(HudComponent.EXPLORER_MAPS)) {
                        draw(guiGraphics, EXPLORER, bearing(player, entry.x(), entry.z()));
                    }
                }
            }
        }

        if (ClientConfig.cardinalDirections.enabledFor(kinds, items)) {
            for (int i = 0; i < 8; i++) {
                // Step i lies at bearing i × 45: even steps take LETTERS[i / 2], odd ones the
                // diagonal. With yaw 180, i = 4 (LETTERS[2]) lands at 0, the centre, while i = 0
                // lands at -180, which draw drops.
                draw(guiGraphics, i % 2 == 0 ? LETTERS[i / 2] : DIAGONAL, i * 45 - player.getYRot());
            }
        }
        if (ClientConfig.worldSpawn.enabledFor(kinds, items)) {
            // The spawn is always tagged as the overworld, so mark hides it in any other
            // dimension.
            mark(guiGraphics, player, level, SPAWN, Optional.of(new GlobalPos(Level.OVERWORLD, level.getSharedSpawnPos())));
        }
        if (ClientConfig.deathPosition.enabledFor(kinds, items)) {
            // An empty death location draws nothing.
            mark(guiGraphics, player, level, DEATH, player.getLastDeathLocation());
        }
    }

    private static Sprite sprite(int u, int v, int size) {
        return new Sprite(TEXTURE, u, v, size, size);
    }

    // The bearing from the player to a point, atan2(-dx, dz), relative to the yaw.
    private static double bearing(Player player, double x, double z) {
        // Example: a player at (0.5, 0.5) with yaw 180 and a point at (100.5, 0.5) give
        // atan2(-100, 0) = -90, minus 180 = -270, which draw wraps to 90, right of centre.
        return Math.toDegrees(Math.atan2(player.getX() - x, z - player.getZ())) - player.getYRot();
    }

    // Marks a block's centre only when it is in the player's dimension.
    private static void mark(GuiGraphics guiGraphics, Player player, Level level, Sprite sprite, Optional<GlobalPos> target) {
        // The 0.5 offsets aim at the block's centre; an empty Optional draws nothing.
        target.filter(pos -> pos.dimension().equals(level.dimension()))
            .ifPresent(pos -> draw(guiGraphics, sprite, bearing(player, pos.pos().getX() + 0.5, pos.pos().getZ() + 0.5)));
    }

    // Blits the sprite centred on its relative bearing, unless that is outside the field of view.
    private static void draw(GuiGraphics guiGraphics, Sprite sprite, double relativeBearing) {
        // Java's % keeps the sign of its left operand, so the +540 makes the second % work on a
        // positive number. Example: -270 % 360 = -270, +540 = 270, % 360 = 270, -180 = 90. A
        // bearing of exactly 180 maps to -180.
        double relative = (relativeBearing % 360 + 540) % 360 - 180;
        // The test is inclusive, so sprites at exactly -90 and 90 are still drawn.
        if (Math.abs(relative) <= FIELD_OF_VIEW / 2.0) {
            // The sprite sits one pixel per degree from the centre, shifted left by half its width
            // so it is centred there. Example: guiWidth 320, relative -45 and width 8 give x = 160
            // - 45 - 4 = 111.
            sprite.blendBlit(guiGraphics, guiGraphics.guiWidth() / 2 + (int) Math.round(relative) - sprite.width() / 2, TOP);
        }
    }

    // The stacks in the enabled slots; one that two toggles reach counts once.
    private static Set<ItemStack> searchedStacks(Inventory inventory) {
        // HOTBAR is the first nine entries of items and INVENTORY is all of items, so both can
        // reach the same stack.
        Map<CompassSlot, List<ItemStack>> slots = Map.of(CompassSlot.MAIN_HAND, List.of(inventory.getSelected()), CompassSlot.OFF_HAND, inventory.offhand,
            CompassSlot.HOTBAR, inventory.items.subList(0, 9), CompassSlot.INVENTORY, inventory.items, CompassSlot.EQUIPMENT, inventory.armor);
        // ItemStack does not override equals, so this set drops a stack object that is reached
        // twice. It keeps first-seen order, which fixes the order the markers are drawn in.
        Set<ItemStack> stacks = new LinkedHashSet<>();
        ClientConfig.compassSlots.forEach(slot -> stacks.addAll(slots.get(slot)));
        // Empty stacks are removed so that they add no item id and no kind.
        stacks.removeIf(ItemStack::isEmpty);
        return stacks;
    }
}
