// Stand-in for Minecraft's client main: the example's host, as README.md tells.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.function.Supplier;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeModConfigEvents;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.client.ConfigScreenFactoryRegistry;

import moe.talderia.compass_plus.neoforge.CompassPlusNeoForge;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Unlike Minecraft's Main, which parses launch options and runs the game, this class boots the mod
 * as each loader would. It also builds a fixed scene and renders single HUD frames into recorded
 * draws.
 */
public final class Main {
    public record Game(LayeredDraw.Layer hud, Runnable reloadConfigs, Supplier<Screen> configScreen) {}

    public static Game start(String loader, Path gameDir) throws ReflectiveOperationException {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        if (loader.equals("fabric")) {
            String modJson = new Scanner(Main.class.getResourceAsStream("/fabric.mod.json")).useDelimiter("\\A").next();
            // Takes the class name after the first "client": [" in fabric.mod.json, so only the
            // first client entrypoint runs.
            Class<?> entrypoint = Class.forName(modJson.split("\"client\": \\[\"")[1].split("\"")[0]);
            ((ClientModInitializer) entrypoint.getConstructor().newInstance()).onInitializeClient();
            loadConfigs(gameDir, NeoForgeModConfigEvents.loading("compass_plus").listeners);
            return new Game((graphics, delta) -> HudRenderCallback.EVENT.listeners.forEach(hud -> hud.onHudRender(graphics, delta)),
                () -> loadConfigs(gameDir, NeoForgeModConfigEvents.reloading("compass_plus").listeners),
                () -> ConfigScreenFactoryRegistry.INSTANCE.factories.get("compass_plus").apply("compass_plus", null));
        }
        if (!loader.equals("neoforge")) {
            throw new IllegalArgumentException(loader);
        }
        var modEventBus = BusBuilder.builder().build();
        var container = new ModContainer("compass_plus");
        new CompassPlusNeoForge(modEventBus, container);
        loadConfigs(gameDir, List.of(config -> modEventBus.post(new ModConfigEvent.Loading(config))));
        var layers = modEventBus.post(new RegisterGuiLayersEvent()).layers;
        return new Game((graphics, delta) -> layers.forEach(layer -> layer.render(graphics, delta)),
            () -> loadConfigs(gameDir, List.of(config -> modEventBus.post(new ModConfigEvent.Reloading(config)))),
            () -> container.getCustomExtension(IConfigScreenFactory.class).createScreen(container, null));
    }

    private static void loadConfigs(Path gameDir, List<Consumer<ModConfig>> listeners) {
        for (ModConfig config : ModConfig.BY_MOD.get("compass_plus")) {
            config.load(gameDir);
            listeners.forEach(listener -> listener.accept(config));
        }
    }

    public static void scene() {
        Minecraft.getInstance().level = new Level(Level.OVERWORLD, new BlockPos(0, 64, -100));
        var inventory = new Inventory();
        Minecraft.getInstance().player = new Player(180, 0.5, 0.5, Optional.of(new GlobalPos(Level.OVERWORLD, new BlockPos(100, 64, 0))), inventory);
        inventory.offhand.set(0, new ItemStack(Items.RECOVERY_COMPASS));
        var items = inventory.items;
        items.set(0, new ItemStack(Items.COMPASS));
        items.set(1, new ItemStack(Items.COMPASS).set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(new GlobalPos(Level.OVERWORLD, new BlockPos(-100, 64, -100))))));
        for (var type : MapDecorationTypes.values()) {
            // Each decoration is placed 100 blocks from the player at bearing 140 + 20 × ordinal.
            // With yaw 180 that is 20 × ordinal - 40 relative, so PLAYER falls at -40.
            double bearing = Math.toRadians(140 + 20 * type.ordinal());
            var decoration = new MapDecorations.Entry(type, 0.5 - 100 * Math.sin(bearing), 0.5 + 100 * Math.cos(bearing));
            items.set(9 + type.ordinal(), new ItemStack(Items.FILLED_MAP).set(DataComponents.MAP_DECORATIONS, new MapDecorations(Map.of(type.name(), decoration))));
        }
    }

    public static List<GuiGraphics.Draw> frame(Game game) {
        GuiGraphics guiGraphics = new GuiGraphics(320, new ArrayList<>());
        game.hud().render(guiGraphics, null);
        return guiGraphics.draws();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        scene();
        Game game = start(args[0], Path.of("run", args[0]));
        frame(game).forEach(System.out::println);
        game.configScreen().get().lines.forEach(System.out::println);
    }
}
