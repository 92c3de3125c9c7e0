package com.zalnevik.framework.im.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * @ClassName AbsWorkService
 * @Description 保活服务基类: on each start it asks the subclass whether to stop or whether its work
 * already runs, and starts the work otherwise; it stays sticky so the system restarts it.
 */
public abstract class AbsWorkService extends Service {

    /** true: stop the service; false: the work should run; null: do nothing. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** true: running; false: not running; null: unknown. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null) {
            if (shouldStop) {
                stopWork(intent, flags, startId);
                stopSelf();
            } else {
                Boolean running = isWorkRunning(intent, flags, startId);
                if (running == null || !running) {
                    startWork(intent, flags, startId);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }
}
