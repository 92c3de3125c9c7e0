/*
 * Shows a video chat message as a cover thumbnail and opens the video player route when the item
 * is clicked. Both steps parse data.attribute into a MediaAttribute and stop quietly if it is
 * blank or does not parse. The isLocal flag decides two things: whether the thumbnail key is
 * loaded as it is or first turned into an image URL, and whether the player is told that the video
 * key is local.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.UserInfoUtil
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.data.glide.GlideApp
import com.zalnevik.imkotlin.databinding.VideoMessageItemBinding
import com.zalnevik.imkotlin.utils.JsonUtil

class VideoMessageProvider(list: List<MessageWrapper>, context: Context) : ChatMessageProvider<ViewDataBinding>(context, list) {
    override fun layoutId(): Int = R.layout.item_chat_video_layout

    override fun bindContent(holder: BaseBindingViewHolder<out ViewDataBinding>, contentView: ViewDataBinding, data: MessageWrapper, position: Int) {
        // The cast throws ClassCastException if the content binding is not a
        // VideoMessageItemBinding.
        this.bindVideoThumbnail(holder, contentView as VideoMessageItemBinding, data, position)
    }

    override fun onChildClick(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: ViewDataBinding, data: MessageWrapper, view: View, position: Int) {
        super.onChildClick(holder, childBinding, data, view, position)
        openVideoPlayer(holder, childBinding as VideoMessageItemBinding, data, view, position)
    }

    //绑定视频缩略图
    fun bindVideoThumbnail(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: VideoMessageItemBinding, data: MessageWrapper, position: Int) {
        if (data.attribute.isNullOrBlank()) return

        val mediaAttribute = JsonUtil.fromJson(data.attribute, MediaAttribute::class.java) ?: return

        // A local thumbnail is loaded straight from thumbnailObjectKey. A remote one goes through
        // getOSSImageUrl to get a full URL.
        val url = if (mediaAttribute.isLocal) {
            mediaAttribute.thumbnailObjectKey
        } else {
            UserInfoUtil.getOSSImageUrl(mediaAttribute.thumbnailObjectKey)
        }
        // dontAnimate turns off Glide's transition, so a recycled cell swaps its cover without a
        // fade.
        GlideApp.with(binding.coverImage).load(url).dontAnimate().into(binding.coverImage)
    }

    //打开视频播放界面
    fun openVideoPlayer(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: VideoMessageItemBinding, data: MessageWrapper, view: View, position: Int) {
        if (data.attribute.isNullOrBlank()) return
        val mediaAttribute = JsonUtil.fromJson(data.attribute, MediaAttribute::class.java) ?: return

        // Both branches pass videoObjectKey unchanged. For remote videos, AR_BUNDLE_IS_LOCAL_URL
        // is left out rather than set to false, so the player falls back to its own default for
        // that key.
        if (mediaAttribute.isLocal)
            ARouter.getInstance().build("/play_video/index")
                    .withString("AR_BUNDLE_PLAY_URL", mediaAttribute.videoObjectKey)
                    .withBoolean("AR_BUNDLE_IS_LOCAL_URL", true)
                    .navigation()
        else
            ARouter.getInstance().build("/play_video/index")
                    .withString("AR_BUNDLE_PLAY_URL", mediaAttribute.videoObjectKey)
                    .navigation()
    }
}
