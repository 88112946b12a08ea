/*
 * Runs CompassHUD through the host in Main. Fabric is booted once for the class. Before each test,
 * the config file is emptied and reloaded so every option takes its default, and the scene is
 * rebuilt, undoing any earlier test's changes to the player, inventory or level. Tests edit the
 * TOML through config, which writes the file and then reloads, and then compare frame's recorded
 * draws, or their count, with the positions the scene's bearings give.
 */
package moe.talderia.compass_plus.client.hud;

import static net.minecraft.client.main.Main.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import moe.talderia.compass_plus.utils.gui.Sprite;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompassPlusTest {
    /**
     * Static, so one directory and one config file serve every test in the class.
     */
    @TempDir
    static Path gameDir;
    static Main.Game fabric;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        fabric = Main.start("fabric", gameDir);
    }

    @BeforeEach
    void scene() throws IOException {
        config("");
        Main.scene();
    }

    static void config(String toml) throws IOException {
        Files.writeString(gameDir.resolve("config/compass_plus-client.toml"), toml);
        fabric.reloadConfigs().run();
    }

    /**
     * The draw CompassHUD should record for a sprite centred at a relative bearing on frame's
     * 320-pixel-wide screen, using draw's own x formula.
     */
    static GuiGraphics.Draw at(Sprite sprite, int relative) {
        return new GuiGraphics.Draw(CompassHUD.TEXTURE, 160 + relative - sprite.width() / 2, CompassHUD.TOP, sprite.u(), sprite.v(), sprite.width(), sprite.height());
    }

    @Test
    void fabricStartDrawsEachComponentAndMarkerByBearing() {
        // Per-stack markers come first, then directions, spawn and death. The scene's decorations
        // sit at relative 20 × ordinal - 40: RED_X at -20 and the explorer types at 0, 20 and 40.
        // The lodestone at (-99.5, -99.5) gives atan2(100, -100) = 135, minus 180 = -45. Of the
        // eight directions, only those from -90 to 90 show.
        assertEquals(List.of(at(CompassHUD.LODESTONE, -45), at(CompassHUD.TREASURE, -20), at(CompassHUD.EXPLORER, 0), at(CompassHUD.EXPLORER, 20),
            at(CompassHUD.EXPLORER, 40), at(CompassHUD.LETTERS[1], -90), at(CompassHUD.DIAGONAL, -45), at(CompassHUD.LETTERS[2], 0), at(CompassHUD.DIAGONAL, 45),
            at(CompassHUD.LETTERS[3], 90), at(CompassHUD.SPAWN, 0), at(CompassHUD.DEATH, 90)), frame(fabric));
    }

    @Test
    void neoForgeStartDrawsTheSameAndBothOpenTheConfigScreen() throws Exception {
        Main.Game neoForge = Main.start("neoforge", gameDir);
        assertEquals(frame(fabric), frame(neoForge));
        config("[markers]\ntreasure_maps = false\n");
        assertTrue(neoForge.configScreen().get().lines.contains("markers > Treasure Maps: false"));
        assertTrue(fabric.configScreen().get().lines.contains("compass_slots > Off Hand: true"));
        // Clearing the level must empty the frame; the next scene() restores it.
        Minecraft.getInstance().level = null;
        assertEquals(List.of(), frame(neoForge));
    }

    @Test
    void configFileIsWrittenWithDefaultsAndCorrected() throws IOException {
        // always = 1 is an integer where a boolean is expected, and the assertions expect it
        // replaced by its default. The list keeps only the valid id, dropping the malformed one
        // and the number.
        config("[world_spawn]\nalways = 1\ncustom_compasses = [\"somemod:gps\", \"Not An Id\", 5]\n");
        String file = Files.readString(gameDir.resolve("config/compass_plus-client.toml"));
        assertTrue(file.contains("#Search the off hand for compasses.\n"));
        assertFalse(file.contains("always = 1"));
        assertTrue(file.contains("custom_compasses = [\"somemod:gps\"]"));
    }

    @Test
    void onlyTheEnabledSlotsAreSearched() throws IOException {
        var inventory = Minecraft.getInstance().player.getInventory();
        config("[compass_slots]\nmain_hand = false\noff_hand = false\ninventory = false\n");
        // With only hotbar and equipment searched, seven draws appear, and placing the off hand's
        // recovery compass in armor adds one more.
        assertEquals(7, frame(fabric).size());
        inventory.armor.set(0, inventory.offhand.get(0));
        assertEquals(8, frame(fabric).size());
        config("[compass_slots]\nhotbar = false\ninventory = false\noff_hand = false\nequipment = false\n");
        assertEquals(6, frame(fabric).size());
    }

    @Test
    void compassKindsCustomIdsAndAlwaysEnableAComponent() throws IOException {
        config("[world_spawn]\ncompass = false\nlodestone_compass = true\n[death_position]\nrecovery_compass = false\ncustom_compasses = [\"filled_map\"]\n");
        assertEquals(12, frame(fabric).size());
        config("[death_position]\nrecovery_compass = false\n");
        var items = Minecraft.getInstance().player.getInventory().items;
        // Slots 0 and 1 now hold the same stack object, which searchedStacks counts once.
        items.set(0, items.get(1));
        assertEquals(10, frame(fabric).size());
        config("[cardinal_directions]\nalways = true\n[compass_slots]\nmain_hand = false\noff_hand = false\nhotbar = false\ninventory = false\n");
        // No stack is searched, so only always keeps the directions on screen: the five within
        // view.
        assertEquals(5, frame(fabric).size());
    }

    @Test
    void otherDimensionsAndEditedMarkerTogglesHideMarkers() throws IOException {
        Minecraft.getInstance().level = new Level(ResourceLocation.tryParse("the_nether"), new BlockPos(0, 64, -100));
        // In the nether, the lodestone, spawn and death markers are dropped, so 12 - 3 = 9.
        // Turning off both map marker kinds removes four more, leaving 5.
        assertEquals(9, frame(fabric).size());
        config("[markers]\ntreasure_maps = false\nexplorer_maps = false\n");
        assertEquals(5, frame(fabric).size());
    }
}
