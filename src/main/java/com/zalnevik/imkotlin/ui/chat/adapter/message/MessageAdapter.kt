/*
 * Chooses the layout for each chat message from its type string and encodes the sender in the
 * sign: positive for the current user, negative for everyone else. It registers the six providers
 * that bind those layouts. When a holder is created, the content layout is wrapped in a sender or
 * receiver frame chosen by that sign. Hint rows are inflated without a frame.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.ViewGroup
import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.delegate.ProviderDelegate
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat.ImageMessageProvider
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat.LocationMessageProvider
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat.TextMessageProvider
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat.VideoMessageProvider
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat.VoiceProvider
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.hint.HintProvider
import com.zalnevik.imkotlin.utils.MediaManager

class MessageAdapter(context: Context, private val audioPlayerHelper: MediaManager) :
    AbstractMessageAdapter(context) {
    /**
     * Example: a "voice" message sent by the current user yields +item_chat_audio_layout, and from
     * anyone else it yields the negated id. "gif" shares the image layout and "link" shares the
     * text layout. Any other type returns the hint layout directly, so it is always positive
     * whatever the sender.
     */
    override fun getItemType(data: MessageWrapper): Int {
        var viewType = R.layout.item_chat_text_layout
        when (data.msgType) {
            "text" -> viewType = R.layout.item_chat_text_layout
            "voice" -> viewType = R.layout.item_chat_audio_layout
            "picture" -> viewType = R.layout.item_chat_image_layout
            "vedio" -> viewType = R.layout.item_chat_video_layout
            "location" -> viewType = R.layout.item_chat_location_layout
            "gif" -> viewType = R.layout.item_chat_image_layout
            "link" -> viewType = R.layout.item_chat_text_layout
            else -> return R.layout.item_chat_hint_layout
        }
        return if (data.senderId == MoClient.getUserId()) viewType else -viewType
    }

    override fun createProviderDelegate(): ProviderDelegate {
        // Each provider receives the adapter's data and the app context. The voice provider also
        // gets the media manager, which is already assigned because the delegate is built lazily.
        return ProviderDelegate(
            TextMessageProvider(
                data,
                appContext
            ),//文字
            ImageMessageProvider(
                data,
                appContext
            ),//图片
            VideoMessageProvider(
                data,
                appContext
            ),//视频
            LocationMessageProvider(
                data,
                appContext
            ),
            VoiceProvider(
                data,
                audioPlayerHelper,
                appContext
            ),//语音
            HintProvider(data)//提示
        )
    }

    override fun createBindingViewHolder(parent: ViewGroup, i: Int): BaseBindingViewHolder<ViewDataBinding> {
        // Hint rows are compared against the positive id, since getItemType never negates it.
        val binding: ViewDataBinding = if (i != R.layout.item_chat_hint_layout) {
            inflateBubble(parent, i)
        } else {
            inflatePlain(parent, i)
        }
        // 屏幕适配布局
        PixelUtils.adapt(binding.root)
        return BaseBindingViewHolder(binding)
    }

    private fun inflateBubble(parent: ViewGroup, i: Int): ViewDataBinding {
        // getLayoutId confirms that a provider is registered and returns the signed type. A
        // positive value selects the sender frame, and a negative one selects the receiver frame
        // with the id negated back to a real layout.
        val mType = getLayoutId(i)
        val isSender = mType > 0
        val tempType = if (isSender) mType else -mType
        val layoutId = if (isSender) R.layout.item_chat_sender_layout else R.layout.item_chat_receiver_layout
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, parent, false)
        // The content layout is attached directly inside the frame's contentLayout view.
        val contentBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, tempType,
            binding.root.findViewById(R.id.contentLayout),
            true
        )
        // The inner binding is kept only as the root's tag, because the returned binding belongs
        // to the outer frame.
        binding.root.setTag(contentBinding)

        return binding
    }

    private fun inflatePlain(parent: ViewGroup, i: Int): ViewDataBinding {
        // This also goes through getLayoutId, so an unregistered hint type throws here as well.
        val layoutId = getLayoutId(i)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, parent, false)
        return binding
    }
}
