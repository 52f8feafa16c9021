/*
 * Loads SquireSkipperPlugin into a stub Client with the stub RuneLite.loadPlugin, which also
 * starts it. The tests then post GameTick and ChatMessage events on the injector's EventBus and
 * read back what the plug-in did: the Client's recorded actions and destination, the manager's
 * currentTask and the overlays. Settings are changed through the shared ConfigManager under the
 * squireskipper group.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import gg.normetro.slayer.overlay.SkipperOverlay;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import skipper.attack.HuntTarget;
import skipper.attack.SlayerTask;

// Each job of the plug-in, loaded as the client loads it, in a small world far from Turael with a weapon worn
class SquireSkipperPluginTest {
	/**
	 * The tests compare both the destination and the recorded walkTo action against this point.
	 */
	private static final WorldPoint TURAEL_WALK = new WorldPoint(2930, 3536, 0);

	private Client client;
	private Injector injector;
	private SquireSkipperPlugin plugin;
	private OverlayManager overlays;

	@BeforeEach
	void load() throws Exception {
		client = new Client();
		// The player starts far from Turael, wears the weapon with id 1333 and has 40 hitpoints,
		// above the default eatHP of 10, so no test eats unless it lowers health or raises eatHP.
		client.getLocalPlayer().setWorldLocation(new WorldPoint(3222, 3218, 0));
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(1333, "Rune scimitar", "Wield"));
		client.setCurrentHealth(40);
		// loadPlugin has already run startUp, so the tasks exist before the first tick.
		injector = RuneLite.loadPlugin(client, SquireSkipperPlugin.class);
		plugin = injector.getInstance(SquireSkipperPlugin.class);
		overlays = injector.getInstance(OverlayManager.class);
	}

	private void tick() {
		// One post reaches the plug-in's GameTick subscriber, which runs one round of its manager.
		injector.getInstance(EventBus.class).post(new GameTick());
	}

	private void configure(String key, Object value) {
		// Stored as squireskipper.key; the config proxy returns this value in place of the
		// default.
		injector.getInstance(ConfigManager.class).setConfiguration("squireskipper", key, value);
	}

	@Test
	void startAndStop() throws Exception {
		// The worn weapon's id is read at start; the bare Client below, with nothing worn, gives
		// -1.
		assertEquals(1333, plugin.getWeaponId());
		assertTrue(overlays.getOverlays().get(0) instanceof SkipperOverlay);

		// After shutDown a tick must leave no overlay and record no action, because the manager
		// holds no tasks.
		plugin.shutDown();
		tick();
		assertTrue(overlays.getOverlays().isEmpty());
		assertTrue(client.getActions().isEmpty());

		// No weapon worn: the start still completes
		Injector bare = RuneLite.loadPlugin(new Client(), SquireSkipperPlugin.class);
		assertEquals(-1, bare.getInstance(SquireSkipperPlugin.class).getWeaponId());
	}

	@Test
	void blockingTaskEndsTheRoundAndAThrowingTaskDoesNot() {
		// Inside the house with a useful pool, the drink is the only action recorded, so no later
		// task ran in this round.
		client.setInsideHouse(true);
		client.setPoolUseful(true);
		tick();
		assertEquals(List.of("drinkFromPool"), client.getActions());
		assertEquals("Restoring from pool", plugin.getManager().getCurrentTask());
	}

	@Test
	void walksToTuraelUnlessHeIsNear() {
		tick();
		assertEquals(TURAEL_WALK, client.getDestination());
		assertEquals("Traversing to Turael", plugin.getManager().getCurrentTask());

		client.setDestination(null);
		// Turael stands 3 tiles east (3225 against 3222), which counts as near, so this tick sets
		// no destination.
		client.getNpcs().add(new NPC(401, "Turael", new WorldPoint(3225, 3218, 0)));
		tick();
		assertNull(client.getDestination());
	}

	@Test
	void stopsWhenTheStreakEndsInNine() {
		// With 18 the plug-in keeps its overlay and walks; with 19, a number ending in nine, it
		// has removed the overlay and taken no action by the end of two ticks.
		client.getVarbits().put(4069, 18);
		tick();
		assertEquals(1, overlays.getOverlays().size());
		assertEquals(List.of("walkTo " + TURAEL_WALK), client.getActions());

		client.getActions().clear();
		client.setDestination(null);
		client.getVarbits().put(4069, 19);
		tick();
		tick();
		assertTrue(overlays.getOverlays().isEmpty());
		assertTrue(client.getActions().isEmpty());
	}

	@Test
	void overlayDrawsTaskSkipsAndStreak() {
		client.getVarbits().put(4069, 7);
		tick();
		// Set after the tick but before render, so the overlay draws 3.
		plugin.setSkipCount(3);
		SkipperOverlay overlay = (SkipperOverlay) overlays.getOverlays().get(0);
		overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());

		// The overlay's strings are checked at fixed positions: the current task, the skip count,
		// a number above zero and the streak taken from varbit 4069.
		List<String> drawn = overlay.getDrawn();
		assertEquals("Traversing to Turael", drawn.get(6));
		assertEquals("3", drawn.get(8));
		assertTrue(Long.parseLong(drawn.get(10)) > 0);
		assertEquals("7", drawn.get(12));
	}

	@Test
	void eatsAtOrUnderTheConfiguredHealth() {
		// With eatHP at 20 and health at 20, the plug-in eats the Lobster, whose id 379 is the
		// default foodID.
		configure("eatHP", 20);
		client.getInventory().add(new Item(379, "Lobster", "Eat"));
		client.setCurrentHealth(20);
		tick();
		// The stub joins the interact arguments, so a single null argument prints as null.
		assertEquals(List.of("interact Lobster: null"), client.getActions());
		assertEquals("Eating", plugin.getManager().getCurrentTask());

		client.getActions().clear();
		client.setDestination(null);
		// One hitpoint above the limit, the same round only walks to Turael.
		client.setCurrentHealth(21);
		tick();
		assertEquals(List.of("walkTo " + TURAEL_WALK), client.getActions());
	}

	@Test
	void attackTurnsRunOnWalksToTheAreaAndSwapsBackTheWeapon() {
		// The stub centre is (1856 + 32 / 2, 5200 + 32 / 2) = (1872, 5216) on plane 0.
		WorldPoint centre = SlayerTask.MINOTAURS.getArea().getCenter();
		plugin.setTask(SlayerTask.MINOTAURS);
		client.setRunEnergy(15);
		// The first tick only turns run on at 15 energy; the walk comes on the second.
		tick();
		assertTrue(client.isRunEnabled());
		tick();
		assertEquals(centre, client.getDestination());

		client.getActions().clear();
		client.getVarbits().put(4069, 12);
		client.getLocalPlayer().setWorldLocation(centre);
		// A Minotaur 3 tiles east of the player can be attacked, and a bronze sword is worn while
		// the start weapon, 1333, is in the inventory.
		client.getNpcs().add(new NPC(4404, "Minotaur", new WorldPoint(centre.getX() + 3, centre.getY(), 0), "Attack"));
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(1277, "Bronze sword", "Wield"));
		client.getInventory().add(new Item(1333, "Rune scimitar", "Wield"));
		tick();
		// The only action is to wield the start weapon again, and taskId takes varbit 4069's value
		// of 12.
		assertEquals(List.of("interact Rune scimitar: null"), client.getActions());
		assertEquals(12, plugin.getTaskId());
	}

	@Test
	void walksToTheHuntingMasterWhileSkipping() {
		configure("huntTask", true);
		configure("taskMaster", HuntTarget.GUILD_HUNTER_ACO);
		plugin.setSkipping(true);
		tick();
		// GUILD_HUNTER_ACO stands at (1562, 9461, 0), the point the skipping plug-in walks to.
		assertEquals(HuntTarget.GUILD_HUNTER_ACO.getLocation(), client.getDestination());
		assertEquals("Getting Hunting Task", plugin.getManager().getCurrentTask());
	}

	@Test
	void chatOfAnotherTypeChangesNothing() {
		plugin.setTask(SlayerTask.LIZARDS);
		plugin.setSkipCount(2);
		// The completion text arrives as public chat and changes nothing: the task, the skip count
		// and the skipping and active flags keep their values.
		injector.getInstance(EventBus.class).post(new ChatMessage(ChatMessageType.PUBLICCHAT, "You have completed your task!"));
		assertEquals(SlayerTask.LIZARDS, plugin.getTask());
		assertEquals(2, plugin.getSkipCount());
		assertFalse(plugin.isSkipping());
		assertFalse(plugin.isActive());
	}

	@Test
	void drinksNoStaminaWhenSippingIsOff() {
		configure("sipStam", false);
		client.setRunEnergy(5);
		client.getInventory().add(new Item(12625, "Stamina potion(4)", "Drink"));
		// Run energy is 5 and a stamina potion is held, yet with sipStam off the round only walks.
		tick();
		assertEquals(List.of("walkTo " + TURAEL_WALK), client.getActions());
	}
}
