package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Turael", blocking = true)
public class TraversingToTurael extends Task {
	private final SquireSkipperConfig config;
	private final SquireSkipperPlugin plugin;
	private static int[] ints;
	
	static {
		TraversingToTurael.initInts();
	}

	@Inject
	public TraversingToTurael(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run() {
		if (plugin.isLocked()) {
			return ints[0] != 0;
		}
		if (!Movement.shouldWalk()) {
			return ints[0] != 0;
		}
		if (isNull(plugin.getTask())) {
			if (isNull(NPCs.getNearest(ints[2]))) {
				Movement.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
				return ints[1] != 0;
			}
		}
		return ints[0] != 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}
	
private static void initInts() {
	ints = new int[5];
	ints[0] = (0x98 ^ 0x9C) & ~(0xBD ^ 0xB9);
	ints[1] = " ".length();
	ints[2] = -(~0x100 & 0x634D) & (~0x1802 & 0x7BDF);
	ints[3] = ~0x208C & 0x2BFE;
	ints[4] = ~0x200 & 0xFD0;
}
}
