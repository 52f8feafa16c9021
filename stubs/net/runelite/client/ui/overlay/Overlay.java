// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Setter;

@Setter
public abstract class Overlay {
    private OverlayPosition position;

    public abstract Dimension render(Graphics2D graphics);
}
