/*
 * Factory Glide uses to create OssModelLoader instances bound to the given Context; build ignores
 * the multi-model factory and teardown releases nothing.
 */
package com.zalnevik.imkotlin.data.glide

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class OssModelLoaderFactory(private val context: Context) : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return OssModelLoader(context)
    }

    override fun teardown() {
    }
}
