package moe.talderia.compass_plus.utils.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public record Sprite(class_2960 resourceLocation, int u, int v, int width, int height) {
    public void blit(class_332 guiGraphics, int x, int y) {
        // Source texture is assumed to be 256x256
        guiGraphics.method_25290(this.resourceLocation, x, y, this.u, this.v, this.width, this.height, 256, 256);
    }
    public void blendBlit(class_332 guiGraphics, int x, int y) {
        // Blending must be on before drawing so translucent pixels mix; this method leaves it
        // enabled afterwards.
        RenderSystem.enableBlend();
        this.blit(guiGraphics, x, y);
    }
}
