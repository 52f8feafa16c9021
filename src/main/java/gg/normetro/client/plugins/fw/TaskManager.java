/*
 * Keeps its tasks sorted by descending priority, and on each run call either spends one tick of a
 * pending sleep or walks the list once. A task that throws is logged and skipped, one that acts
 * becomes currentTask, and a blocking one that acts ends the round early.
 */
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

// Runs the plug-in's tasks once each game tick, highest priority first
public class TaskManager {
	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;
	@Getter
	private String currentTask;

	public void add(Task task) {
		task.manager = this;
		tasks.add(task);
		// A stable sort: tasks of one priority keep the order they were added in
		tasks.sort(Comparator.comparingInt(t -> -describe(t).priority()));
	}

	// Removes every task; a round under way ends with the task that is running
	public void clear() {
		tasks.clear();
		sleepTicks = 0;
	}

	void sleep(int ticks) {
		// Replaces any pending count rather than adding to it, so sleep(2) makes the next two run
		// calls return at once.
		sleepTicks = ticks;
	}

	// One round: each task in order until a blocking one acts
	public void run() {
		if (sleepTicks > 0) {
			sleepTicks--;
			return;
		}
		for (int i = 0; i < tasks.size(); i++) {
			Task task = tasks.get(i);
			TaskDesc desc = describe(task);
			boolean acted;
			try {
				acted = task.run();
			} catch (Exception e) {
				Log.info(desc.name() + " failed: " + e);
				continue;
			}
			if (acted) {
				currentTask = desc.name();
				if (desc.blocking()) {
					return;
				}
			}
		}
	}

	private static TaskDesc describe(Task task) {
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
