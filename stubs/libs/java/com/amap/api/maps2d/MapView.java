package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for AMap 2D's map view (the served map2d jar is left out of the build: its map draws
 * tiles fetched from AMap's service and never answers a screenshot on this host). It draws a plain
 * placeholder: a grey field with the coordinates the camera looks at. The lifecycle calls the
 * activity forwards have nothing to keep.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(32);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng target = map.getCameraPosition().target;
        canvas.drawText(String.format(java.util.Locale.ROOT, "%.4f, %.4f", target.latitude, target.longitude),
                getWidth() / 2f, getHeight() / 2f, text);
    }
}
