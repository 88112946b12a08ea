/*
 * Compass types that the per-component settings can enable a HUD component for.
 */
package moe.talderia.compass_plus.config;

public enum CompassKind {
    COMPASS,
    LODESTONE_COMPASS,
    RECOVERY_COMPASS
}
