package com.zalnevik.imkotlin.ui.user;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.zalnevik.imkotlin.utils.OssUploader;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a moment's video (`/play_video/index`): the clip named by its object key is fetched
 * from the store into the video folder once, then played from there.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty("imkotlin.server", server.setting());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("imkotlin.server");
    }

    @Test
    public void aStoredClipIsFetchedThenPlayed() throws Exception {
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        File local = File.createTempFile("clip", ".mp4");
        Files.write(local.toPath(), clip);
        String key = OssUploader.INSTANCE.uploadAsync(app, local.getAbsolutePath()).blockingFirst();

        Robolectric.buildActivity(PlayVideoActivity.class, play(key)).setup();

        File cached = new File(FileUtils.getVideoDir(app), key);
        long end = System.currentTimeMillis() + 5000;
        while (!(cached.exists() && cached.length() == clip.length) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertArrayEquals(clip, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void aNameOutsideTheVideoFolderIsNotFetched() throws Exception {
        File outside = new File(FileUtils.getVideoDir(app).getParentFile(), "escape.mp4");
        Robolectric.buildActivity(PlayVideoActivity.class, play("../escape.mp4")).setup();
        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        assertFalse(outside.exists());
    }

    private Intent play(String key) {
        return new Intent(app, PlayVideoActivity.class).putExtra("AR_BUNDLE_PLAY_URL", key);
    }
}
