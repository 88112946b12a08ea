// Stand-in for NeoForge's ModConfig: the file <game dir>/config/<mod id>-client.toml.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec getSpec, String modId) {
    public enum Type { CLIENT }

    public static final Map<String, List<ModConfig>> BY_MOD = new HashMap<>();

    /**
     * Each construction appends this config to BY_MOD, which Main and ConfigurationScreen read;
     * NeoForge's ModConfig keeps no such map.
     */
    public ModConfig {
        BY_MOD.computeIfAbsent(modId, id -> new ArrayList<>()).add(this);
    }

    public void load(Path gameDir) { this.getSpec.load(gameDir.resolve("config/" + this.modId + "-" + this.type.name().toLowerCase() + ".toml")); }
}
