// Stand-in for Minecraft's GuiGraphics: records each blit.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record GuiGraphics(int guiWidth, List<Draw> draws) {
    public record Draw(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    /**
     * Records the draw instead of rendering it and ignores textureWidth and textureHeight, which
     * real GuiGraphics uses to scale u and v.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        this.draws.add(new Draw(texture, x, y, u, v, width, height));
    }
}
