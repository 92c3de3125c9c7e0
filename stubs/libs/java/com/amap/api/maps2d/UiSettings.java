/*
 * Only stores the flags; AMap's own class acts on them.
 */
package com.amap.api.maps2d;

/** Stand-in for AMap 2D's map gesture and control settings. */
public final class UiSettings {
    private boolean zoomInByScreenCenter;
    private boolean zoomControlsEnabled = true;

    public void setZoomInByScreenCenter(boolean enabled) {
        zoomInByScreenCenter = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
