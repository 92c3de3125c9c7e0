package com.zalnevik.framework.autolayout.util

/** [com.zalnevik.framework.autolayout.utils.PixelUtils] under the other package spelling. */
typealias PixelUtils = com.zalnevik.framework.autolayout.utils.PixelUtils
