/*
 * Forwards system connectivity broadcasts to registered listeners. Each listener gets onNoNetwork
 * when NetworkUtils reports NETWORK_NO, and onNetworkTypeChanged with the type otherwise. One
 * shared instance is reached through getReceiver. register and unregister attach that instance to
 * a Context, and the listener list is changed through addListener and removeListener.
 */
package com.zalnevik.imkotlin.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zalnevik.imkotlin.utils.NetworkUtils

/**
 * 网络广播监听
 */
class NetWorkReceiver private constructor():BroadcastReceiver() {

    /**
     * The holder is initialised on first access, so the single receiver is created on the first
     * getReceiver call; the private constructor leaves this as the only place an instance is made.
     */
    private object InstanceHolder {
        val receiver = NetWorkReceiver()
    }

    companion object {
        fun getReceiver(): NetWorkReceiver {
            return InstanceHolder.receiver
        }
    }

    interface NetworkListener {
        /**
         * 网络连接变化时回调
         * @param networkType 连接的网络类型
         */
        fun onNetworkTypeChanged(networkType: NetworkUtils.NetworkType)

        /**
         * 网络无连接时回调
         */
        fun onNoNetwork()
    }

    /**
     * Listeners are called in the order they were added, and addListener keeps duplicates out.
     */
    private val mNetworkListener = ArrayList<NetworkListener>()


    override fun onReceive(context: Context?, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val networkType = NetworkUtils.getNetworkType()
            dispatchNetworkType(networkType)
        }
    }


    fun register(context: Context) {
        val netWorkIntentFilter: IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(getReceiver(), netWorkIntentFilter)
    }

    fun unregister(context: Context) {
        // Android throws IllegalArgumentException if the receiver is not currently registered with
        // this Context.
        context.unregisterReceiver(getReceiver())
    }

    /**
     * 移除网络变化监听器
     * @param iNetWork 监听器
     */
    fun removeListener(iNetWork: NetworkListener) {
        mNetworkListener.remove(iNetWork)
    }

    /**
     * 添加网络变化监听器
     * @param iNetWork 监听器
     */
    fun addListener(iNetWork: NetworkListener) {
        // contains compares with equals, so adding an equal listener twice keeps a single entry.
        if (!mNetworkListener.contains(iNetWork))
            mNetworkListener.add(iNetWork)
    }


    /**
     * 分发网络类型
     * @param networkType 网络类型
     */
    fun dispatchNetworkType(networkType: NetworkUtils.NetworkType) {
        // Each listener gets exactly one callback per dispatch: onNoNetwork for NETWORK_NO, and
        // onNetworkTypeChanged for every other type.
        if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
            mNetworkListener.forEach {
                it.onNoNetwork()
            }
        }else {

            mNetworkListener.forEach {
                it.onNetworkTypeChanged(networkType)
            }
        }
    }

}
