// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class House {
    public static boolean isInside() {
        return Static.getClient().isInsideHouse();
    }

    public static boolean isPoolDrinkUseful() {
        return Static.getClient().isPoolUseful();
    }

    public static boolean drinkFromPool() {
        Client client = Static.getClient();
        client.act("drinkFromPool");
        client.setPoolUseful(false);
        return true;
    }
}
