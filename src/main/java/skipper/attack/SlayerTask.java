/*
 * fromName finds a constant by a case-blind scan of values(), and isReady asks Equipment about
 * each required item id.
 */
package skipper.attack;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.items.Equipment;

// The tasks the plug-in can do: the task's name as the game writes it, the monster, where it is and what must be worn
@Getter
@RequiredArgsConstructor
public enum SlayerTask {
    MINOTAURS("Minotaurs", "Minotaur", new WorldArea(1856, 5200, 32, 32, 0), List.of()),
    // Desert shirt and desert robe against the desert heat
    LIZARDS("Lizards", "Lizard", new WorldArea(3395, 3030, 40, 30, 0), List.of(1833, 1835));

    private final String name;
    private final String npcName;
    private final WorldArea area;
    private final List<Integer> itemIds;

    // The task of that name in any case, or null when the plug-in can't do it
    public static SlayerTask fromName(String name) {
        for (SlayerTask task : values()) {
            if (task.name.equalsIgnoreCase(name)) {
                return task;
            }
        }
        return null;
    }

    public boolean isReady() {
        // allMatch over an empty list is true, so MINOTAURS is always ready, while LIZARDS needs
        // both 1833 and 1835 worn.
        return itemIds.stream().allMatch(Equipment::contains);
    }
}
