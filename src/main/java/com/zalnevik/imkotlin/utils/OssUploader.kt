package com.zalnevik.imkotlin.utils

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Media goes to the object store and travels in messages and posts by its object key; Glide
 * (OssDataFetcher) and the players read it back from the same bucket.
 */
object OssUploader {

    private const val BUCKET = "example-bucket"
    private const val ENDPOINT = "https://203.0.113.10"

    @Volatile
    private var client: OSS? = null
    private var clientEndpoint: String? = null

    /**
     * One client per endpoint: it holds the connection pool and the credentials. The endpoint is
     * an IP address: for one the SDK sends the Host header it is given, and writes the object's
     * path as "//key", which only a full URL in the request line (proxy form, to the endpoint
     * itself) carries to the store intact.
     */
    @Synchronized
    fun getClient(context: Context): OSS {
        val endpoint = ServerSetting.httpBaseUrl(ENDPOINT)
        client?.let { if (endpoint == clientEndpoint) return it }
        val uri = Uri.parse(endpoint)
        val configuration = ClientConfiguration().apply {
            ipWithHeader = uri.authority
            if (uri.scheme == "http") {
                proxyHost = uri.host
                proxyPort = if (uri.port > 0) uri.port else 80
            }
        }
        return OSSClient(context.applicationContext, endpoint,
                OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET"), configuration)
                .also { client = it; clientEndpoint = endpoint }
    }

    /**
     * Uploads the local file under a new key and emits that key once, then completes. The key
     * keeps the file's extension so players and viewers can tell the type.
     */
    fun uploadAsync(context: Context, localPath: String): Observable<String> {
        return Observable.create { emitter ->
            val key = objectKey(localPath)
            getClient(context).asyncPutObject(PutObjectRequest(BUCKET, key, localPath),
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                            emitter.onNext(key)
                            emitter.onComplete()
                        }

                        override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                            emitter.tryOnError(clientException ?: serviceException ?: IOException("upload failed: $localPath"))
                        }
                    })
        }
    }

    /**
     * Uploads every file and reports once, with the keys of the uploaded ones and the paths of
     * the failed ones, each in the order given.
     */
    fun uploadFiles(context: Context, paths: List<String>, listener: UploadCompleteListener) {
        val success = ArrayList<String>()
        val failure = ArrayList<String>()
        Observable.fromIterable(paths)
                .concatMap { path ->
                    uploadAsync(context, path)
                            .doOnNext { success.add(it) }
                            .onErrorResumeNext { _: Throwable -> failure.add(path); Observable.empty<String>() }
                }
                .subscribe({}, {}, { listener.onComplete(success, failure) })
    }

    /** Downloads the object of the key; the callback gets the GetObjectResult with its stream. */
    @Suppress("UNCHECKED_CAST")
    fun downloadFile(context: Context, key: String, callback: OSSCompletedCallback<*, *>) {
        getClient(context).asyncGetObject(GetObjectRequest(BUCKET, key),
                callback as OSSCompletedCallback<GetObjectRequest, GetObjectResult>)
    }

    private fun objectKey(localPath: String): String {
        val ext = File(localPath).extension
        return UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext"
    }

    interface UploadCompleteListener {
        fun onComplete(success: List<String>, failure: List<String>)
    }
}
