/*
 * Runs the single IM socket connection over NettyClient. connect2 installs the message manager
 * once and connects, and the connection callbacks then drive a two-step handshake, reconnects and
 * the failing of waiting requests. On connect the first handshake sends a fresh public key with a
 * signature. Its reply's session data is merged with the copy saved in SharedPreferences, and the
 * second handshake confirms with a sign built from the shared secret. Only after that second step
 * are unanswered requests resent, the 10-second heartbeat started and the registered handlers
 * turned on. Requests and replies are paired by a timestamp key under which IMMessageManager keeps
 * each message and its subject.
 */
package com.zalnevik.imkotlin.service

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.zalnevik.framework.im.NettyClient
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.callback.OnServerConnectListener
import com.zalnevik.framework.im.utils.ECCUtils
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.data.message.ConnectedEvent
import com.zalnevik.imkotlin.data.message.MessageRegistry
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.ConfirmHandShakeReq
import com.zalnevik.imkotlin.data.packet.HandShakeReq
import com.zalnevik.imkotlin.data.packet.HandShakeResp
import com.zalnevik.imkotlin.data.packet.HeartBeatReq
import com.zalnevik.imkotlin.data.packet.HeartBeatResp
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.EncoderListener
import com.zalnevik.imkotlin.utils.IMMessageManager
import com.zalnevik.imkotlin.utils.MessageConverter
import com.zalnevik.imkotlin.utils.NDKUtils
import com.zalnevik.imkotlin.utils.ServerSetting
import com.zalnevik.imkotlin.utils.observer.ResultObserver
import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The private constructor plus the holder object give one instance, which is also the connect
 * listener passed to NettyClient in connect2.
 */
