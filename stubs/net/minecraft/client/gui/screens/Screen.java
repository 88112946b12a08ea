// Stand-in for Minecraft's Screen: the lines it shows.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

public class Screen {
    public final List<String> lines = new ArrayList<>();
}
