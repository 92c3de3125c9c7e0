package com.amap.api.maps2d.model;

/** Stand-in for AMap 2D's marker image: the drawable resource it is made from. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
