// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Actor;

@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public boolean contains(Actor actor) {
        WorldPoint p = actor.getWorldLocation();
        return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }
}
