package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Stand-in for JCameraView's capture listener (com.cjt2325.cameralibrary, not served by any
 * registry): what the camera view hands its screen. Photos only, as the one screen that listens asks.
 */
public interface JCameraListener {

    /** A still frame the camera took. */
    void captureSuccess(Bitmap bitmap);
}
