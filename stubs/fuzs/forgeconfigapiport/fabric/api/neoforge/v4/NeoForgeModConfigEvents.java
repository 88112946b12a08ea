// Stand-in for the NeoForge config port's events on Fabric.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.neoforged.fml.config.ModConfig;

public final class NeoForgeModConfigEvents {
    private static final Map<String, Event<Consumer<ModConfig>>> LOADING = new HashMap<>(), RELOADING = new HashMap<>();

    public static Event<Consumer<ModConfig>> loading(String modId) { return LOADING.computeIfAbsent(modId, id -> new Event<>()); }

    public static Event<Consumer<ModConfig>> reloading(String modId) { return RELOADING.computeIfAbsent(modId, id -> new Event<>()); }
}
