package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.standin.Places;

/**
 * Stand-in for AMap's location client (the served one needs the device's GPS and AMap's network
 * service, neither of which this host has). It wins over the served class of the same name, since
 * the app's own classes come first on the class path; the rest of the served location jar
 * (AMapLocation, AMapLocationClientOption, AMapLocationListener) is used as it is. A fix is the
 * position of {@link Places#device()}, told to the listener on the main thread: once for a
 * one-shot option, else every interval until stopped.
 */
public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        main.post(this::fix);
    }

    private void fix() {
        if (!started) {
            return;
        }
        double[] position = Places.device();
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setErrorCode(0);
        if (option.isOnceLocation()) {
            started = false;
        } else {
            main.postDelayed(this::fix, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
