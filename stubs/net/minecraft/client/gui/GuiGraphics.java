// Stand-in for Minecraft's GuiGraphics: records each blit.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Draw(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public final List<Draw> draws = new ArrayList<>();
    private final int width;

    public GuiGraphics(int width) { this.width = width; }

    public int guiWidth() { return this.width; }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        this.draws.add(new Draw(texture, x, y, u, v, width, height));
    }
}
