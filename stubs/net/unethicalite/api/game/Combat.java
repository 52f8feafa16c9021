// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Combat {
    // The nearest matching NPC that fights nobody else
    public static NPC getAttackableNPC(Predicate<NPC> filter) {
        return NPCs.getNearest(filter.and(npc -> npc.getInteracting() == null || npc.getInteracting() == Players.getLocal()));
    }

    public static int getCurrentHealth() {
        return Static.getClient().getCurrentHealth();
    }

    public static boolean isPoisoned() {
        return Static.getClient().isPoisoned();
    }
}
