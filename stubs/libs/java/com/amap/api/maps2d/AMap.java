package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap 2D's map controller (the served one draws tiles from AMap's service). It keeps
 * the camera, markers and style; a camera move tells the camera listener at once and, as the real
 * animation ends, once more on the main thread; a screenshot is the map view's placeholder drawn
 * into a bitmap.
 */
public final class AMap {

    private static final float MAX_ZOOM = 19f;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraListener;

    AMap(MapView view) {
        this.view = view;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Math.min(update.zoom, MAX_ZOOM);
        camera = update.position != null
                ? new CameraPosition(update.position.target, zoom, update.position.tilt, update.position.bearing)
                : new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
        view.invalidate();
        CameraPosition moved = camera;
        if (cameraListener != null) {
            cameraListener.onCameraChange(moved);
        }
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChangeFinish(moved);
            }
        });
    }

    /** Draws the map view into a bitmap and hands it over on the main thread. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        main.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }
}
