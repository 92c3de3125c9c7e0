/*
 * Runs the application Robolectric creates from the manifest and checks what startup leaves
 * behind: an IMService start request, an activity injector, the welcome route, two saved
 * preferences, and the RxJava error handler. The second test swaps the current thread's uncaught
 * handler to see which errors that handler passes on.
 */
package com.zalnevik.imkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Start the app: the manifest's App runs whole (IM service asked for, DI, routes, push
 * registration, start flags), and the RxJava error handler it installs sorts undeliverable errors.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWhole() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Idling the main looper runs work posted during startup before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(IMService.class.getName(), service.getComponent().getClassName());
        assertNotNull("activity injector", app.activityInjector());
        com.alibaba.android.arouter.facade.Postcard welcome = ARouter.getInstance().build("/welcome/index");
        // completion fills the postcard from the route table; getDestination is only set after it.
        LogisticsCenter.completion(welcome);
        assertSame(WelcomeActivity.class, welcome.getDestination());

        SharedPreferences prefs = app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("SHARED_NEED_LOAD_CONTACT", false));
        // Any non-null token passes, since only the presence of a stored token is checked.
        assertNotNull("push device token", prefs.getString("device_token", null));
    }

    @Test
    public void undeliverableErrors() {
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Recording into the AtomicReference means whatever onError hands to the thread's handler
        // is captured instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.set(e));
        try {
            RxJavaPlugins.onError(new UndeliverableException(new IOException("dropped link")));
            RxJavaPlugins.onError(new InterruptedException());
            assertNull("IO and interruption are dropped", uncaught.get());

            IllegalStateException bug = new IllegalStateException("bug");
            RxJavaPlugins.onError(new UndeliverableException(bug));
            assertSame("programming errors reach the thread's handler, unwrapped", bug, uncaught.get());
        } finally {
            // Restoring the previous handler in finally keeps the swap from reaching later tests
            // on this thread.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }
}
