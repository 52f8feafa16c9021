// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api.events;

public class GameTick {
}
