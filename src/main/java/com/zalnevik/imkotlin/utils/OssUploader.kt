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
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.util.UUID

/**
 * Media to and from the object store: a local file is put under a new key in the bucket the
 * Glide loader reads from ([BUCKET]), and the key is what callers store and send. The endpoint is
 * the HTTP base of [ServerSetting].
 */
object OssUploader {

    const val BUCKET = "example-bucket"

    interface UploadCompleteListener {
        fun onComplete(success: List<String>, failure: List<String>)
    }

    private var client: OSS? = null
    private var clientEndpoint: String? = null

    @JvmStatic
    @Synchronized
    fun getClient(context: Context): OSS {
        val endpoint = ServerSetting.httpBaseUrl("https://203.0.113.10")
        // One client per endpoint: a new setting (another stand-in) gets a new client.
        if (endpoint != clientEndpoint) client = null
        clientEndpoint = endpoint
        return client ?: OSSClient(context.applicationContext, endpoint,
            // The code names no credential source; the store it is pointed at takes unsigned requests.
            object : OSSCustomSignerCredentialProvider() {
                override fun signContent(content: String?): String = ""
            },
            // An IP endpoint gets the key as its path and the bucket in this Host header.
            ClientConfiguration().apply {
                isHttpDnsEnable = false
                ipWithHeader = BUCKET + "." + URI(endpoint).authority
            }).also { client = it }
    }

    /** A new key for a file: its kind's folder, a unique name, and the file's extension. */
    private fun newKey(filePath: String): String {
        val extension = filePath.substringAfterLast('.', "").lowercase()
        val folder = when (extension) {
            "mp4", "3gp" -> "video"
            "amr", "aac", "mp3" -> "voice"
            else -> "image"
        }
        return "$folder/${UUID.randomUUID()}" + if (extension.isEmpty()) "" else ".$extension"
    }

    /** Puts the file and emits its key on the main thread. */
    @JvmStatic
    fun upload(context: Context, filePath: String): Observable<String> =
        Observable.fromCallable {
            val key = newKey(filePath)
            getClient(context).putObject(PutObjectRequest(BUCKET, key, filePath))
            key
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** As [upload], through the SDK's own background task; the key is emitted on its thread. */
    @JvmStatic
    fun uploadAsync(context: Context, filePath: String): Observable<String> =
        Observable.create<String> { emitter ->
            val key = newKey(filePath)
            getClient(context).asyncPutObject(PutObjectRequest(BUCKET, key, filePath),
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        emitter.onNext(key)
                        emitter.onComplete()
                    }

                    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                        emitter.tryOnError(clientException ?: serviceException ?: ClientException("upload failed"))
                    }
                })
        }

    /** Puts every file, then reports the keys of those that went up and the paths of those that did not. */
    @JvmStatic
    fun uploadFiles(context: Context, filePaths: List<String>, listener: UploadCompleteListener) {
        Observable.fromCallable {
            val success = ArrayList<String>()
            val failure = ArrayList<String>()
            for (path in filePaths) {
                try {
                    val key = newKey(path)
                    getClient(context).putObject(PutObjectRequest(BUCKET, key, path))
                    success.add(key)
                } catch (e: Exception) {
                    failure.add(path)
                }
            }
            Pair(success, failure)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onComplete(it.first, it.second) }, { listener.onComplete(emptyList(), filePaths) })
    }

    /** Gets an object by its key (with or without the "OSS-AL-" marker); the callback hears the SDK's result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R : OSSRequest, S : OSSResult> downloadFile(context: Context, key: String, callback: OSSCompletedCallback<R, S>) {
        getClient(context).asyncGetObject(GetObjectRequest(BUCKET, key.removePrefix("OSS-AL-")),
            callback as OSSCompletedCallback<GetObjectRequest, GetObjectResult>)
    }
}
