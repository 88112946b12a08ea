// Stand-in for Minecraft's Player, set by the host.
package net.minecraft.world.entity.player;

public class Player {
    public float yRot;
    public double x, z;
    private final Inventory inventory = new Inventory();

    public float getYRot() { return this.yRot; }

    public double getX() { return this.x; }

    public double getZ() { return this.z; }

    public Inventory getInventory() { return this.inventory; }
}
