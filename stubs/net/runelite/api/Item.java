// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = List.of(actions);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(n -> n != null && actions.contains(n));
    }

    public void interact(String... actions) {
        Static.getClient().act("interact " + name + ": " + String.join(", ", actions));
    }

    public void useOn(NPC npc) {
        Static.getClient().act("useOn " + name + " -> " + npc.getName());
    }
}
