// Stand-in for the AMap 3D map SDK: TileOverlayOptions, what a tile layer (heat map) is made from.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private HeatmapTileProvider tileProvider;
    private boolean visible = true;

    public TileOverlayOptions tileProvider(HeatmapTileProvider provider) { this.tileProvider = provider; return this; }
    public TileOverlayOptions visible(boolean visible) { this.visible = visible; return this; }
    public HeatmapTileProvider getTileProvider() { return tileProvider; }
    public boolean isVisible() { return visible; }
}
