// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    // True when there is no destination or the player stands on it
    public static boolean shouldWalk() {
        Client client = Static.getClient();
        WorldPoint destination = client.getDestination();
        return destination == null || destination.equals(client.getLocalPlayer().getWorldLocation());
    }

    /**
     * This sets the destination straight to the target point, whereas the client walks a computed
     * path one step at a time.
     */
    public static void walkTo(WorldPoint point) {
        Static.getClient().act("walkTo " + point);
        Static.getClient().setDestination(point);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().act("setDestination " + point);
        Static.getClient().setDestination(point);
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.act("toggleRun " + (client.isRunEnabled() ? "on" : "off"));
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().isStaminaBoosted();
    }
}
