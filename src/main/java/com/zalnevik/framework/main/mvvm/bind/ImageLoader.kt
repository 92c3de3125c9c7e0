/*
 * Loads an image URL into an ImageView with Glide, either from layout attributes through data
 * binding or from code through the named overloads. Every overload ends in the one four-argument
 * loadImage.
 */
package com.zalnevik.framework.main.mvvm.bind

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载：布局里 app:imageUrl 的绑定适配器，用 Glide 加载，占位图同时作为出错图，可裁成圆形。
 */
object ImageLoader {

    object ImageBindingAdapter {

        /**
         * With requireAll false, a layout may set any subset of the three attributes. Unset ones
         * arrive as null and false, the same as the defaults.
         */
        @JvmStatic
        @JvmOverloads
        @BindingAdapter(value = ["imageUrl", "placeholder", "circle"], requireAll = false)
        fun loadImage(view: ImageView, url: String?, placeholder: Drawable? = null, circle: Boolean = false) {
            // The placeholder doubles as the error image, so a failed load leaves the placeholder
            // in view.
            var options = RequestOptions().placeholder(placeholder).error(placeholder)
            if (circle) options = options.circleCrop()
            // Glide.with(view.context) ties the request to that context's lifecycle. Loading into
            // the same view again replaces its earlier request.
            Glide.with(view.context).load(url).apply(options).into(view)
        }

        @JvmStatic
        fun loadImage(view: ImageView, url: String?, circle: Boolean) = loadImage(view, url, null, circle)

        // The same load, under the names some binding classes call.

        @JvmStatic
        fun bindImage(view: ImageView, url: String?, circle: Boolean) = loadImage(view, url, null, circle)

        @JvmStatic
        fun bindImageWithPlaceholder(view: ImageView, url: String?, placeholder: Drawable?, circle: Boolean) = loadImage(view, url, placeholder, circle)

        @JvmStatic
        fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Drawable?, circle: Boolean) = loadImage(view, url, placeholder, circle)

        @JvmStatic
        fun loadImageWithFallback(view: ImageView, url: String?, placeholder: Drawable?) = loadImage(view, url, placeholder, false)
    }
}
