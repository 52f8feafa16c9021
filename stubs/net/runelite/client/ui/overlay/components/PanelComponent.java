// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    /**
     * Starts as null here, unlike RuneLite, which starts it at the standard panel width.
     */
    @Setter
    private Dimension preferredSize;
}
