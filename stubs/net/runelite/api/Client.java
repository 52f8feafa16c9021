// Stand-in for the game client: written from the plug-in's callers, not the client's code.
// It holds the game's state, which the example and the tests set, and records each action the plug-in takes.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client {
    private Player localPlayer = new Player();
    private final List<NPC> npcs = new ArrayList<>();
    private final Map<Integer, Integer> npcHealth = new HashMap<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private int runEnergy;
    private boolean runEnabled;
    private boolean staminaBoosted;
    private int currentHealth;
    private boolean poisoned;
    private boolean dialogOpen;
    private String dialogName = "";
    private String dialogText = "";
    private final List<String> dialogOptions = new ArrayList<>();
    private boolean dialogContinue;
    private boolean enterInputOpen;
    private boolean insideHouse;
    private boolean poolUseful;
    private WorldPoint destination;
    private final List<String> actions = new ArrayList<>();

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    // Prints an action the plug-in took and keeps it
    public void act(String action) {
        System.out.println(action);
        actions.add(action);
    }
}
