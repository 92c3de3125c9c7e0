package com.zalnevik.framework.main.mvvm.bind.image

import com.zalnevik.framework.main.mvvm.bind.ImageLoader

/** [ImageLoader.ImageBindingAdapter] under the name some screens import. */
typealias ImageBindingAdapter = ImageLoader.ImageBindingAdapter
