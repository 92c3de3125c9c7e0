/*
 * Wires push-message subscriptions on the Netty client's message manager to local reactions:
 * vibration and notification sound, friend-circle and discovery events, action-message dispatch,
 * and forced logout. The handlers list holds one instance of each Listener. register attaches that
 * handler's subscribers by message code, and unregister removes them by code. Both handlers read
 * settings and session state from the same shared preferences file, where vibrate and sound
 * default to on. getMessageManager works only once NettyClient holds an IMMessageManager, because
 * it casts.
 */
package com.zalnevik.imkotlin.data.message

import android.content.Context
import android.media.RingtoneManager
import android.os.Vibrator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.NettyClient
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.bean.message.MainFinishEvent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.helper.UserStatusUtil
import com.zalnevik.imkotlin.core.message.MessageDispatcher
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.KickUserResp
import com.zalnevik.imkotlin.data.packet.PushHasNewFriendCircleStatusResp
import com.zalnevik.imkotlin.data.packet.PushHasNewGreetMsgResp
import com.zalnevik.imkotlin.data.packet.PushHasNewMsgResp
import com.zalnevik.imkotlin.ui.discovery.DiscoveryUtils
import com.zalnevik.imkotlin.ui.main.FriendCircleStatusEvent
import com.zalnevik.imkotlin.utils.IMMessageManager
import com.xm.xlog.XLog
import org.greenrobot.eventbus.EventBus

class MessageRegistry {

    companion object {

        /**
         * Shared single instances of both handlers, created when the companion object is first
         * accessed.
         */
        val handlers = arrayListOf(
                ChatMessageHandler(), //单聊
                GroupMessageHandler()//踢下线
        )

        fun getMessageManager(): IMMessageManager {
            val instance = NettyClient.getInstance()
            // Throws ClassCastException unless the client's message manager is an IMMessageManager.
            return instance.baseMessageManager as IMMessageManager
        }
    }

    /***
     * 消息监听注册
     */
    class ChatMessageHandler : Listener {

        override fun register() {
            //普通消息
            getMessageManager().addGlobalSubscriber(MessageConstants.SingleMsg){ it: PushHasNewMsgResp ->
                XLog.logValue("tttttttt",it.dstUin)
                // Alerts use two settings that are read fresh on every push, both defaulting to
                // true: vibrate for 500 ms if the device has a vibrator, and play the default
                // notification ringtone if one exists.
                if(it.dstUin == 0L){//聊天消息
                    if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_VIBRATE", true)){
                        val app = (App.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                        if (app.hasVibrator()) {
                            app.vibrate(500)
                        }
                    }
                    if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_SOUND", true)) {
                        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        if (uri != null) {
                            val r = RingtoneManager.getRingtone(App.getContext(), uri)
                            r.play()
                        }
                    }
                }else{
                    // Example: with dstUin 42, alerts fire only if getModifyFlag("42") returns 0;
                    // any other flag keeps the push silent.
                    if(UserStatusUtil.getModifyFlag(it.dstUin.toString()) == 0){//非聊天对象消息通知
                        if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_VIBRATE", true)){
                            val app = (App.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                            if (app.hasVibrator()) {
                                app.vibrate(500)
                            }
                        }
                        if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_SOUND", true)) {
                            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                            if (uri != null) {
                                val r = RingtoneManager.getRingtone(App.getContext(), uri)
                                r.play()
                            }
                        }
                    }
                }
                // Runs for every SingleMsg push, whether or not it alerted, so new messages are
                // pulled even when the push is silent.
                MoClient.conversationManager.pullNewMessage()
            }
            //发现页动态提示
            getMessageManager().addGlobalSubscriber(MessageConstants.HasNewFriendCircleStatus) { it: PushHasNewFriendCircleStatusResp ->
                EventBus.getDefault().post(FriendCircleStatusEvent())
                // Second of two EventBus posts per push, a new DiscoveryUtils instance; the push
                // payload itself is never read.
                EventBus.getDefault().post(DiscoveryUtils())
            }
            //消息盒子提示
            getMessageManager().addGlobalSubscriber(MessageConstants.HasNewGreetMsg) { it: PushHasNewGreetMsgResp ->
                if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_VIBRATE", true)){
                    val app = (App.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    if (app.hasVibrator()) {
                        app.vibrate(500)
                    }
                }
                if(App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean("SHARED_SETTING_SOUND", true)) {
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    if (uri != null) {
                        val r = RingtoneManager.getRingtone(App.getContext(), uri)
                        r.play()
                    }
                }
                // Runs after the same vibrate and sound checks as chat messages, with no dstUin
                // filter; the greet payload's message goes to the dispatcher.
                MessageDispatcher.dispatchActionMsg(it.message)
            }
        }

        override fun unregister() {
            getMessageManager().removeGlobalListener(MessageConstants.SingleMsg)
        }

        companion object
    }

    /***
     * 踢下线消息监听注册
     */
    class GroupMessageHandler : Listener {

        /**
         * Forced-logout sequence: zero the session ids in the stored common packet body, reset the
         * login and reload flags, reinitialize the client, navigate to /login/second, then post
         * MainFinishEvent.
         */
        override fun register() {
            getMessageManager().addGlobalSubscriber(MessageConstants.KickUser) { it: KickUserResp ->
                val commTemp = App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_CLIENT_PKG_COMMON", null)
                var comm: ClientPkgBodyComm? = null
                // If the stored JSON is null or empty, comm stays null and the rewrite below is
                // skipped, while the flag resets still run.
                if(commTemp != null && commTemp.isNotEmpty()){
                    comm = Gson().fromJson(commTemp, ClientPkgBodyComm::class.java)
                }
                if (comm != null) {
                    // Zeroing only uin and sessionID keeps the other fields of the stored body
                    // intact.
                    comm.uin = 0L
                    comm.sessionID = 0L
                    App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                        putString("SHARED_CLIENT_PKG_COMMON", Gson().toJson(comm))
                        apply()
                    }
                }
                // Each edit is written with apply, which updates the in-memory preferences at once
                // and persists them in the background.
                App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("SHARED_USER_LOGIN", false)
                    apply()
                }
                App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("SHARED_NEED_LOAD_CONTACT", true)
                    apply()
                }
                App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("SHARED_NEED_LOAD_GROUP", true)
                    apply()
                }
                App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false)
                    apply()
                }
                // The preferences are rewritten before loginInit, navigation and MainFinishEvent,
                // so code reacting to those reads the logged-out values.
                MoClient.clientManager.loginInit()
                ARouter.getInstance().build("/login/second").navigation()
                EventBus.getDefault().post(MainFinishEvent())
            }
        }

        override fun unregister() {
            getMessageManager().removeGlobalListener(MessageConstants.KickUser)
        }

        companion object
    }

    /**
     * Contract for a group of push subscriptions that are attached and detached as one unit.
     */
    interface Listener {
        fun register()
        fun unregister()
    }
}
