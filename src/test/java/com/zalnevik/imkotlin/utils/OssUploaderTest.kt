/*
 * Uploads a file through OssUploader to a StubServer started fresh for each test, waits for the
 * returned key, then downloads by that key. The test compares the bytes. The upload's result is
 * collected by pumping the main looper, and the download's callback completes a future that the
 * test thread blocks on.
 */
package com.zalnevik.imkotlin.utils

import android.app.Application
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.zalnevik.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Media of a chat message goes to the object store under a fresh key, which is what the message
 * carries; the other party fetches the same bytes back by that key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OssUploaderTest {

    private lateinit var server: StubServer

    @Before
    fun startStandIn() {
        server = StubServer.start(0, 0)
        System.setProperty(ServerSetting.PROPERTY, server.setting())
    }

    @After
    fun stopStandIn() {
        server.stop()
        // Clearing the property keeps later tests from reaching a stopped server.
        System.clearProperty(ServerSetting.PROPERTY)
    }

    @Test
    fun uploadedFile_comesBackByItsKey() {
        val app = RuntimeEnvironment.getApplication()
        // The bytes follow the pattern 0, 7, 14 and so on, wrapping through toByte, so index 37
        // gives 259, stored as 3. Any mix-up of content shows in the comparison.
        val bytes = ByteArray(300) { (it * 7).toByte() }
        val file = File(app.cacheDir, "voice.amr").apply { writeBytes(bytes) }

        var uploaded: String? = null
        // The subscriber stores the emitted key, and the polling loop below waits for it.
        OssUploader.uploadAsync(app, file.absolutePath).subscribe { uploaded = it }
        val end = System.currentTimeMillis() + 10_000
        while (uploaded == null && System.currentTimeMillis() < end) {
            // Lets work posted to the main thread run so the upload result can be delivered.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If no key arrived within 10 seconds, !! throws here and fails the test.
        val key = uploaded!!

        // The key keeps the file's extension.
        assertTrue(key.endsWith(".amr"))
        // The future moves the callback's result to the test thread, which blocks on get below.
        val fetched = CompletableFuture<ByteArray>()
        OssUploader.downloadFile(app, key, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                fetched.complete(result.objectContent.readBytes())
            }

            override fun onFailure(request: GetObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                fetched.completeExceptionally(clientException ?: serviceException)
            }
        })
        // get times out after 10 seconds with a TimeoutException if neither callback fires.
        assertArrayEquals(bytes, fetched.get(10, TimeUnit.SECONDS))
    }
}
