package com.zalnevik.framework.main.mvvm.bind

/** [ImageLoader.ImageBindingAdapter] under the shorter name. */
typealias ImageBindingAdapter = ImageLoader.ImageBindingAdapter
