// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    /**
     * This stub has no white default, unlike RuneLite's builder, so an unset color stays null.
     */
    private final Color color;
}
