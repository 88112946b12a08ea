/*
 * Wires the client config and the HUD into Fabric. It registers the client spec under the
 * compass_plus id through the Forge Config API Port and refreshes ClientConfig's cached values
 * each time that config loads or reloads. It also registers a config screen and adds the HUD
 * renderer.
 */
package moe.talderia.compass_plus.fabric.client;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeModConfigEvents;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.client.ConfigScreenFactoryRegistry;

import moe.talderia.compass_plus.client.hud.CompassHUD;
import moe.talderia.compass_plus.config.ClientConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

public class CompassPlusFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        NeoForgeConfigRegistry.INSTANCE.register("compass_plus", ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC);

        NeoForgeModConfigEvents.loading("compass_plus").register((config) -> {
            // These events fire for every config under this mod id, so the identity check limits
            // caching to the client spec.
            if (config.getSpec() == ClientConfig.CLIENT_SPEC) {
                ClientConfig.cache();
            }
        });

        NeoForgeModConfigEvents.reloading("compass_plus").register((config) -> {
            if (config.getSpec() == ClientConfig.CLIENT_SPEC) {
                ClientConfig.cache();
            }
        });

        ConfigScreenFactoryRegistry.INSTANCE.register("compass_plus", ConfigurationScreen::new);

        // One HUD instance serves every frame's render callback.
        var hud = new CompassHUD();
        HudRenderCallback.EVENT.register(hud::render);
    }
}
