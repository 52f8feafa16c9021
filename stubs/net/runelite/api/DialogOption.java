// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api;

public enum DialogOption {
    NPC_CONTINUE,
    PLAYER_CONTINUE,
    CHAT_OPTION_ONE
}
