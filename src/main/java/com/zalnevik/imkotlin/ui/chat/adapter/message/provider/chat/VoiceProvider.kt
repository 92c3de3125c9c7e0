/*
 * Binds voice-message rows in the chat list. Sent and received rows get their own bubble
 * background, text colour and static speaker icon, and the content step shows the clip length
 * parsed from the message's JSON attribute. A click parses the same attribute, asks the shared
 * MediaManager to play that audio for the clicked holder and records the holder in playingHolder.
 * The playback listener set up at construction compares each callback's holder with playingHolder
 * to decide which row animates on start and which row gets its static icon back on completion.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.databinding.VoiceMessageBinding
import com.zalnevik.imkotlin.databinding.MessageItemBinding
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.MediaManager

/**
 * **描述:** 语音消息
 */
class VoiceProvider(list: List<MessageWrapper>, private val audioPlayer: MediaManager, context: Context) : ChatMessageProvider<VoiceMessageBinding>(context, list) {
    /**
     * Holds the row last clicked for playback and stays null until the first click. Both listener
     * callbacks compare against it.
     */
    private var playingHolder: BaseBindingViewHolder<out ViewDataBinding>? = null
    init {
        audioPlayer.listener = object : MediaManager.PlaybackListener {
            override fun onPlayStarted(holder: BaseBindingViewHolder<out ViewDataBinding>) {
                // A start event for any other holder is ignored, so only the most recently clicked
                // row animates.
                if (holder == playingHolder) {
                    startAnimation(holder)
                }
            }

            override fun onPlayCompleted(holder: BaseBindingViewHolder<out ViewDataBinding>) {
                if (holder == playingHolder) {
                    stopAnimation(holder)
                } else if (playingHolder != null) {
                    stopAnimation(playingHolder!!)
                }
            }
        }
    }

    override fun bindSendStatus(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: VoiceMessageBinding, data: MessageWrapper, i: Int) {
        super.bindSendStatus(parent, binding, data, i)
        binding.root.setBackgroundResource(R.drawable.shape_blue_bubble)
        binding.duration.setTextColor(Color.WHITE)
        val voiceImage = binding.voiceImage as ImageView
        // Passing true selects friend_voice01, the same icon that stopAnimation restores when the
        // holder's binding is a MessageItemBinding.
        setVoiceIcon(voiceImage, true)
    }

    override fun bindReceivedMessage(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: VoiceMessageBinding, data: MessageWrapper, i: Int) {
        super.bindReceivedMessage(parent, binding, data, i)
        binding.root.setBackgroundResource(R.drawable.shape_gray_f2_bubble)
        binding.duration.setTextColor(Color.GRAY)
        val voiceImage = binding.voiceImage as ImageView
        setVoiceIcon(voiceImage, false)
    }

    override fun bindContent(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: VoiceMessageBinding, data: MessageWrapper, i: Int) {
        // With no attribute the duration text is left unchanged.
        if (data.attribute.isNullOrBlank()) {
            return
        }
        val mediaAttribute = JsonUtil.fromJson<MediaAttribute>(data.attribute, MediaAttribute::class.java)
        mediaAttribute?.let {
            // A missing length shows as 0. For example, a length of 12 displays as 12".
            val duration = it.length?.toLong() ?: 0L
            binding.duration.text = "$duration\""
        }
    }

    override fun onChildClick(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: VoiceMessageBinding, data: MessageWrapper, view: View, i: Int) {
        super.onChildClick(holder, childBinding, data, view, i)
        // The same guard as bindContent: clicks on a message without an attribute only run the
        // superclass handling.
        if (data.attribute.isNullOrBlank()) {
            return
        }
        val mediaAttribute = JsonUtil.fromJson<MediaAttribute>(data.attribute, MediaAttribute::class.java)
        mediaAttribute?.let {
            audioPlayer.play(it.audioObjectKey!!, holder, it.isLocal)
            // This is set after play is called, and it is the value both listener callbacks test.
            playingHolder = holder
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_audio_layout
    }

    fun startAnimation(holder: BaseBindingViewHolder<out ViewDataBinding>) {
        // This is true when the holder's binding is a MessageItemBinding. It chooses between the
        // two animation drawables.
        val z = holder.binding is MessageItemBinding
        // The root view's tag must hold an VoiceMessageBinding, or this cast throws
        // ClassCastException.
        val voiceMessageBinding = holder.binding.root.tag as VoiceMessageBinding
        val voiceIcon = voiceMessageBinding.voiceImage
        playVoiceAnimation(voiceIcon, z)
    }

    fun stopAnimation(holder: BaseBindingViewHolder<out ViewDataBinding>) {
        val voiceMessageBinding = holder.binding.root.tag as VoiceMessageBinding
        // The same test as startAnimation, so stopping restores the static icon that matches the
        // animation that ran.
        val z = holder.binding is MessageItemBinding
        setVoiceIcon(voiceMessageBinding.voiceImage, z)
    }

    private fun setVoiceIcon(view: ImageView, z: Boolean) {
        view.setImageResource(if (z) R.drawable.friend_voice01 else R.drawable.ic_r_voice_01)
    }

    private fun playVoiceAnimation(view: ImageView, z: Boolean) {
        // The drawable is reloaded on every start. The cast below assumes both resources inflate
        // to an AnimationDrawable.
        val i = if (z) R.drawable.voice_anim_drawable else R.drawable.voice_receiver_anim_drawable
        view.setImageDrawable(context.resources.getDrawable(i))
        (view.drawable as AnimationDrawable).start()
    }
}
