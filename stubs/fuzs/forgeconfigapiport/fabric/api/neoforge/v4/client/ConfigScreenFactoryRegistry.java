// Stand-in for the NeoForge config port's screen registry on Fabric.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenFactoryRegistry {
    public static final ConfigScreenFactoryRegistry INSTANCE = new ConfigScreenFactoryRegistry();
    public final Map<String, BiFunction<String, Screen, Screen>> factories = new HashMap<>();

    public void register(String modId, BiFunction<String, Screen, Screen> factory) { this.factories.put(modId, factory); }
}
