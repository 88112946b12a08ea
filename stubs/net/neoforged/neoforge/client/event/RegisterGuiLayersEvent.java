// Stand-in for NeoForge's RegisterGuiLayersEvent.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    public final List<LayeredDraw.Layer> layers = new ArrayList<>();

    /**
     * The id is discarded and layers keep registration order, whereas NeoForge's event records
     * each layer under its id.
     */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { this.layers.add(layer); }
}
