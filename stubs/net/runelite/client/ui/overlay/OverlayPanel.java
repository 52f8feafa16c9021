// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public abstract class OverlayPanel extends Overlay {
    private static final int LINE_HEIGHT = 16;

    protected final PanelComponent panelComponent = new PanelComponent();
    // Each text the last render drew, top to bottom
    @Getter
    private final List<String> drawn = new ArrayList<>();

    // Draws the panel's titles and lines as text, then clears them for the next frame
    @Override
    public Dimension render(Graphics2D graphics) {
        List<LayoutableRenderableEntity> children = panelComponent.getChildren();
        int width = panelComponent.getPreferredSize().width;
        // Height is 16 per child plus 8 (three children give 56), and the right text starts at
        // half width; RuneLite measures text with font metrics and right-aligns it instead.
        Dimension size = new Dimension(width, children.size() * LINE_HEIGHT + 8);
        graphics.setColor(new Color(30, 30, 30));
        graphics.fillRect(0, 0, size.width, size.height);
        drawn.clear();
        int y = 4;
        for (LayoutableRenderableEntity child : children) {
            y += LINE_HEIGHT;
            if (child instanceof TitleComponent title) {
                graphics.setColor(title.getColor());
                draw(graphics, title.getText(), 4, y);
            } else if (child instanceof LineComponent line) {
                graphics.setColor(Color.WHITE);
                draw(graphics, line.getLeft(), 4, y);
                draw(graphics, line.getRight(), width / 2, y);
            }
        }
        children.clear();
        return size;
    }

    private void draw(Graphics2D graphics, String text, int x, int y) {
        String shown = text == null ? "" : text;
        graphics.drawString(shown, x, y);
        drawn.add(shown);
    }
}
