/*
 * Registers a custom loader with Glide so String models can be fetched as InputStreams through
 * OssModelLoaderFactory.
 */
package com.zalnevik.imkotlin.data.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 拓展 Glide ，自定义注册想使用的 ModelLoader
 */
public class ImGlideModule extends AppGlideModule {

    /**
     * prepend puts this loader ahead of Glide's built-in String loaders, so it is tried first for
     * every String model.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 为 String 模型注册加载 InputStream 的 ModelLoader
        registry.prepend(String.class, InputStream.class, new OssModelLoaderFactory(context));
    }
}
