// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable {
    // The stand-in's world has no walls: every NPC can be reached
    public static boolean isInteractable(NPC npc) {
        return true;
    }
}
