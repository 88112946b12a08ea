// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String getModId, Map<Class<?>, Object> extensionPoints) {
    public ModContainer(String modId) { this(modId, new HashMap<>()); }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { new ModConfig(type, spec, this.getModId); }

    public <T> void registerExtensionPoint(Class<T> type, T extensionPoint) { this.extensionPoints.put(type, extensionPoint); }

    /**
     * Returns the extension itself, or null when none is registered, whereas NeoForge's
     * getCustomExtension returns an Optional.
     */
    public <T> T getCustomExtension(Class<T> type) { return type.cast(this.extensionPoints.get(type)); }
}
