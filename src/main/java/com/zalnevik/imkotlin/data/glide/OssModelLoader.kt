/*
 * Glide model loader that turns string models into OssDataFetcher loads, cached under the raw
 * model string through ObjectKey.
 */
package com.zalnevik.imkotlin.data.glide

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class OssModelLoader(private val context: Context) : ModelLoader<String, InputStream> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(ObjectKey(model), OssDataFetcher(context, model, width, height))
    }

    override fun handles(model: String): Boolean {

        if (model.startsWith("OSS-AL-")) return true

        if (model.isEmpty()) {
            return false
        }

        // Rejects absolute paths, then accepts only strings without a URI scheme: "img/a.png"
        // passes, while anything starting with a scheme such as "http:" does not.
        return if (model[0] == '/') {
            false
        } else {
            val uri = Uri.parse(model)
            uri.scheme == null
        }
    }
}
