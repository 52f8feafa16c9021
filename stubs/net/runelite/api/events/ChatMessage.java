// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.ChatMessageType;

/**
 * Holds only a type and a message, where RuneLite's ChatMessage also carries the sender, name and
 * timestamp.
 */
@Value
public class ChatMessage {
    ChatMessageType type;
    String message;
}
