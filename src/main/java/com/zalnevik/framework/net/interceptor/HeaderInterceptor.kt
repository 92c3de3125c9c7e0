/*
 * Rebuilds each outgoing request with headers from a supplier invoked per request, skipping
 * entries whose value is empty, and passes it down the chain.
 */
package com.zalnevik.framework.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 添加请求 header
 */
class HeaderInterceptor(
    private val headers: () -> HashMap<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        builder.url(original.url())
            .apply {
                // addHeader appends, so a name already on the request gets a second value rather
                // than being replaced.
                headers().entries.forEach { entry ->
                    entry.value.takeIf { it.isNotEmpty() }?.let { value ->
                        addHeader(entry.key, entry.value)
                    }
                }
            }
        val re = chain.proceed(builder.build())
        return re
    }
}
