/* Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing, not served by any registry), the
 * camera QR scanner. There is no camera here: the fragment shows the layout it was given (or a plain
 * view), and a camera frame is handed in through decode(Bitmap), which zxing core reads; the result
 * goes to the AnalyzeCallback as a scan would. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    /** Reads a QR code in frame (one camera frame) and reports the text, or the failure. */
    public void decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text = read(width, height, pixels, hints);
        if (text == null) {
            // A frame filled by the code alone, as a card held to the camera: zxing's detector
            // misses some clean codes that its pure-barcode reading gets.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            text = read(width, height, pixels, hints);
        }
        if (text == null) {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }

    private static String read(int width, int height, int[] pixels, Map<DecodeHintType, Object> hints) {
        try {
            return new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
