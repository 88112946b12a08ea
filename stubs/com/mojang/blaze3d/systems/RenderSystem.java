// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Does nothing here, unlike Minecraft, which turns on GL blending.
     */
    public static void enableBlend() {}
}
