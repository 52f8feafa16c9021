/*
 * Settings under the squireskipper group; each method's body gives the value used when nothing is
 * stored for its key.
 */
package gg.normetro.slayer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import skipper.attack.HuntTarget;

@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config {
	@ConfigItem(keyName = "foodID", name = "Food ID", description = "The id of the food to eat")
	default int foodID() {
		// The Lobster that the tests put in the inventory carries this id.
		return 379;
	}

	@ConfigItem(keyName = "eatHP", name = "Eat at HP", description = "Eat at or under this many hitpoints")
	default int eatHP() {
		// Inclusive: the test eats at 20 hitpoints with eatHP set to 20 and walks on at 21.
		return 10;
	}

	@ConfigItem(keyName = "sipStam", name = "Sip stamina", description = "Drink stamina potions")
	default boolean sipStam() {
		return false;
	}

	@ConfigItem(keyName = "huntTask", name = "Hunting task", description = "Fetch a hunting task while skipping")
	default boolean huntTask() {
		return false;
	}

	@ConfigItem(keyName = "huntTaskName", name = "Hunting task name", description = "The hunting task to stop on")
	default String huntTaskName() {
		// Empty until the user sets a name.
		return "";
	}

	@ConfigItem(keyName = "taskMaster", name = "Hunting master", description = "Who gives the hunting task")
	default HuntTarget taskMaster() {
		return HuntTarget.HUNTMASTER_GILMAN;
	}
}
