// Stand-in for NeoForge's ConfigurationScreen: a line for each option of the mod's configs, with its
// section, its translation key's text from the mod's en_us lang file, and its value.
package net.neoforged.neoforge.client.gui;

import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer container, Screen parent) { this(container.getModId(), parent); }

    public ConfigurationScreen(String modId, Screen parent) {
        String json = new Scanner(Screen.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")).useDelimiter("\\A").next();
        Map<String, String> lang = Pattern.compile("\"(.+?)\": *\"(.*?)\"").matcher(json).results()
            .collect(Collectors.toMap(entry -> entry.group(1), entry -> entry.group(2)));
        for (ModConfig config : ModConfig.BY_MOD.get(modId)) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().values) {
                this.lines.add(value.path.get(0) + " > " + lang.get(value.translation) + ": " + value.get());
            }
        }
    }
}
