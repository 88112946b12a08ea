/*
 * Defines the mod's client config with the NeoForge config builder and keeps plain-value copies of
 * it for the HUD. The static initializer runs ClientConfigTemplate against a builder; each nested
 * template pushes its section, defines its entries and pops, and the finished spec is paired with
 * that template. cache() turns each template's live values into fresh sets and records. The public
 * static fields hold these copies, start at the template defaults, and are replaced whole on each
 * cache() call rather than changed in place.
 */
package moe.talderia.compass_plus.config;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import moe.talderia.compass_plus.client.hud.HudComponent;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ClientConfig {
    public static final ModConfigSpec CLIENT_SPEC;
    public static final ClientConfigTemplate CLIENT;

    static {
        // configure runs the ClientConfigTemplate constructor against this builder, so every
        // define call inside the templates lands in this spec; the pair's left is that template
        // and its right is the built spec.
        Pair<ClientConfigTemplate, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(ClientConfigTemplate::new);
        CLIENT_SPEC = specPair.getRight();
        CLIENT = specPair.getLeft();
    }

    // Cached values, refreshed from CLIENT by cache(). They start out as the template defaults.
    public static ComponentSettings cardinalDirections = ClientConfigTemplate.CARDINAL_DIRECTIONS_DEFAULTS;
    public static ComponentSettings worldSpawn = ClientConfigTemplate.WORLD_SPAWN_DEFAULTS;
    public static ComponentSettings deathPosition = ClientConfigTemplate.DEATH_POSITION_DEFAULTS;
    /**
     * Markers and slots are flat sets rather than ComponentSettings because each entry is a single
     * on/off toggle.
     */
    public static Set<HudComponent> enabledMarkers = ClientConfigTemplate.MARKERS_DEFAULTS;
    public static Set<CompassSlot> compassSlots = ClientConfigTemplate.COMPASS_SLOTS_DEFAULTS;

    private ClientConfig() {
    }

    // Re-reads the config values into the cached fields above.
    public static void cache() {
        // Each snapshot reads the live values through get(), so this must run only after the spec
        // is loaded; the Fabric client calls it from the load and reload events. Each call builds
        // new objects, so code holding an older set sees it unchanged.
        cardinalDirections = CLIENT.cardinalDirections.snapshot();
        worldSpawn = CLIENT.worldSpawn.snapshot();
        deathPosition = CLIENT.deathPosition.snapshot();
        enabledMarkers = CLIENT.markers.snapshot();
        compassSlots = CLIENT.compassSlots.snapshot();
    }

    // Which compasses enable a HUD component. `always` overrides the rest; otherwise the component
    // shows while a compass matching enabledKinds, or one whose item id is in customCompasses, is in
    // a searched slot.
    public record ComponentSettings(boolean always, Set<CompassKind> enabledKinds, Set<ResourceLocation> customCompasses) {
        /**
         * True when always is set, or when either pair of sets shares at least one element;
         * Collections.disjoint returns true when a set is empty, so an empty enabledKinds or
         * customCompasses enables nothing. Example: WORLD_SPAWN_DEFAULTS with presentKinds
         * {RECOVERY_COMPASS} gives false, and with {COMPASS, RECOVERY_COMPASS} gives true.
         */
        public boolean enabledFor(Set<CompassKind> presentKinds, Set<ResourceLocation> searchedItems) {
            return this.always
                || !Collections.disjoint(this.enabledKinds, presentKinds)
                || !Collections.disjoint(this.customCompasses, searchedItems);
        }
    }

    /**
     * Builds a translation key, e.g. key("always") gives "text.compass_plus.config.always"; the
     * section is not part of the key, so an entry name used in all three component sections shares
     * one key.
     */
    private static String key(String name) {
        return "text.compass_plus.config." + name;
    }

    /**
     * Holds the live config handles; it is built once in the static initializer, and the order of
     * the constructor's calls fixes the order of the sections in the config file.
     */
    public static class ClientConfigTemplate {
        // Fallback values for the cached fields until the config has been loaded.
        static final ComponentSettings CARDINAL_DIRECTIONS_DEFAULTS =
            new ComponentSettings(false, EnumSet.allOf(CompassKind.class), Set.of());
        /**
         * These defaults set which kinds enable each component out of the box: cardinal directions
         * with any kind, world spawn only with a regular compass, death position only with a
         * recovery compass.
         */
        static final ComponentSettings WORLD_SPAWN_DEFAULTS =
            new ComponentSettings(false, EnumSet.of(CompassKind.COMPASS), Set.of());
        static final ComponentSettings DEATH_POSITION_DEFAULTS =
            new ComponentSettings(false, EnumSet.of(CompassKind.RECOVERY_COMPASS), Set.of());
        /**
         * These match the define defaults in MarkersTemplate and SlotsTemplate, where every toggle
         * defaults to true.
         */
        static final Set<HudComponent> MARKERS_DEFAULTS =
            EnumSet.of(HudComponent.LODESTONES, HudComponent.TREASURE_MAPS, HudComponent.EXPLORER_MAPS);
        static final Set<CompassSlot> COMPASS_SLOTS_DEFAULTS = EnumSet.allOf(CompassSlot.class);

        public final ComponentTemplate cardinalDirections;
        public final ComponentTemplate worldSpawn;
        public final ComponentTemplate deathPosition;
        public final MarkersTemplate markers;
        public final SlotsTemplate compassSlots;

        ClientConfigTemplate(ModConfigSpec.Builder builder) {
            this.cardinalDirections = new ComponentTemplate(builder, "cardinal_directions",
                "the cardinal direction letters and diagonal marks", CARDINAL_DIRECTIONS_DEFAULTS);
            this.worldSpawn = new ComponentTemplate(builder, "world_spawn",
                "the world spawn marker (overworld only)", WORLD_SPAWN_DEFAULTS);
            this.deathPosition = new ComponentTemplate(builder, "death_position",
                "the marker for your last death (same dimension only)", DEATH_POSITION_DEFAULTS);
            this.markers = new MarkersTemplate(builder);
            this.compassSlots = new SlotsTemplate(builder);
        }
    }

    public static class ComponentTemplate {
        public final ModConfigSpec.BooleanValue always;
        public final ModConfigSpec.BooleanValue compass;
        public final ModConfigSpec.BooleanValue lodestoneCompass;
        public final ModConfigSpec.BooleanValue recoveryCompass;
        public final ModConfigSpec.ConfigValue<List<? extends String>> customCompasses;

        /**
         * Defines one section's entries, e.g. section "world_spawn" yields world_spawn.always,
         * world_spawn.compass and so on. The boolean defaults are read from the given
         * ComponentSettings: WORLD_SPAWN_DEFAULTS gives compass true, lodestone_compass false and
         * recovery_compass false, while the id list always starts empty.
         */
        ComponentTemplate(ModConfigSpec.Builder builder, String section, String what, ComponentSettings defaults) {
            builder.push(section);
            this.always = builder
                .comment("Always show " + what + ", regardless of the compasses in your inventory.")
                .translation(ClientConfig.key("always"))
                .define("always", defaults.always());
            this.compass = builder
                .comment("Show " + what + " while a regular compass is in a searched slot.")
                .translation(ClientConfig.key("compass"))
                .define("compass", defaults.enabledKinds().contains(CompassKind.COMPASS));
            this.lodestoneCompass = builder
                .comment("Show " + what + " while a lodestone-bound compass is in a searched slot.")
                .translation(ClientConfig.key("lodestoneCompass"))
                .define("lodestone_compass", defaults.enabledKinds().contains(CompassKind.LODESTONE_COMPASS));
            this.recoveryCompass = builder
                .comment("Show " + what + " while a recovery compass is in a searched slot.")
                .translation(ClientConfig.key("recoveryCompass"))
                .define("recovery_compass", defaults.enabledKinds().contains(CompassKind.RECOVERY_COMPASS));
            // The validator rejects entries that are not strings or that tryParse returns null
            // for; the "" supplier is the element used for new list entries.
            this.customCompasses = builder
                .comment("Item ids that also enable " + what + " from a searched slot, e.g. [\"somemod:gps\"].")
                .translation(ClientConfig.key("customCompasses"))
                .defineListAllowEmpty("custom_compasses", List.of(), () -> "", o -> o instanceof String s && ResourceLocation.tryParse(s) != null);
            // Must match the push above; without it every later template would define its entries
            // nested inside this section.
            builder.pop();
        }

        /**
         * Rebuilds the kind toggles as an EnumSet and the id list as an unmodifiable set of parsed
         * ids, so later edits to the config list do not change the returned settings. Ids that
         * tryParse rejects are dropped instead of failing, and repeated ids collapse, e.g.
         * ["somemod:gps", "somemod:gps"] yields a one-element set.
         */
        ComponentSettings snapshot() {
            EnumSet<CompassKind> kinds = EnumSet.noneOf(CompassKind.class);
            if (this.compass.get()) {
                kinds.add(CompassKind.COMPASS);
            }
            if (this.lodestoneCompass.get()) {
                kinds.add(CompassKind.LODESTONE_COMPASS);
            }
            if (this.recoveryCompass.get()) {
                kinds.add(CompassKind.RECOVERY_COMPASS);
            }
            return new ComponentSettings(
                this.always.get(),
                kinds,
                this.customCompasses.get().stream()
                    .map(ResourceLocation::tryParse)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toUnmodifiableSet())
            );
        }
    }

    public static class MarkersTemplate {
        public final ModConfigSpec.BooleanValue lodestones;
        public final ModConfigSpec.BooleanValue treasureMaps;
        public final ModConfigSpec.BooleanValue explorerMaps;

        /**
         * The marker toggles form their own markers section and all default to true, which gives
         * the same set as MARKERS_DEFAULTS.
         */
        MarkersTemplate(ModConfigSpec.Builder builder) {
            builder.push("markers");
            this.lodestones = builder
                .comment("Show markers for the targets of lodestone-bound compasses in searched slots.")
                .translation(ClientConfig.key("lodestones"))
                .define("lodestones", true);
            this.treasureMaps = builder
                .comment("Show markers for the red X of buried treasure maps in searched slots.")
                .translation(ClientConfig.key("treasureMaps"))
                .define("treasure_maps", true);
            this.explorerMaps = builder
                .comment("Show markers for the structure targets of explorer maps (woodland mansion, ocean monument, trial chambers) in searched slots.")
                .translation(ClientConfig.key("explorerMaps"))
                .define("explorer_maps", true);
            builder.pop();
        }

        /**
         * Maps each enabled toggle to its HudComponent in a fresh EnumSet; with all three off the
         * result is empty.
         */
        Set<HudComponent> snapshot() {
            EnumSet<HudComponent> markers = EnumSet.noneOf(HudComponent.class);
            if (this.lodestones.get()) {
                markers.add(HudComponent.LODESTONES);
            }
            if (this.treasureMaps.get()) {
                markers.add(HudComponent.TREASURE_MAPS);
            }
            if (this.explorerMaps.get()) {
                markers.add(HudComponent.EXPLORER_MAPS);
            }
            return markers;
        }
    }

    public static class SlotsTemplate {
        public final ModConfigSpec.BooleanValue mainHand;
        public final ModConfigSpec.BooleanValue offHand;
        public final ModConfigSpec.BooleanValue hotbar;
        public final ModConfigSpec.BooleanValue inventory;
        public final ModConfigSpec.BooleanValue equipment;

        /**
         * As their descriptions state, the slot toggles overlap: the main hand is within the
         * hotbar, which is within the inventory. Each toggle is still stored separately.
         */
        SlotsTemplate(ModConfigSpec.Builder builder) {
            builder.push("compass_slots");
            this.mainHand = builder
                .comment("Search the main hand for compasses. The main hand is part of the hotbar; this toggle matters when \"hotbar\" and \"inventory\" are disabled.")
                .translation(ClientConfig.key("mainHand"))
                .define("main_hand", true);
            this.offHand = builder
                .comment("Search the off hand for compasses.")
                .translation(ClientConfig.key("offHand"))
                .define("off_hand", true);
            this.hotbar = builder
                .comment("Search the hotbar for compasses. The hotbar is part of the main inventory; this toggle matters when \"inventory\" is disabled.")
                .translation(ClientConfig.key("hotbar"))
                .define("hotbar", true);
            this.inventory = builder
                .comment("Search the whole main inventory (including the hotbar) for compasses.")
                .translation(ClientConfig.key("inventory"))
                .define("inventory", true);
            this.equipment = builder
                .comment("Search the armor slots for compasses, e.g. custom compasses built into helmets.")
                .translation(ClientConfig.key("equipment"))
                .define("equipment", true);
            builder.pop();
        }

        /**
         * Records each enabled toggle as its own CompassSlot without resolving overlaps, so with
         * hotbar and inventory both on the set holds both; with every toggle at its default the
         * result equals COMPASS_SLOTS_DEFAULTS.
         */
        Set<CompassSlot> snapshot() {
            EnumSet<CompassSlot> slots = EnumSet.noneOf(CompassSlot.class);
            if (this.mainHand.get()) {
                slots.add(CompassSlot.MAIN_HAND);
            }
            if (this.offHand.get()) {
                slots.add(CompassSlot.OFF_HAND);
            }
            if (this.hotbar.get()) {
                slots.add(CompassSlot.HOTBAR);
            }
            if (this.inventory.get()) {
                slots.add(CompassSlot.INVENTORY);
            }
            if (this.equipment.get()) {
                slots.add(CompassSlot.EQUIPMENT);
            }
            return slots;
        }
    }
}
