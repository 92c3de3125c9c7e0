/*
 * Feeds one notification-type UMessage straight to the message handler App gave the PushAgent,
 * then checks the resulting notification and follows its tap. The body's title and text land in
 * the custom view, and custom becomes the chat_id extra of the opened intent.
 */
package com.zalnevik.imkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalnevik.imkotlin.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Receive an OS push and open it: the handler App registers shows builder 1 in the custom
 * notification layout, and a tap opens the main screen on the pushed chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushShowsNotificationAndTapOpensChat() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":"
                + "{\"ticker\":\"new message\",\"title\":\"Ann\",\"text\":\"hello\",\"custom\":\"42\",\"builder_id\":1,\"after_open\":\"go_custom\"}}"));

        // Calling handleMessage directly skips the push channel and exercises only App's handler.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification the manager holds.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.notification_view, shown.contentView.getLayoutId());
        // Applying the RemoteViews into a throwaway parent is how the test reads the texts they
        // set.
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Ann", ((TextView) content.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("hello", ((TextView) content.findViewById(R.id.notification_text)).getText().toString());

        shown.contentIntent.send();
        // Idling lets whatever the tap triggers on the main looper finish before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("chat_id"));
        // NEW_TASK is required because the start comes from outside an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
