// Stand-in for the AMap 3D map SDK: TileOverlay, a tile layer (heat map) on the map.
package com.amap.api.maps.model;

import java.util.function.Consumer;

public final class TileOverlay extends BaseOverlay {
    private final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options, Consumer<Object> onRemove) {
        super("TileOverlay", onRemove);
        this.options = options;
    }

    public TileOverlayOptions getOptions() { return options; }
    public void setVisible(boolean visible) { options.visible(visible); }
    public boolean isVisible() { return options.isVisible(); }
}
