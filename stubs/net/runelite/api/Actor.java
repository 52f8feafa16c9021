// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Actor {
    private String name;
    private WorldPoint worldLocation;
    private Actor interacting;
}
