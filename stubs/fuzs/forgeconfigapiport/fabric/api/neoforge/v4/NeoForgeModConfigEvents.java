// Stand-in for the NeoForge config port's events on Fabric, for the one mod here.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.neoforged.fml.config.ModConfig;

public final class NeoForgeModConfigEvents {
    private static final Event<Consumer<ModConfig>> LOADING = new Event<>(), RELOADING = new Event<>();

    /**
     * The mod id is ignored, so all mods share one event; the port keeps one per mod.
     */
    public static Event<Consumer<ModConfig>> loading(String modId) { return LOADING; }

    public static Event<Consumer<ModConfig>> reloading(String modId) { return RELOADING; }
}
