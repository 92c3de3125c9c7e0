/*
 * Sorts the active network into wifi, mobile, some other type, or none, using the deprecated
 * NetworkInfo API. The connected check is derived from that result.
 */
package com.zalnevik.imkotlin.utils

import android.content.Context
import android.net.ConnectivityManager
import com.zalnevik.imkotlin.App

/**
 * The device's current connection, read from ConnectivityManager.
 */
object NetworkUtils {

    enum class NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Any result but NETWORK_NO counts as connected, NETWORK_UNKNOWN included.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean = getNetworkType() != NetworkType.NETWORK_NO

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkType(): NetworkType {
        val manager = App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return when {
            // A network that exists but is not yet connected counts as no network.
            info == null || !info.isConnected -> NetworkType.NETWORK_NO
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
