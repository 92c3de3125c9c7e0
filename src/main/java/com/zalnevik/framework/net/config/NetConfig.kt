/*
 * Holds the network log tag that the Retrofit log sink writes under.
 */
package com.zalnevik.framework.net.config

interface NetConfig {
    companion object Settings2 {
        val tag = "XNet"
        private var extraTag: String = ""

        private const val progressTag = "NET_PROGRESS_TAG"
    }
}