class ImSocketClient private constructor() :
    OnServerConnectListener {

    // Split on ':' into host and port; ServerSetting may point it at another server. Read on each
    // connect, so a setting changed since the first connect (another stand-in) is followed.
    private val serverHost: String
        get() = ServerSetting.imAddress("203.0.113.10:52101").split(":")[0]
    /**
     * Takes the part after the first ':'; an address without one throws IndexOutOfBoundsException,
     * and a non-numeric port throws NumberFormatException.
     */
    private val serverPort: Int
        get() = ServerSetting.imAddress("203.0.113.10:52101").split(":")[1].toInt()

    companion object {
        //静态内部类
        private object SingletonHolder {
            /**
             * The nested object is initialized on the first getInstance call, and JVM class
             * initialization makes that creation happen once.
             */
            val client = ImSocketClient()
        }

        fun getInstance(): ImSocketClient {
            return SingletonHolder.client
        }

        // onDisConnect sets it before scheduling connect2, and onConnectSuccess or onConnectFailed
        // clear it, so repeated drops during one pending reconnect schedule no second timer.
        private var reconnecting = false //标记是否正在重连
        // Set only by onActiveDisconnect and cleared by onConnectSuccess; while set, a drop fails
        // pending requests instead of scheduling a reconnect.
        private var activeDisconnect = false //是否是主动断开 重启 关闭连接都需要主动断开，当主动断开的时候 不进行重连
        // Zero until the first unplanned drop, so that drop's gap is huge and its pending requests
        // are kept for resending.
        private var lastDisconnectTime = 0L // 上一次断开时间

        private fun defaultClientPkg(): ClientPkgBodyComm {
            // Session and uin are zero here, and loadClientPkg overwrites messageSeq and deviceID
            // anyway.
            return ClientPkgBodyComm(0, 0, 2, 0, 1)
        }

        private var lastSeq = 0L

        /** The send time in ms, raised past the last one: two requests in one ms keep their own reply keys. */
        @Synchronized
        private fun nextSeq(): Long {
            // Example: with lastSeq 1000 and the clock still at 1000 the result is 1001, and a
            // clock of 1500 gives 1500; @Synchronized keeps two threads from reading the same
            // lastSeq.
            lastSeq = maxOf(System.currentTimeMillis(), lastSeq + 1)
            return lastSeq
        }

        /**
         * 读取本地保存的 ClientPkgBodyComm，并刷新 messageSeq 和 deviceID
         */
        fun loadClientPkg(context: Context): ClientPkgBodyComm {
            val sharedPreferences =
                context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            // A missing or empty string counts as nothing saved; malformed JSON makes Gson throw
            // out of this call.
            var json = sharedPreferences.getString("SHARED_CLIENT_PKG_COMMON", null)
            var clientPkg: ClientPkgBodyComm? = null
            if (json != null && json.isNotEmpty()) {
                clientPkg = Gson().fromJson(json, ClientPkgBodyComm::class.java)
            }
            // Both branches end with a fresh messageSeq and deviceID 2; the other fields come from
            // storage when a package was saved.
            if (clientPkg == null) {
                clientPkg = defaultClientPkg()
                clientPkg.messageSeq = nextSeq()
                clientPkg.deviceID = 2
            } else {
                clientPkg.messageSeq = nextSeq()
                clientPkg.deviceID = 2
            }
            return clientPkg
        }
    }

    fun connect2() {
        // The manager and its encoder listener are installed on the first connect only and reused
        // on every reconnect.
        if (NettyClient.getInstance().baseMessageManager == null) {
            NettyClient.getInstance().baseMessageManager = IMMessageManager()
            NettyClient.getInstance().baseMessageManager.myMessageEncoder.setOnChannelEncoderListener(
                EncoderListener()
            )
        }
        // Passing this as the listener routes the outcome to onConnectSuccess, onConnectFailed and
        // onDisConnect.
        NettyClient.getInstance().connect(serverHost, serverPort, this)
    }

    fun disconnect() {
        // Stops the heartbeat first so no further pings are sent; handlers stay unregistered until
        // the next completed handshake calls notifyHandshakeComplete.
        heartbeatDisposable?.dispose()
        NettyClient.getInstance().closeChannel()
        for (listener in MessageRegistry.handlers) {
            listener.unregister()
        }
    }

    override fun onConnectSuccess() {
        XLog.log("ImSocketClient", "连接成功")
        // Clearing the flags lets the next drop schedule a new reconnect, also after an active
        // disconnect that a later connect2 (service restart, foreground) has undone.
        reconnecting = false
        activeDisconnect = false
        // Pending requests are resent only after the second handshake step succeeds.
        doFirstHandshake()
    }

    override fun onConnectFailed() {
        XLog.log("ImSocketClient", "连接失败")
        reconnecting = false
        // Nothing here schedules a retry; every waiting subject gets an error and the stored
        // messages are dropped.
        failPendingRequests()
    }

    override fun onDisConnect() {
        XLog.log("ImSocketClient", "断开连接" + reconnecting + "---" + activeDisconnect)
        // Only an unplanned drop with no reconnect pending schedules one; any other drop just
        // fails the waiting requests.
        if (!reconnecting && !activeDisconnect) {
            reconnecting = true
            // 5秒后重新连接
            Observable.timer(5, TimeUnit.SECONDS).subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    connect2()
                }
            })
            // 10s 内发生多次断开 不进行重发 防止无效发送
            if (abs(System.currentTimeMillis() - lastDisconnectTime) < 10000) {
                failPendingRequests()
            }
            // Recorded only on this path, so drops while reconnecting or after an active
            // disconnect do not move the window.
            lastDisconnectTime = System.currentTimeMillis()
        } else {
            failPendingRequests()
        }
    }

    override fun onActiveDisconnect() {
        XLog.log("ImSocketClient", "主动断开连接")
        // Read by onDisConnect and kept until the next onConnectSuccess.
        activeDisconnect = true
    }

    fun sendMessage(event: SendMessageEvent<*>) {
        // Throws ClassCastException when the event carries anything other than a PacketCodec.
        val packet = event.obj as PacketCodec
        val timestamp = packet.getTimestamp()//不能用当前时间或者event返回的时间，因为需要和subject一一对应
        // The key passed with the message is the packet's timestamp, which
        // resendUnfinishedRequests reads back from the packet when it resends.
        val message = MessageConverter.createMessage(packet)
        ((NettyClient.getInstance().baseMessageManager as IMMessageManager)).sendMessage(
            message,
            timestamp,
            event.subject as Subject<Message<Any>>
        )
    }

    private fun doFirstHandshake() {
        // Both buffers are filled in place by makeKey; the private key stays in this method and is
        // handed on to doSecondHandshake.
        val publicKey = ByteArray(33)
        val privateKey = ByteArray(33)
        NDKUtils.makeKey(publicKey, privateKey)
        // Sent with zero session and uin, since no session exists before this reply.
        val clientPkgBodyComm = ClientPkgBodyComm(0, 0, 0, 0, 1)
        val timestamp = System.currentTimeMillis()
        val client_public_key = String(Base64.encode(publicKey, Base64.NO_WRAP))
        // The sign is made over the same Base64 key text and timestamp that HandShakeReq carries.
        val sign = ECCUtils.getSign(client_public_key, timestamp, 1)
        val data = HandShakeReq(clientPkgBodyComm, client_public_key, timestamp, 1, sign)
        val message = MessageConverter.createMessage(data)
        val subject = PublishSubject.create<Message<Any>>()
        //注册
        MessageRegistry.getMessageManager().sendMessage(message, 0, subject)
        val listener = object : ResultObserver<Message<*>>() {
            override fun onSucceed(t: Message<*>) {
                handleSucceed(t as Message<HandShakeResp>)
            }

            fun handleSucceed(t: Message<HandShakeResp>) {
                val handShakeResp = t.baseBody
                XLog.log(
                    "ImSocketClient",
                    Thread.currentThread().name + "第一次握手成功"
                )
                // 用本地保存的 sessionID 和 uin 替换响应中的值
                val context = App.getContext()
                val sharedPreferences = context.getSharedPreferences(
                    "Shared_Preferences_FILE_NAME",
                    Context.MODE_PRIVATE
                )
                var json = sharedPreferences.getString("SHARED_CLIENT_PKG_COMMON", null)
                var clientPkg: ClientPkgBodyComm? = null
                if (json != null && json.isNotEmpty()) {
                    clientPkg = Gson().fromJson(json, ClientPkgBodyComm::class.java)
                }

                // A saved non-zero uin replaces the server's sessionID and uin in the reply,
                // before it is saved and before the second step reads it.
                if (clientPkg != null && clientPkg.uin != 0L) {
                    handShakeResp.clientPkgBodyComm.sessionID = clientPkg.sessionID
                    handShakeResp.clientPkgBodyComm.uin = clientPkg.uin
                }
                // 保存到 SharedPreferences
                val value: Any? = handShakeResp.clientPkgBodyComm
                val editor = sharedPreferences.edit()
                // clientPkgBodyComm is an object, so the else branch stores it as JSON, the form
                // loadClientPkg and the heartbeat read back.
                when (value) {
                    null -> editor.remove("SHARED_CLIENT_PKG_COMMON")
                    is String -> editor.putString("SHARED_CLIENT_PKG_COMMON", value)
                    is Int -> editor.putInt("SHARED_CLIENT_PKG_COMMON", value)
                    is Boolean -> editor.putBoolean("SHARED_CLIENT_PKG_COMMON", value)
                    else -> editor.putString("SHARED_CLIENT_PKG_COMMON", Gson().toJson(value))
                }
                // apply writes to disk later, but the in-memory preferences already hold the new
                // value for the heartbeat's reads.
                editor.apply()
                doSecondHandshake(privateKey, handShakeResp)
            }

            // Logs only; nothing here retries or disconnects.
            override fun onError(e: Throwable) {
                XLog.log(
                    "ImSocketClient",
                    Thread.currentThread().name + "第一次握手失败"
                )
            }
        }

        //注册并返回结果
        subject.subscribe(ResponseObserver(listener))
    }

    private fun doSecondHandshake(array: ByteArray, handshake_resp: HandShakeResp) {
        val deviceId = handshake_resp.clientPkgBodyComm.deviceID
        val msgSeq = handshake_resp.clientPkgBodyComm.messageSeq
        val sessionId = handshake_resp.clientPkgBodyComm.sessionID
        val uin = handshake_resp.clientPkgBodyComm.uin
        // Built from the merged first reply, so a saved uin and sessionID are the ones confirmed.
        val clientPkg =
            ClientPkgBodyComm(sessionId, msgSeq, deviceId, uin, 1)

        val timestamp = System.currentTimeMillis()
        // 把服务器公钥 base64解码，用私钥和服务器公钥算出共享key
        val share_secret = NDKUtils.shared_secret(
            Base64.decode(
                handshake_resp.serverPublicEccKey,
                Base64.NO_WRAP
            ), array
        )
        // Combines the server's key, its nonce and the shared secret from NDKUtils into the
        // confirm sign.
        val confirmSign = ECCUtils.getConfirmSign(
            handshake_resp.serverPublicEccKey,
            handshake_resp.serverNonce,
            share_secret
        )
        val data = ConfirmHandShakeReq(clientPkg, timestamp, confirmSign)
        val message = MessageConverter.createMessage(data)
        val subject = PublishSubject.create<Message<Any>>()
        //注册
        MessageRegistry.getMessageManager().sendMessage(message, 0, subject)
        val listener = object : ResultObserver<Message<*>>() {
            override fun onSucceed(t: Message<*>) {
                handleSucceed(t as Message<ConfirmHandShakeReq>)
            }
            // Resend, heartbeat, handler registration and the ConnectedEvent post run in this
            // order once per completed handshake.
            fun handleSucceed(t: Message<ConfirmHandShakeReq>) {
                val baseBody = message.baseBody as ConfirmHandShakeReq
                Log.e("IMDebug", Thread.currentThread().name + "第二次握手成功")
                //握手连接成功后，重新把发送没响应的请求发送一次
                resendUnfinishedRequests()
                // 开启心跳
                startHeartbeatTimer()
                // 通知握手完成事件
                notifyHandshakeComplete()
                EventBus.getDefault().post(ConnectedEvent())
            }

            override fun onError(e: Throwable) {
                XLog.log(
                    "ImSocketClient",
                    Thread.currentThread().name + "第二次握手失败"
                )
            }
        }

        //注册并返回结果
        subject.subscribe(ResponseObserver(listener))
    }


    private fun resendUnfinishedRequests() {
        val baseMessageManager = NettyClient.getInstance().baseMessageManager
        // The dispatcher's listener map holds the keys of requests still waiting for a reply;
        // message and subject are looked up in IMMessageManager under the same key.
        val size = baseMessageManager.myDispatcher.channelDecoderListeners.size
        Log.e("IMDebug", "未完成请求--> " + size)
        if (size > 0) {
            val manager = baseMessageManager as IMMessageManager
            val keys = manager.myDispatcher.channelDecoderListeners.keys()
            for (timestamp in keys) {
                val message = manager.messages[timestamp]
                val subject = manager.subjects[timestamp] as Subject<Message<Any>>?
                Log.e("IMDebug", "握手成功以后为完成的请求 $timestamp}")
                // Keys whose message or subject were cleared by failPendingRequests are skipped,
                // so failed requests are not sent again.
                if (message != null && subject != null) {
                    // Resent under the packet's own timestamp, which for app requests is the key
                    // sendMessage stored them under.
                    manager.sendMessage(
                        message,
                        (message.baseBody as PacketCodec).getTimestamp(),
                        subject
                    )
                }
            }
        }
    }

    private fun failPendingRequests() {
        val baseMessageManager = NettyClient.getInstance().baseMessageManager
        // Does nothing when no manager has been installed or no request is waiting.
        if (baseMessageManager != null && baseMessageManager.myDispatcher.channelDecoderListeners.size > 0) {
            val manager = baseMessageManager as IMMessageManager
            val keys = manager.myDispatcher.channelDecoderListeners.keys()
            for (timestamp in keys) {
                val subject = manager.subjects[timestamp]
                // Each waiting subject receives a NetworkErrorException, which ends its stream and
                // reaches the caller's observer as an error.
                subject?.onError(NetworkErrorException("链接已断开，请重试.."))
            }
            // With both maps empty, resendUnfinishedRequests finds no message or subject for these
            // keys and skips them.
            manager.subjects.clear()
            manager.messages.clear()
        }
    }

    private var heartbeatDisposable: Disposable? = null
    // 开启定时器定时发送心跳数据
    private fun startHeartbeatTimer() {
        // Disposing the old timer first leaves one heartbeat running after repeated handshakes.
        heartbeatDisposable?.dispose()
        // Ticks every 10 s, the first 10 s after the handshake, with t counting 0, 1, 2 and so on;
        // t becomes the ping value.
        heartbeatDisposable = Observable.interval(10, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    val context = App.getContext()
                    val json = context.getSharedPreferences(
                        "Shared_Preferences_FILE_NAME",
                        Context.MODE_PRIVATE
                    ).getString("SHARED_CLIENT_PKG_COMMON", null)
                    val clientPkgBodyComm = if (json != null && json.isNotEmpty()) {
                        Gson().fromJson(json, ClientPkgBodyComm::class.java)
                    } else {
                        null
                    }
                    // With no saved package or a uin of 0, the tick is skipped without stopping
                    // the timer, so pings begin once a uin is stored.
                    if (clientPkgBodyComm == null || clientPkgBodyComm.uin == 0L) {
                        return
                    }
                    val heartbeat = HeartBeatReq(t)
                    val byteArray = MessageConverter.createMessage(heartbeat)
                    val subject = PublishSubject.create<Message<Any>>()
                    //注册
                    MessageRegistry.getMessageManager().sendMessage(byteArray, 0, subject)
                    val listener = object : ResponseListener<Message<*>> {
                        override fun onSucceed(t: Message<*>) {
                            handleSucceed(t as Message<HeartBeatResp>)
                        }

                        fun handleSucceed(t: Message<HeartBeatResp>) {
                            val baseBody = byteArray.baseBody as HeartBeatReq
                            XLog.log(
                                "ImSocketClient",
                                Thread.currentThread().name + " -> " + "心跳成功 (" + baseBody.ping + ")"
                            )
                        }

                        override fun onError(e: Throwable) {
                            XLog.log(
                                "ImSocketClient",
                                Thread.currentThread().name + " 心跳失败"
                            )
                            // Any heartbeat error ends the timer; it starts again only after the
                            // next second handshake.
                            heartbeatDisposable?.dispose()//关闭心跳

                        }

                        override fun onComplete() {}
                    }

                    //注册并返回结果
                    subject.subscribe(ResponseObserver(listener))

                }

            })
    }

    /**
     * Called only after the second handshake succeeds; disconnect unregisters the same handlers.
     */
    private fun notifyHandshakeComplete() {
        for (listener in MessageRegistry.handlers) {
            listener.register()
        }
    }

    /**
     * Told by App when the app comes to the foreground or goes to the background. The link is
     * kept in the background (the service holds it); coming back re-opens it if it dropped.
     */
    class IMServiceController private constructor() {

        companion object {
            /**
             * Created with the companion rather than through a holder object like the outer
             * client.
             */
            private val controller = IMServiceController()

            @JvmStatic
            fun getInstance(): IMServiceController = controller
        }

        fun onForeground() {
            // A null channel and an inactive one both lead to connect2; only an active channel is
            // left as it is.
            if (NettyClient.getInstance().mChannel?.isActive != true) {
                ImSocketClient.getInstance().connect2()
            }
        }

        fun onBackground() {}
    }

}
