package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Stand-in for JCameraView's camera view (com.cjt2325.cameralibrary, not served by any registry; the
 * camera is a device this host lacks). A plain dark field stands for the preview, with the view's own
 * capture button ("拍照") at its bottom: a tap while the preview is open takes a still frame, a plain
 * bitmap of the view's size, and hands it to the listener as the camera would. No recording: the
 * screen that shows it asks for photos only.
 */
public class JCameraView extends FrameLayout {

    private JCameraListener listener;
    private boolean previewing;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        Button capture = new Button(context);
        capture.setText("拍照");
        capture.setOnClickListener(v -> capture());
        addView(capture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** Opens the preview; the screen calls it from its own onResume. */
    public void onResume() {
        previewing = true;
    }

    /** Closes the preview, so no frame is taken while the screen is away. */
    public void onPause() {
        previewing = false;
    }

    private void capture() {
        if (!previewing || listener == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(0x30, 0x30, 0x30));
        listener.captureSuccess(frame);
    }
}
