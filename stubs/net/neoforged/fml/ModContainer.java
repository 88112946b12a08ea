// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return this.modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { new ModConfig(type, spec, this.modId); }

    public <T> void registerExtensionPoint(Class<T> type, T extensionPoint) { this.extensionPoints.put(type, extensionPoint); }

    public <T> T getCustomExtension(Class<T> type) { return type.cast(this.extensionPoints.get(type)); }
}
