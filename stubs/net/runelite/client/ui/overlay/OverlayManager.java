// Stand-in for the game client: written from the plug-in's callers, not the client's code.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

@Getter
@Singleton
public class OverlayManager {
    private final List<Overlay> overlays = new ArrayList<>();

    /**
     * Appends even a duplicate, unlike RuneLite's manager, which rejects an overlay it already
     * holds.
     */
    public void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public void remove(Overlay overlay) {
        overlays.remove(overlay);
    }
}
