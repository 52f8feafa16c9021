/*
 * A unit of work that a TaskManager runs each round; sleep only works after TaskManager.add has
 * set manager.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
	TaskManager manager;

	// Returns true when the task acted this round
	public abstract boolean run();

	// Holds the task loop for that many game ticks
	protected void sleep(int ticks) {
		manager.sleep(ticks);
	}
}
