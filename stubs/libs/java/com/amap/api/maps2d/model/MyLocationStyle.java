/*
 * Only stores the chosen style and has none of the getters AMap's class has.
 */
package com.amap.api.maps2d.model;

/** Stand-in for AMap 2D's style of the device's own position on the map. */
public final class MyLocationStyle {
    private int myLocationType;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;
    private boolean showMyLocation;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
