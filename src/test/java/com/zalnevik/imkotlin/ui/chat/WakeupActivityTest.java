package com.zalnevik.imkotlin.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.zalnevik.imkotlin.data.message.ConnectedEvent;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Open from a link: the link resolves to WakeupActivity, which keeps its parameters and opens
 * the welcome screen with them; welcome then waits for the IM link before moving on.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeupActivityTest {

    @Test
    public void linkParametersReachWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imkotlin://wakeup?group_info=G42"));
        // Resolution goes through the manifest's intent filters, so this fails if the wakeup
        // filter's scheme or host changes.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(WakeupActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(WakeupActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored and forwarded value is only the link's query part, group_info=G42, not the
        // whole URI.
        assertEquals("group_info=G42", app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .getString("SHARED_IM_ADD_GROUP_PARAMS", null));
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("group_info=G42", welcome.getStringExtra("AR_BUNDLE_FROM_WAKE_UP"));

        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals("group_info=G42", screen.wakeParams);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity already popped welcome's own intent above, so null here means
        // welcome started nothing while the link is down.
        assertNull("waits for the IM link", shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Posting on the default bus only reaches welcome if it subscribed during setup(). After
        // one idle, it is expected to be finishing.
        EventBus.getDefault().post(new ConnectedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("moves on once connected", screen.isFinishing());
    }
}
