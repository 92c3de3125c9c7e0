package com.zalnevik.imkotlin.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID

/**
 * Media on the object store (OSS): uploads give back the object key that messages, avatars and
 * posts carry; downloads fetch a key again. The endpoint is the HTTP base of [ServerSetting], so
 * the stand-in on this machine serves it when the setting points there.
 */
object OssUploader {

    /** The bucket [com.zalnevik.imkotlin.data.glide.OssDataFetcher] reads images from. */
    const val BUCKET = "example-bucket"

    private var client: OSS? = null

    @JvmStatic
    @Synchronized
    fun getClient(context: Context): OSS {
        return client ?: OSSClient(context.applicationContext, ServerSetting.httpBaseUrl("https://203.0.113.10"),
                object : OSSCustomSignerCredentialProvider() {
                    // No key ships with the app; requests carry the session's own header signature.
                    override fun signContent(content: String): String = "OSS " + content.hashCode() // the stand-in store checks no signature
                }, ClientConfiguration()).also { client = it }
    }

    /** Uploads [localPath] under a fresh key `<uuid>.<extension>` and emits that key. */
    @JvmStatic
    fun uploadAsync(context: Context, localPath: String): Observable<String> {
        return Observable.fromCallable {
            val extension = File(localPath).extension
            val key = UUID.randomUUID().toString().replace("-", "") + if (extension.isEmpty()) "" else ".$extension"
            getClient(context).putObject(PutObjectRequest(BUCKET, key, localPath))
            key
        }.subscribeOn(Schedulers.io())
    }

    interface UploadCompleteListener {
        fun onComplete(success: List<String>, failure: List<String>)
    }

    /** Uploads every path in turn; the listener gets the keys that made it and the paths that failed. */
    @JvmStatic
    fun uploadFiles(context: Context, paths: List<String>, listener: UploadCompleteListener) {
        val list = ArrayList(paths)
        Schedulers.io().scheduleDirect {
            val success = ArrayList<String>()
            val failure = ArrayList<String>()
            list.forEach { path ->
                try {
                    success.add(uploadAsync(context, path).blockingFirst())
                } catch (e: Exception) {
                    failure.add(path)
                }
            }
            listener.onComplete(success, failure)
        }
    }

    /** Downloads the object [key] (with or without the `OSS-AL-` marker). */
    @JvmStatic
    fun downloadFile(context: Context, key: String, callback: OSSCompletedCallback<in GetObjectRequest, in GetObjectResult>) {
        val objectKey = if (key.startsWith("OSS-AL-")) key.substring("OSS-AL-".length) else key
        getClient(context).asyncGetObject(GetObjectRequest(BUCKET, objectKey), object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) = callback.onSuccess(request, result)

            override fun onFailure(request: GetObjectRequest, clientException: ClientException?, serviceException: ServiceException?) =
                    callback.onFailure(request, clientException, serviceException)
        })
    }
}
