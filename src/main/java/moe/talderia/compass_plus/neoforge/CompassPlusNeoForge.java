/*
 * Registers the client-only config and refreshes its cached values on load and reload, adds an
 * in-game settings screen, and draws the compass HUD as a GUI layer above all others.
 */
package moe.talderia.compass_plus.neoforge;

import moe.talderia.compass_plus.client.hud.CompassHUD;
import moe.talderia.compass_plus.config.ClientConfig;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "compass_plus", dist = Dist.CLIENT)
public class CompassPlusNeoForge {
    public CompassPlusNeoForge(IEventBus modEventBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC);

        // Loading and reloading both re-run the cache so the cached values follow the config file;
        // the spec identity check skips any other config this mod's container reports.
        modEventBus.addListener((ModConfigEvent.Loading e) -> {
            if (e.getConfig().getSpec() == ClientConfig.CLIENT_SPEC) {
                ClientConfig.cache();
            }
        });

        modEventBus.addListener((ModConfigEvent.Reloading e) -> {
            if (e.getConfig().getSpec() == ClientConfig.CLIENT_SPEC) {
                ClientConfig.cache();
            }
        });

        // The screen is built from the config registered above.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // A single HUD instance is created once and shared by every render call.
        var hud = new CompassHUD();
        modEventBus.addListener((RegisterGuiLayersEvent event) ->
                event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("compass_plus", "compass_hud"), hud::render)
        );
    }
}
