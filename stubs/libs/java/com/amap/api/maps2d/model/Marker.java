package com.amap.api.maps2d.model;

/**
 * Stand-in for AMap 2D's marker: a point on the map, or one pinned to a pixel of the map view
 * (where it stays while the map moves).
 */
public final class Marker {
    private final MarkerOptions options;
    private LatLng position;
    private int[] pixels;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new int[]{x, y};
    }
}
