/*
 * Turns each class that a subclass lists in tasks() into an instance from the Guice injector,
 * gives them all to one TaskManager and puts on the EventBus those whose TaskDesc asks for it.
 * Each GameTick the bus delivers runs one round of that manager. forceStop, which shutDown also
 * reaches, empties the manager and takes those tasks off the bus. The running flag makes the
 * teardown happen once however often it is called.
 */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// Base of the Squire plug-ins: builds the tasks that tasks() lists and runs a round of them each game tick
public abstract class SquirePlugin extends Plugin {
	@Getter
	private final TaskManager manager = new TaskManager();
	@Getter
	private boolean paintDisabled;
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	private final List<Task> registered = new ArrayList<>();
	private boolean running;

	/**
	 * Every class listed must extend Task and carry TaskDesc, since startUp casts each instance
	 * and reads the annotation without a check.
	 */
	protected abstract Class<?>[] tasks();

	protected void onStart() {
	}

	protected void onStop() {
	}

	@Override
	public void startUp() {
		for (Class<?> type : tasks()) {
			// The task comes from Guice, so its injected fields are filled before the manager or
			// the bus sees it.
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
				registered.add(task);
			}
		}
		// Set before onStart, so a forceStop called from inside onStart still finds running true
		// and tears down.
		running = true;
		onStart();
	}

	@Override
	public void shutDown() {
		forceStop();
	}

	// Stops the plug-in once: the tasks leave, so no later tick runs one
	public void forceStop() {
		if (!running) {
			return;
		}
		running = false;
		manager.clear();
		// Only the tasks that startUp registered are taken off the bus; the plug-in stays
		// registered, and later ticks run an empty manager.
		registered.forEach(eventBus::unregister);
		registered.clear();
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		manager.run();
	}
}
