package com.amap.api.maps2d.model;

/** Stand-in for AMap 2D's map point (the served map2d jar is left out: its map needs AMap's tile service). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
