/*
 * Tests fromName's case-blind lookup against known and unknown names, and isReady against a fresh
 * Client whose equipment slots are filled step by step.
 */
package skipper.attack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class SlayerTaskTest {

    @Test
    void fromNameIgnoresCaseAndKnowsOnlyItsTasks() {
        assertEquals(SlayerTask.MINOTAURS, SlayerTask.fromName("minotaurs"));
        assertEquals(SlayerTask.LIZARDS, SlayerTask.fromName("LIZARDS"));
        assertNull(SlayerTask.fromName("Goblins"));
    }

    @Test
    void readyWhenEveryItemIsWorn() {
        Client client = new Client();
        // isReady's Equipment checks are made against the client set here.
        Static.setClient(client);
        // MINOTAURS needs no items, so an empty equipment map is enough.
        assertTrue(SlayerTask.MINOTAURS.isReady());

        client.getEquipment().put(EquipmentInventorySlot.BODY, new Item(1833, "Desert shirt", "Remove"));
        // With only 1833 worn, LIZARDS lacks 1835 and is not ready until the legs slot holds it.
        assertFalse(SlayerTask.LIZARDS.isReady());
        client.getEquipment().put(EquipmentInventorySlot.LEGS, new Item(1835, "Desert robe", "Remove"));
        assertTrue(SlayerTask.LIZARDS.isReady());
    }
}
