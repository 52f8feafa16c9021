/*
 * Drives a bare TaskManager by hand with tasks that append to a shared static list, which is
 * cleared before each test. One test checks priority order, with ties kept in the order the tasks
 * were added. The other checks that a sleep set during a round holds the following run calls.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskManagerTest {
	private static final List<String> ran = new ArrayList<>();

	// Records its name and does not act
	abstract static class Recording extends Task {
		@Override
		public boolean run() {
			ran.add(getClass().getAnnotation(TaskDesc.class).name());
			return false;
		}
	}

	@TaskDesc(name = "low")
	static class Low extends Recording {
	}

	@TaskDesc(name = "high", priority = 5)
	static class High extends Recording {
	}

	@TaskDesc(name = "sleeper", priority = 5)
	static class Sleeper extends Task {
		@Override
		public boolean run() {
			ran.add("sleeper");
			sleep(2);
			return true;
		}
	}

	private final TaskManager manager = new TaskManager();

	@BeforeEach
	void clear() {
		ran.clear();
	}

	@Test
	void runsByPriorityThenInTheOrderAdded() {
		manager.add(new Low());
		manager.add(new High());
		manager.add(new Sleeper());
		manager.run();
		// High and Sleeper share priority 5, so High, added first, runs first; Sleeper acts but is
		// not blocking, so Low still runs.
		assertEquals(List.of("high", "sleeper", "low"), ran);
	}

	@Test
	void sleepHoldsTheLoopForThatManyTicks() {
		manager.add(new Sleeper());
		manager.run();
		// The second and third calls only count the sleep down from 2 to 0; the fourth runs
		// Sleeper again.
		manager.run();
		manager.run();
		assertEquals(List.of("sleeper"), ran);
		manager.run();
		assertEquals(List.of("sleeper", "sleeper"), ran);
	}
}
