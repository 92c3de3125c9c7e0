/*
 * Opens a moment's media screens through their ARouter routes, backed by a stub server. Each test
 * navigates a route and pops the intent that navigation started from the application shadow. It
 * then builds that activity and inspects either the image viewer's pager and view model or the
 * path handed to the VideoView. One video test first uploads a small file, so the player has an
 * object key to download. Setup points ServerSetting at the server and grants storage permissions.
 * Teardown stops the server and destroys ARouter, so the next test's App can init it again.
 */
package com.zalnevik.imkotlin.ui.discovery;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel;
import com.zalnevik.imkotlin.ui.user.PlayVideoActivity;
import com.zalnevik.imkotlin.utils.OssUploader;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.imkotlin.utils.file.FileUtils;
import com.zalnevik.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import android.Manifest;
import android.widget.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A moment's media opened as its callers open them: the image viewer with the joined big images
 * and the tapped index, the video player with an object key fetched from the object store.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        // Set before any route is navigated or upload made, so everything built afterwards sees
        // this server's setting.
        System.setProperty(ServerSetting.PROPERTY, server.setting());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy only takes effect in debug mode, so debug is switched on first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** What the route started, built and shown. */
    private <T extends android.app.Activity> T open(Class<T> type) {
        // A navigation without a context starts its screen from the application, so the intent is
        // taken from the application shadow; a route that leads to another class fails here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void imageViewer_opensOnTheTappedPicture() {
        // Three names joined by ';' with index 1: the pager must get three pages and open on the
        // second one.
        ARouter.getInstance().build("/friend_circle/image")
                .withString("AR_BUNDLE_IMG_LIST", "a.jpg;b.jpg;c.jpg")
                .withInt("AR_BUNDLE_IMG", 1)
                .navigation();
        ImgsShowActivity viewer = open(ImgsShowActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_img);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImgsShowlViewModel vm = viewer.getViewModelProvider().get(ImgsShowlViewModel.class);
        // For this list and index, the view model's width and height observables are pinned at 2
        // and 3.
        assertEquals(2, (int) vm.getWidth().get());
        assertEquals(3, (int) vm.getHeight().get());
    }

    @Test
    public void videoPlayer_downloadsTheKeyThenPlaysTheFile() throws Exception {
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // Eight bytes are written so that the downloaded copy can be checked by its length below.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // blockingFirst waits for the upload and returns the object key that the player is handed
        // as its URL.
        String key = OssUploader.uploadAsync(app, clip.getAbsolutePath()).blockingFirst();

        ARouter.getInstance().build("/play_video/index").withString("AR_BUNDLE_PLAY_URL", key).navigation();
        PlayVideoActivity player = open(PlayVideoActivity.class);
        VideoView video = player.findViewById(R.id.videoView);
        File cached = new File(FileUtils.getVideoDir(app), key);
        // Polls for up to 20 s, idling the main looper and sleeping 20 ms each round, until the
        // VideoView has a path; on timeout the assertion below fails.
        long end = System.currentTimeMillis() + 20_000;
        while (shadowOf(video).getVideoPath() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The player must play the copy cached under the app's video directory, named by the key,
        // and that copy must hold all 8 uploaded bytes.
        assertEquals(cached.getCanonicalPath(), shadowOf(video).getVideoPath());
        assertEquals(8, cached.length());
    }

    @Test
    public void videoPlayer_playsALocalPathAsGiven() {
        // With AR_BUNDLE_IS_LOCAL_URL true, the given path reaches the VideoView unchanged; the
        // file does not have to exist.
        ARouter.getInstance().build("/play_video/index")
                .withString("AR_BUNDLE_PLAY_URL", "/sdcard/clip.mp4")
                .withBoolean("AR_BUNDLE_IS_LOCAL_URL", true)
                .navigation();
        VideoView video = open(PlayVideoActivity.class).findViewById(R.id.videoView);
        assertEquals("/sdcard/clip.mp4", shadowOf(video).getVideoPath());
    }
}
