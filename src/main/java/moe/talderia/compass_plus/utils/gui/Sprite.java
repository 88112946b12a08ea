/*
 * Holds a rectangular region of a texture and draws it on screen at a given position, with or
 * without blending switched on first.
 */
package moe.talderia.compass_plus.utils.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public record Sprite(ResourceLocation resourceLocation, int u, int v, int width, int height) {
    /**
     * Copies the width-by-height area starting at texel (u, v) so its top-left corner lands at
     * screen position (x, y).
     */
    public void blit(GuiGraphics guiGraphics, int x, int y) {
        // Source texture is assumed to be 256x256
        guiGraphics.blit(this.resourceLocation, x, y, this.u, this.v, this.width, this.height, 256, 256);
    }
    public void blendBlit(GuiGraphics guiGraphics, int x, int y) {
        // Blending stays enabled after this method returns.
        RenderSystem.enableBlend();
        this.blit(guiGraphics, x, y);
    }
}
