/*
 * Sends plug-in messages at info level to an SLF4J logger named Squire.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {
	private static final Logger log = LoggerFactory.getLogger("Squire");

	public static void info(String message) {
		log.info(message);
	}
}
