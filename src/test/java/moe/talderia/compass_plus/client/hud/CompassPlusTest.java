package moe.talderia.compass_plus.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import moe.talderia.compass_plus.config.ClientConfig;
import moe.talderia.compass_plus.utils.gui.Sprite;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the mod as the host does, writes its config file and draws frames of a scene.
class CompassPlusTest {
    @TempDir
    static Path gameDir;
    static Main.Game fabric;
    Player player = new Player();
    List<ItemStack> items = this.player.getInventory().items;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        fabric = Main.start("fabric", gameDir);
    }

    @BeforeEach
    void scene() throws IOException {
        config("");
        Minecraft.getInstance().level = new Level();
        Minecraft.getInstance().player = this.player;
        this.player.yRot = 180;
    }

    static void config(String toml) throws IOException {
        Files.writeString(gameDir.resolve("config/compass_plus-client.toml"), toml);
        fabric.reloadConfigs().run();
    }

    static List<GuiGraphics.Draw> frame(Main.Game game) {
        GuiGraphics guiGraphics = new GuiGraphics(320);
        game.hud().render(guiGraphics, DeltaTracker.ZERO);
        return guiGraphics.draws;
    }

    // A sprite's draw at a bearing relative to the player's yaw.
    static GuiGraphics.Draw at(Sprite sprite, int relative) {
        return new GuiGraphics.Draw(CompassHUD.TEXTURE, 160 + relative - sprite.width() / 2, CompassHUD.TOP, sprite.u(), sprite.v(), sprite.width(), sprite.height());
    }

    static ItemStack give(List<ItemStack> slots, int slot, Item item) {
        slots.set(slot, new ItemStack(item));
        return slots.get(slot);
    }

    @Test
    void fabricStartDrawsTheHud() {
        give(this.items, 0, Items.COMPASS);
        assertEquals(5, frame(fabric).size());
        Minecraft.getInstance().level = null;
        assertEquals(0, frame(fabric).size());
    }

    @Test
    void neoForgeStartDrawsTheHudAndOpensTheConfigScreen() throws ReflectiveOperationException {
        Main.Game neoForge = Main.start("neoforge", gameDir);
        give(this.items, 0, Items.COMPASS);
        assertEquals(5, frame(neoForge).size());
        assertTrue(neoForge.configScreen().get().lines.contains("compass_slots > Off Hand: true"));
    }

    @Test
    void configFileIsWrittenWithDefaultsAndCorrected() throws IOException {
        Path file = gameDir.resolve("config/compass_plus-client.toml");
        assertTrue(Files.readString(file).contains("#Search the off hand for compasses.\n\toff_hand = true"));
        config("[world_spawn]\nalways = 1\ncustom_compasses = [\"somemod:gps\", \"Not An Id\", 5]\n");
        assertTrue(Files.readString(file).contains("always = false\n"));
        assertEquals(Set.of(ResourceLocation.tryParse("somemod:gps")), ClientConfig.worldSpawn.customCompasses());
    }

    @Test
    void editingTheFileChangesTheNextFrame() throws IOException {
        give(this.items, 0, Items.COMPASS);
        config("[cardinal_directions]\ncompass = false\n");
        assertEquals(0, frame(fabric).size());
    }

    @Test
    void configScreenShowsTheLabelsAndValues() throws IOException {
        config("[markers]\ntreasure_maps = false\n");
        assertTrue(fabric.configScreen().get().lines.contains("markers > Treasure Maps: false"));
    }

    @Test
    void onlyTheEnabledSlotsAreSearched() throws IOException {
        give(this.player.getInventory().offhand, 0, Items.COMPASS);
        give(this.items, 9, Items.COMPASS);
        config("[compass_slots]\noff_hand = false\ninventory = false\n");
        assertEquals(0, frame(fabric).size());
        give(this.items, 3, Items.COMPASS);
        assertEquals(5, frame(fabric).size());
        config("[compass_slots]\nhotbar = false\ninventory = false\noff_hand = false\n");
        assertEquals(0, frame(fabric).size());
        this.player.getInventory().selected = 3;
        assertEquals(5, frame(fabric).size());
        give(this.items, 3, Items.AIR);
        give(this.player.getInventory().armor, 3, Items.COMPASS);
        assertEquals(5, frame(fabric).size());
    }

    @Test
    void compassKindsCustomIdsAndAlwaysEnableTheDirections() throws IOException {
        config("[cardinal_directions]\ncompass = false\nrecovery_compass = false\ncustom_compasses = [\"somemod:gps\"]\n");
        give(this.items, 0, Items.COMPASS);
        assertEquals(0, frame(fabric).size());
        this.items.get(0).set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker());
        assertEquals(5, frame(fabric).size());
        give(this.items, 0, Items.RECOVERY_COMPASS);
        assertEquals(0, frame(fabric).size());
        give(this.items, 0, new Item(ResourceLocation.tryParse("somemod:gps")));
        assertEquals(5, frame(fabric).size());
        config("[cardinal_directions]\nalways = true\n");
        give(this.items, 0, Items.AIR);
        assertEquals(5, frame(fabric).size());
    }

    @Test
    void directionsArePlacedByYawWithinTheFieldOfView() {
        give(this.items, 0, Items.COMPASS);
        Sprite[] letters = CompassHUD.LETTERS;
        assertEquals(List.of(at(letters[1], -90), at(CompassHUD.DIAGONAL, -45), at(letters[2], 0), at(CompassHUD.DIAGONAL, 45), at(letters[3], 90)), frame(fabric));
        this.player.yRot = -30;
        assertEquals(List.of(at(letters[0], 30), at(CompassHUD.DIAGONAL, 75), at(letters[3], -60), at(CompassHUD.DIAGONAL, -15)), frame(fabric));
    }
}
