// Stand-in for NeoForge's ModConfig: one config file of a mod, <game dir>/config/<mod id>-<type>.toml.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { CLIENT }

    // The configs of each mod id, as registered.
    public static final Map<String, List<ModConfig>> BY_MOD = new HashMap<>();
    private final Path file;
    private final ModConfigSpec spec;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        this.spec = spec;
        BY_MOD.computeIfAbsent(modId, id -> new ArrayList<>()).add(this);
    }

    public ModConfigSpec getSpec() { return this.spec; }

    // The read that the loader does on start and again when the file changes.
    public void load(Path gameDir) { this.spec.load(gameDir.resolve(this.file)); }
}
