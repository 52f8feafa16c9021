/*
 * Each constant holds a fixed WorldPoint, read through getLocation; the plug-in test expects a
 * walk to GUILD_HUNTER_ACO's point when that master is configured.
 */
package skipper.attack;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

// The masters who give a hunting task, and where each stands
@Getter
@RequiredArgsConstructor
public enum HuntTarget {
    HUNTMASTER_GILMAN(new WorldPoint(1556, 9461, 0)),
    GUILD_HUNTER_CERVUS(new WorldPoint(1559, 9463, 0)),
    GUILD_HUNTER_ACO(new WorldPoint(1562, 9461, 0)),
    GUILD_HUNTER_WOLF(new WorldPoint(1565, 9463, 0));

    private final WorldPoint location;
}
