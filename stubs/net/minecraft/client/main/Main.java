// Stand-in for Minecraft's client main, as the example: builds a small scene, starts the mod on the
// loader named by the first argument (fabric or neoforge) with its game dir under run/, prints each
// draw of one frame, then opens the config screen through the registered factory and prints it.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeModConfigEvents;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.client.ConfigScreenFactoryRegistry;

import moe.talderia.compass_plus.neoforge.CompassPlusNeoForge;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Main {
    // What a started loader gives the game: the HUD drawn each frame, the re-read it does when the
    // config file changes, and the mod's config screen.
    public record Game(LayeredDraw.Layer hud, Runnable reloadConfigs, Supplier<Screen> configScreen) {}

    public static Game start(String loader, Path gameDir) throws ReflectiveOperationException {
        if (loader.equals("fabric")) {
            String modJson = new Scanner(Main.class.getResourceAsStream("/fabric.mod.json")).useDelimiter("\\A").next();
            String entrypoint = Pattern.compile("\"client\": *\\[ *\"(.+?)\"").matcher(modJson).results().findFirst().get().group(1);
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
            loadConfigs(gameDir, config -> NeoForgeModConfigEvents.loading("compass_plus").listeners.forEach(listener -> listener.accept(config)));
            return new Game((graphics, delta) -> HudRenderCallback.EVENT.listeners.forEach(hud -> hud.onHudRender(graphics, delta)),
                () -> loadConfigs(gameDir, config -> NeoForgeModConfigEvents.reloading("compass_plus").listeners.forEach(listener -> listener.accept(config))),
                () -> ConfigScreenFactoryRegistry.INSTANCE.factories.get("compass_plus").apply("compass_plus", null));
        }
        if (!loader.equals("neoforge")) {
            throw new IllegalArgumentException("Unknown loader " + loader + ": fabric or neoforge");
        }
        var modEventBus = BusBuilder.builder().build();
        var container = new ModContainer("compass_plus");
        new CompassPlusNeoForge(modEventBus, container);
        loadConfigs(gameDir, config -> modEventBus.post(new ModConfigEvent.Loading(config)));
        var layers = modEventBus.post(new RegisterGuiLayersEvent()).layers;
        return new Game((graphics, delta) -> layers.forEach(layer -> layer.render(graphics, delta)),
            () -> loadConfigs(gameDir, config -> modEventBus.post(new ModConfigEvent.Reloading(config))),
            () -> container.getCustomExtension(IConfigScreenFactory.class).createScreen(container, null));
    }

    // Reads each config of the mod, then fires the loader's event for it.
    private static void loadConfigs(Path gameDir, Consumer<ModConfig> event) {
        for (ModConfig config : ModConfig.BY_MOD.get("compass_plus")) {
            config.load(gameDir);
            event.accept(config);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new Level();
        Player player = minecraft.player = new Player();
        player.yRot = 150;
        ItemStack lodestoneCompass = new ItemStack(Items.COMPASS);
        lodestoneCompass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker());
        player.getInventory().items.set(0, lodestoneCompass);

        Game game = start(args[0], Path.of("run", args[0]));
        GuiGraphics guiGraphics = new GuiGraphics(320);
        game.hud().render(guiGraphics, DeltaTracker.ZERO);
        guiGraphics.draws.forEach(System.out::println);
        game.configScreen().get().lines.forEach(System.out::println);
    }
}
