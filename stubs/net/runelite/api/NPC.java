// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor {
    private final int id;
    private final List<String> actions;
    private boolean dead;
    private int healthRatio = -1;
    private int healthScale = -1;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.actions = List.of(actions);
        setName(name);
        setWorldLocation(location);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(n -> n != null && actions.contains(n));
    }

    // The local player turns to this NPC
    public void interact(String... actions) {
        Client client = Static.getClient();
        client.act("interact " + getName() + ": " + String.join(", ", actions));
        client.getLocalPlayer().setInteracting(this);
    }
}
