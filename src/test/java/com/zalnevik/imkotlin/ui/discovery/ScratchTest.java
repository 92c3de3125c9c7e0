package com.zalnevik.imkotlin.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.di.module.AppModule;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static void dump(android.view.View v) {
        if (v instanceof TextView) System.out.println("TEXT=" + ((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
    @Test
    public void detail() throws Exception {
        StubServer server = StubServer.start(0, 0);
        System.setProperty("imkotlin.server", server.setting());
        android.app.Application app = RuntimeEnvironment.getApplication();
        Users.User a = server.users.register("86", "13800000001");
        a.nickName = "A";
        long sessionId = server.im.newSession(a.uin);
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putString("SHARED_CLIENT_PKG_COMMON", new Gson().toJson(new ClientPkgBodyComm(sessionId, 0, 0, a.uin, 1)))
                .putString("SHARED_USER_INFO", "{\"uin\":" + a.uin + ",\"nickName\":\"A\",\"smallAvatarUrl\":\"\"}")
                .commit();
        SocialApi api = AppModule.provideApiService(app);
        api.postFriendCircle(new ReqFriendCircle("hello", 0, new ReqFriendCircle.LocationBean(), null, null, null)).blockingFirst();
        Intent intent = new Intent(app, FriendsCircleDetailActivity.class).putExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", 1);
        FriendsCircleDetailActivity act = Robolectric.buildActivity(FriendsCircleDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        dump(act.getWindow().getDecorView());
        NoticeActivity n = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        System.out.println("NOTICE ok");
        server.stop();
    }
}
