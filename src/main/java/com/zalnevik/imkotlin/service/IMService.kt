/*
 * Keeps the IM socket link alive as a background work service: startWork opens it through the
 * ImSocketClient singleton and registers the network receiver, and stopWork closes it. Between
 * onCreate and onDestroy the service is subscribed to the EventBus. Each SendMessageEvent posted
 * anywhere is therefore handed to the client on a background thread. onStartCommand reconnects
 * when an existing channel has gone inactive, and shouldStopService always answers false.
 */
package com.zalnevik.imkotlin.service

import android.content.Intent
import android.os.IBinder
import com.zalnevik.framework.im.NettyClient
import com.zalnevik.framework.im.daemon.AbsWorkService
import com.zalnevik.imkotlin.broadcast.NetWorkReceiver
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 使用保活策略开启服务
 */
class IMService : AbsWorkService() {

    /**
     * 是否 任务完成, 不再需要服务运行?
     *
     * @return 应当停止服务, true; 应当启动服务, false; 无法判断, 什么也不做, null.
     */
    override fun shouldStopService(intent: Intent?, flags: Int, startId: Int): Boolean {
        // isStopNeeded returns false for every intent, so the base class is never told the work is
        // done.
        return isStopNeeded(intent, flags, startId)
    }

    /**
     * 任务是否正在运行?
     *
     * @return 任务正在运行, true; 任务当前不在运行, false; 无法判断, null.
     */
    override fun isWorkRunning(intent: Intent?, flags: Int, startId: Int): Boolean {
        return isWorkRunningNow(intent, flags, startId)
    }

    /**
     * 不提供绑定
     */
    override fun onBind(intent: Intent?, void: Void?): IBinder? {
        return null
    }

    /**
     * 服务被kill掉后的回调
     */
    override fun onServiceKilled(rootIntent: Intent?) {
    }

    /**
     * 服务启动后, 即开始执行的代码
     */
    override fun startWork(intent: Intent?, flags: Int, startId: Int) {
        imSocketClient.connect2()
        NetWorkReceiver.getReceiver().register(this)
        // Set after the connect is started and the receiver registered; isWorkRunningNow reports
        // it.
        workRunning = true
    }

    /**
     * 停止服务
     */
    override fun stopWork(intent: Intent?, flags: Int, startId: Int) {
        imSocketClient.disconnect()
    }

    /**
     * 服务创建时的回调
     */
    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only an existing but inactive channel triggers a reconnect here; with no channel yet,
        // nothing happens before the base handling.
        if (NettyClient.getInstance().mChannel != null) {
            if (!NettyClient.getInstance().mChannel.isActive()) {
                imSocketClient.connect2()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        NetWorkReceiver.getReceiver().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onImSendMessage(event: SendMessageEvent<*>) {
        // Events without a subject are dropped, since the reply and any failure are delivered
        // through that subject.
        if (imSocketClient != null && event.subject != null) {
            imSocketClient.sendMessage(event)//直接发送不管有没有连接成功，连接发送失败之后再重发
        }
    }

    /**
     * Fetched on first use, which is the first connect, send or reconnect check.
     */
    private val imSocketClient by lazy { ImSocketClient.getInstance() }

    /**
     * @description: 是否需要执行 stopService() 来停止服务.
     */
    fun isStopNeeded(intent: Intent?, flags: Int, startId: Int): Boolean {
        return false
    }

    /**
     * @description: 任务是否正在运行.
     */
    fun isWorkRunningNow(intent: Intent?, flags: Int, startId: Int): Boolean {
        return workRunning
    }

    /**
     * @description: 当前任务运行状态标识.
     */
    private var workRunning = false

    companion object

}
