// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;
}
