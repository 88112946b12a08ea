// Stand-in for NeoForge's ConfigurationScreen: each option's section, en_us label and value.
package net.neoforged.neoforge.client.gui;

import java.util.Scanner;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Builds plain "section > label: value" lines instead of NeoForge's editable screen; a translation
 * key missing from en_us.json makes the split throw.
 */
public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer container, Screen parent) { this(container.getModId(), parent); }

    public ConfigurationScreen(String modId, Screen parent) {
        String lang = new Scanner(Screen.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")).useDelimiter("\\A").next();
        for (ModConfig config : ModConfig.BY_MOD.get(modId)) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().values) {
                String label = lang.split("\"" + value.translation + "\": \"")[1].split("\"")[0];
                this.lines.add(value.path.get(0) + " > " + label + ": " + value.get());
            }
        }
    }
}
