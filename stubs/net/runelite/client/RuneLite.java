// Stand-in for the game client: the host's part of a run. It loads the plug-in as the client does,
// sets a small world and posts game ticks; each action the plug-in takes is printed.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RuneLite {
    // A child injector binds the plug-in and installs it as a module; the plug-in listens on the EventBus and starts
    public static <T extends Plugin> Injector loadPlugin(Client client, Class<T> type) throws Exception {
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        T plugin = type.getDeclaredConstructor().newInstance();
        Injector injector = parent.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
        return injector;
    }

    /**
     * Unlike RuneLite's main, which opens the client, this builds a small world, posts three
     * ticks, a minotaurs task message and one more tick, writes the overlays to overlay.png and
     * shuts the plug-in down.
     */
    public static void main(String[] args) throws Exception {
        Client client = new Client();
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3222, 3218, 0));
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(1333, "Rune scimitar", "Wield"));
        client.getInventory().add(new Item(379, "Lobster", "Eat"));
        client.setCurrentHealth(40);
        client.setRunEnergy(100);

        Injector injector = loadPlugin(client, SquireSkipperPlugin.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        for (int tick = 0; tick < 3; tick++) {
            eventBus.post(new GameTick());
        }
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You're assigned to kill minotaurs; only 40 more to go."));
        eventBus.post(new GameTick());

        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
        }
        graphics.dispose();
        ImageIO.write(image, "png", new File("overlay.png"));
        System.out.println("overlay written to overlay.png");

        injector.getInstance(SquireSkipperPlugin.class).shutDown();
    }
}
