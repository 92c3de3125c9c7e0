/*
 * Runs a one-to-one voice call screen for either the caller or the callee. initData injects the
 * routed extras and then requests permissions. Only a granted result reaches setupCallState, which
 * picks the caller or callee layout and starts the call through the view model. From there, button
 * clicks and EventBus push events drive the call. Accepting on either side creates the Agora
 * engine, joins the channel named by vm.userName with external audio rendering, and starts
 * mAudioPlayer, which then plays each playback frame the engine delivers. onDestroy unregisters
 * from EventBus and, if an engine exists, stops frame delivery, capture and playback, leaves the
 * channel and destroys the engine.
 */
package com.zalnevik.imkotlin.ui.chat

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.VoiceCallBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.chat.viewmodel.VoiceChatViewModel
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.agora.AudioPlayer
import com.zalnevik.imkotlin.utils.agora.gather.AudioGatherListener
import com.zalnevik.imkotlin.utils.agora.gather.AudioImpl
import com.trello.rxlifecycle2.android.ActivityEvent
import es.dmoral.toasty.Toasty
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.IAudioFrameObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view ids passed to the base class are the same ids that onClick dispatches on. The activity
 * is also the IAudioFrameObserver that joinChannel registers with the engine.
 */
class ChatRoomActivity : IMVVMActivity<VoiceCallBinding>(
    R.layout.activity_chat_room, R.id.iv_hung_up, R.id.iv_reject,
    R.id.iv_answer, R.id.iv_mute, R.id.iv_speaker, R.id.iv_cancle
), AudioGatherListener, IAudioFrameObserver {


    @JvmField
    var userUin: Long = 0

    @JvmField
    var isSender: Boolean = false

    /**
     * Holds the JSON call payload for the callee. If it is still empty, setupCallState closes the
     * screen instead of parsing it.
     */
    @JvmField
    var audioPreContent: String = ""

    private var mRtcEngine: RtcEngine? = null //声网SDK
    private val mLlSender: LinearLayout by ViewFinder.findActivityView(this, R.id.ll_sender)
    private val mLlRreciver: LinearLayout by ViewFinder.findActivityView(this, R.id.ll_reciver)
    private val mLlOnline: LinearLayout by ViewFinder.findActivityView(this, R.id.ll_online)
    private val mRxPermissions: RxPermissions by lazy { RxPermissions(this) }
    private var sampleRate = 44100 // sample rate
    private val channelCount = 2 // 2 channels - stereo?
    /**
     * 44100 × 2 × 0.01 = 882, the sample count of 10 ms of stereo audio. joinChannel passes it as
     * the playback frame size.
     */
    private val bufferSize = (sampleRate * channelCount * 0.01).toInt() // sample count

    private val mAI by lazy {
        // Because this is lazy, the first access builds the AudioImpl and registers this activity
        // as its listener. That first access can happen during teardown in stopAudioGather.
        AudioImpl(sampleRate, channelCount).apply { setListener(this@ChatRoomActivity) }
    }

    private val mAudioPlayer: AudioPlayer by lazy {
        // Uses the same sampleRate and channelCount as the engine's playback parameters, so the
        // frames that onPlaybackFrame hands over match its format.
        AudioPlayer(0, sampleRate, channelCount, 2)
    }

    private val vm: VoiceChatViewModel by lazy {
        // The view model holds the shared call state (callId, callKey, userName) that the call
        // actions and joinChannel read.
        viewModelProvider.get(VoiceChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy. Without it, onAudioMessage
        // would receive no push events.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // Injection must come first, because the permission callback runs setupCallState, which
        // reads isSender, userUin and audioPreContent.
        ARouter.getInstance().inject(this)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(
            this, toolbar, "", false, null, 15, R.color.text_color_blue, null,
            0, null, null, R.color.text_color_blue, 0, null, 0
        )
        // setupCallState runs only from the permission callback, so no call is started until
        // permissions are granted.
        requestPermissions()
    }

    /**
     * The caller gets the sender layout and starts the call at once. The callee only gets the
     * receiver layout and waits for iv_answer or iv_reject.
     */
    private fun setupCallState() {
        if (isSender) { //主动呼叫方
            vm.callId = userUin
            mLlSender.visibility = View.VISIBLE
            mLlRreciver.visibility = View.GONE
            mLlOnline.visibility = View.GONE
            vm.startAudioCall()
        } else { //被叫方
            // An empty payload ends the screen here, before the parsing below.
            if (audioPreContent.isEmpty()) {
                finish()
                return
            }
            // The !! and toLong() throw if destId is absent or not numeric.
            userUin = JsonUtil.getStringValue(audioPreContent, "destId")!!.toLong()
            vm.callId = userUin
            vm.callKey = JsonUtil.getStringValue(audioPreContent, "channelKey")!!
            // channelName is stored as vm.userName, which joinChannel later uses as the Agora
            // channel name.
            vm.userName = JsonUtil.getStringValue(audioPreContent, "channelName")!!
            JsonUtil.getStringValue(audioPreContent, "nickName")!!
            mLlSender.visibility = View.GONE
            mLlRreciver.visibility = View.VISIBLE
            mLlOnline.visibility = View.GONE
        }
    }

    private fun requestPermissions() {
        // The subscriber receives a single granted flag. false shows a toast and closes the
        // screen, true continues to setupCallState.
        mRxPermissions.request(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA, //拍照权限
            android.Manifest.permission.RECORD_AUDIO //录音权限
        )
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { granted ->
                if (!granted) {
                    val message: CharSequence = getString(R.string.permissions)
                    when (IToast.WARING) {
                        IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                        IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                    finish()
                } else {
                    setupCallState()
                }
            }
    }

    /**
     * The handler overrides nothing, so engine callbacks such as errors or remote-user events are
     * ignored.
     */
    private var mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {}

    private fun initAgoraEngine() {
        // If create throws, the exception is only printed and mRtcEngine stays null. Every later
        // ?. call and both toggles then do nothing.
        try {
            mRtcEngine = RtcEngine.create(
                applicationContext, getString(R.string.app_key),
                mRtcEventHandler
            ) //初始化声网SDK
            mRtcEngine?.setChannelProfile(0) //设置声网模式
            // The speaker starts off, which matches toggleSpeaker's default tag so that its first
            // tap turns it on.
            mRtcEngine?.setEnableSpeakerphone(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_cancle -> vm.cancelAudioCall()
            R.id.iv_hung_up -> vm.stopAudioCall()
            // This is the callee's side of accept_audio_call: it switches to the online layout,
            // builds the engine, joins and starts playback.
            R.id.iv_answer -> { //接听
                vm.acceptAudioCall()
                mLlSender.visibility = View.GONE
                mLlRreciver.visibility = View.GONE
                mLlOnline.visibility = View.VISIBLE
                // The engine must exist before joinChannel, whose ?. calls do nothing when
                // mRtcEngine is null.
                initAgoraEngine()
                joinChannel(vm.userName)
                mAudioPlayer.start()
            }
            R.id.iv_reject -> vm.rejectAudioCall()
            R.id.iv_mute -> toggleMute(v)
            R.id.iv_speaker -> toggleSpeaker(v)
        }
    }

    /**
     * MAIN thread mode lets the handler change views and call finish directly. A null event, or a
     * pushType matching no branch, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioMessage(event: PushType?) {
        if (event == null) return
        when (event.pushType) {
            "reject_audio_call" -> {
                val message: CharSequence = "被呼叫方已拒绝"
                when (IToast.NORMAL) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                finish()
            }
            //取消音频请求
            "cancel_audio_call" -> {
                finish()
                val message: CharSequence = "发送方已取消"
                when (IToast.NORMAL) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
            //超时未接听智能关闭
            "timeout_audio_call" -> {
                val message: CharSequence = "连接超时"
                when (IToast.NORMAL) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                finish()
            }
            //接受音频请求
            "accept_audio_call" -> {
                val message: CharSequence = "被呼叫方已接听"
                when (IToast.NORMAL) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                // This is the caller's side of an accepted call, the same sequence the callee runs
                // in onClick for iv_answer.
                mLlOnline.visibility = View.VISIBLE
                mLlRreciver.visibility = View.GONE
                mLlSender.visibility = View.GONE
                initAgoraEngine()
                joinChannel(vm.userName)
                mAudioPlayer.start()
            }
            //任意一方挂断结束通话
            "end_audio_call" -> {
                finish()
                val message: CharSequence = "任意一方已挂断"
                when (IToast.NORMAL) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, null as Drawable?, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The guard limits releaseResources, and so the lazy mAI access inside stopAudioGather, to
        // calls where the engine was created.
        if (mRtcEngine != null) {
            releaseResources()
        }
    }

    /**
     * 麦克风开关
     *
     */
    private fun toggleMute(view: View) {
        // The tag records whether the microphone is muted, and null is treated as unmuted.
        // Example: on the first tap the tag becomes false, the icon is tinted and the stream is
        // muted, and the tag is stored as true. The next tap clears the tint and unmutes.
        val iv = view as ImageView
        if (mRtcEngine != null) {
            if (view.getTag() == null) view.setTag(false)
            // This cast only works because this method stores nothing but Boolean values in the
            // tag.
            val flag = view.getTag() as Boolean //当前处于的状态
            if (!flag)
            {
                iv.setColorFilter(
                    resources.getColor(R.color.agora_blue),
                    PorterDuff.Mode.MULTIPLY
                ) //改变图片颜色
                mRtcEngine?.muteLocalAudioStream(true) //关闭麦克风
            } else {
                iv.clearColorFilter()
                mRtcEngine?.muteLocalAudioStream(false) //打开麦克风
            }
            view.setTag(!flag) //改变当前麦克风状态标识
        }
    }

    /**
     * 扬声器开关
     *
     */
    private fun toggleSpeaker(view: View) {
        // Here the tag means "the next tap enables the speaker", defaulting to true. Example: the
        // first tap tints the icon, enables the speakerphone and stores false; the second tap
        // reverses both.
        val iv = view as ImageView
        if (mRtcEngine != null) {
            if (view.getTag() == null) view.setTag(true)
            val flag = view.getTag() as Boolean //当前处于的状态
            if (flag)
            {
                iv.setColorFilter(
                    resources.getColor(R.color.agora_blue),
                    PorterDuff.Mode.MULTIPLY
                ) //改变图片颜色
                mRtcEngine?.setEnableSpeakerphone(true) //打开扬声器
            } else {
                iv.clearColorFilter()
                mRtcEngine?.setEnableSpeakerphone(false) //关闭扬声器
            }
            view.setTag(!flag) //改变当前扬声器状态标识
        }
    }

    /**
     * The order is to stop frame delivery and local audio first, then leave the channel, then
     * destroy the engine and drop the reference.
     */
    private fun releaseResources() {
        disableAgora()
        leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
        finish()
    }

    private fun disableAgora() {
        // The observer is removed first so that no further playback frames reach mAudioPlayer
        // while it is being stopped.
        mRtcEngine?.registerAudioFrameObserver(null)
        mRtcEngine?.setParameters("{\"che.audio.external_render\": false}")
        mRtcEngine?.setExternalAudioSource(false, sampleRate, channelCount)
        stopAudioGather()
        stopAudioPlayer()
    }

    private fun stopAudioGather() {
        mAI.stop()
        mAI.release()
    }

    private fun stopAudioPlayer() {
        mAudioPlayer.stop()
    }

    /**
     * The external audio source and render are enabled and the observer is registered before
     * joining, so frames start arriving in onPlaybackFrame in the 44100 Hz stereo format with
     * 882-sample buffers.
     */
    private fun joinChannel(channelName: String) {
        mRtcEngine?.setExternalAudioSource(true, sampleRate, channelCount)
        mRtcEngine?.setParameters("{\"che.audio.external_render\": true}")
        mRtcEngine?.registerAudioFrameObserver(this)
        mRtcEngine?.setPlaybackAudioFrameParameters(sampleRate, channelCount, 0, bufferSize)
        // In this Agora call the third argument is the optional-info field, and uid 0 asks the SDK
        // to assign the user id.
        mRtcEngine?.joinChannel(null, channelName, getString(R.string.app_key), 0)
    }

    private fun leaveChannel() {
        mRtcEngine?.leaveChannel()
    }

    /** The microphone goes to the engine as recorded. */
    override fun onRecordFrame(samples: ByteArray, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean = true

    /** With the external renderer on, the engine's playback frames are played by [mAudioPlayer]. */
    override fun onPlaybackFrame(samples: ByteArray, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean =
        mAudioPlayer.play(samples, 0, numOfSamples * bytesPerSample * channels)

    companion object {
        private const val TAG = "ChatRoomActivity"
    }
}
