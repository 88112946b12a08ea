package moe.talderia.compass_plus.config;

// Which player slots the HUD searches for compasses.
public enum CompassSlot {
    /**
     * Toggles may name overlapping slots; see the config comments.
     */
    MAIN_HAND,
    OFF_HAND,
    HOTBAR,
    INVENTORY,
    EQUIPMENT
}
