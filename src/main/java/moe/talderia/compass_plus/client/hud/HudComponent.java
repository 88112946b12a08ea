package moe.talderia.compass_plus.client.hud;

// The HUD's marker kinds, each turned on or off in the config's markers section.
public enum HudComponent {
    /**
     * Lodestone marks come from any stack's tracker, not only compasses.
     */
    LODESTONES,
    TREASURE_MAPS,
    EXPLORER_MAPS
}
