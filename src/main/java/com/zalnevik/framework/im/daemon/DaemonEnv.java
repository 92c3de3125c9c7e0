package com.zalnevik.framework.im.daemon;

import android.content.Context;
import android.content.Intent;

/**
 * @ClassName DaemonEnv
 * @Description 保活环境: remembers the work service and starts it.
 */
public class DaemonEnv {

    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    /** Interval (ms) after which a stopped work service may be started again. */
    static int sWakeUpInterval;

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
    }

    /**
     * Starts the service; it is not bound, since the work service offers no binding.
     */
    public static void startServiceMayBind(Class<? extends AbsWorkService> serviceClass) {
        if (sApp == null) {
            return;
        }
        sApp.startService(new Intent(sApp, serviceClass));
    }
}
