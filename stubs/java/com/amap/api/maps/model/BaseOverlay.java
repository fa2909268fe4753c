// Stand-in for the AMap 3D map SDK: BaseOverlay, the common base of the shapes on a map.
package com.amap.api.maps.model;

public abstract class BaseOverlay {
    private static int next;
    protected final String id;
    /** Called with this overlay when it is removed, so the map forgets it. */
    private final java.util.function.Consumer<Object> onRemove;

    protected BaseOverlay(String kind, java.util.function.Consumer<Object> onRemove) {
        synchronized (BaseOverlay.class) {
            this.id = kind + (next++);
        }
        this.onRemove = onRemove;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (onRemove != null) onRemove.accept(this);
    }
}
