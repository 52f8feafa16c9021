// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package com.openosrs.client.game;

import javax.inject.Inject;

import net.runelite.api.Client;

public class NPCManager {
    private final Client client;

    @Inject
    public NPCManager(Client client) {
        this.client = client;
    }

    // The NPC's max hitpoints, or null when the client does not know it
    public Integer getHealth(int npcId) {
        return client.getNpcHealth().get(npcId);
    }
}
