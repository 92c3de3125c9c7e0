/*
 * Glide fetcher that downloads an object from Alibaba OSS and hands Glide its content stream.
 * loadData strips the "OSS-AL-" marker to get the object key, makes a synchronous getObject call
 * on the client from OssUploader, and stores the response stream in a field before passing it to
 * the callback. cleanup later closes that same stream. Client, service and I/O failures are each
 * logged and reported through onLoadFailed, so Glide always gets either data or an error.
 */
package com.zalnevik.imkotlin.data.glide

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.zalnevik.imkotlin.utils.OssUploader
import com.xm.xlog.XLog
import java.io.IOException
import java.io.InputStream

class OssDataFetcher(private val context: Context, private val model: String, private val width: Int, private val height: Int) : DataFetcher<InputStream> {

    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val client = OssUploader.getClient(context)

        // Example: "OSS-AL-a/b.png" becomes the key "a/b.png"; a model without the prefix is used
        // unchanged as the key.
        val url: String = if (model.startsWith("OSS-AL-")) {
            model.substring("OSS-AL-".length, model.length)
        } else {
            model
        }

        XLog.log("OOSDataFetcher", "Url: $url")

        // 构造下载文件请求
        val get = GetObjectRequest("example-bucket", url)

        try {
            val result = client.getObject(get)
            XLog.log("OOSDataFetcher", "Content-Length: " + result.contentLength)

            // Kept in the field so cleanup can close it once Glide has consumed the data.
            stream = result.objectContent
            callback.onDataReady(stream)

            // Metadata is read only for logging, after the callback has already received the
            // stream.
            val metadata = result.metadata
            val contentType = metadata.contentType
            XLog.log("OOSDataFetcher", "ContentType: $contentType")

        } catch (clientException: ClientException) {
            clientException.printStackTrace()
            callback.onLoadFailed(clientException)
        } catch (serviceException: ServiceException) {

            XLog.log("OOSDataFetcher", "RequestId: " + serviceException.requestId)
            XLog.log("OOSDataFetcher", "ErrorCode: " + serviceException.errorCode)
            XLog.log("OOSDataFetcher", "HostId: " + serviceException.hostId)
            XLog.log("OOSDataFetcher", "RawMessage: " + serviceException.rawMessage)
            callback.onLoadFailed(serviceException)
        } catch (e: IOException) {
            e.printStackTrace()
            callback.onLoadFailed(e)
        }

    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Glide calls this when it is done with the data; close errors are swallowed and the field is
     * reset, so a second call does nothing.
     */
    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
            // Ignored.
        }
        stream = null
    }

    override fun cancel() {
        // Intentionally empty.
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    companion object
}
