/*
 * Read at run time by TaskManager, which orders rounds and ends them by it, and by SquirePlugin,
 * which chooses the tasks to register on the EventBus.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Describes a task: its name, its place in a round and whether it listens to events
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
	String name();

	// Higher runs first
	int priority() default 0;

	// When the task acts, the round ends with it
	boolean blocking() default false;

	// The task is registered on the EventBus while the plug-in runs
	boolean register() default false;
}
