/*
 * Shows image messages in the chat list. The message's attribute JSON is parsed into a
 * MediaAttribute, and both image views get a box sized from the screen width and the image's
 * aspect ratio. The thumbnail then loads into gifImage when the key ends in a GIF suffix, and into
 * avatar otherwise. Tapping the content parses the same attribute again and opens the image
 * preview route with the resolved key.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.constraint.ConstraintLayout
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.autolayout.utils.Device
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.UserInfoUtil
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.data.glide.GlideManagers
import com.zalnevik.imkotlin.databinding.GifImageBinding
import com.zalnevik.imkotlin.utils.JsonUtil

class ImageMessageProvider(list: List<MessageWrapper>, context: Context) :
    ChatMessageProvider<GifImageBinding>(context, list) {
    /**
     * Layout whose root tag must carry a GifImageBinding for the base class cast.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_chat_image_layout
    }

    /**
     * Content taps arrive here through the base onClick.
     */
    override fun onChildClick(
        holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: GifImageBinding,
        data: MessageWrapper, view: View, position: Int
    ) {
        openImagePreview(holder, childBinding, data, view, position)
    }

    override fun bindContent(
        holder: BaseBindingViewHolder<out ViewDataBinding>,
        binding: GifImageBinding, wrapper: MessageWrapper, position: Int
    ) {
        bindImage(holder, binding, wrapper, position)
    }

    /**
     * Computed once per provider on first use. Index 0 is used as the screen width.
     */
    private val screenSize: IntArray by lazy { Device.getScreenSize(context, false) }

    private fun bindImage(
        parent: BaseBindingViewHolder<out ViewDataBinding>,
        binding: GifImageBinding,
        data: MessageWrapper,
        position: Int
    ) {

        var mediaAttribute: MediaAttribute?
        val attributeStr = data.getAttribute()
        // With no attribute JSON, nothing in the row is sized or loaded, and both image views are hidden.
        if (attributeStr == null || attributeStr.isBlank()) {
            binding.avatar.visibility = View.GONE
            binding.gifImage.visibility = View.GONE
            return
        }

        mediaAttribute = JsonUtil.fromJson(attributeStr, MediaAttribute::class.java!!)

        // If the JSON fails to parse, the views keep whatever visibility and size they already
        // had.
        if (null != mediaAttribute) {

            // A missing width or height becomes 0, which skips the sizing block.
            val imageWidth = mediaAttribute!!.width?.toInt() ?: 0
            val imageHeight = mediaAttribute!!.height?.toInt() ?: 0

            if (imageWidth > 0 && imageHeight > 0) {
                // The box is a third of the screen width, and its height follows the aspect ratio,
                // capped at twice the width. Example: screen 1080 gives 360. An 800×600 image gets
                // height 270, and a 300×1200 image computes 1440, which is capped at 720.
                val maxWidth = screenSize[0] / 3
                val scale = maxWidth * 1.0 / (imageWidth * 1.0 / imageHeight)
                var maxHeight = scale.toInt()

                if (maxHeight > maxWidth * 2) {
                    maxHeight = (2 * maxWidth * 1.0).toInt()
                }

                // One LayoutParams instance is shared by both views, so whichever one is visible
                // gets the same box.
                val lp = ConstraintLayout.LayoutParams(maxWidth, maxHeight)
                binding.avatar.layoutParams = lp
                binding.gifImage.layoutParams = lp
            }

            // Local thumbnails use the key as-is. Remote ones are resolved through getOSSImageUrl.
            val objectKey = if (mediaAttribute!!.isLocal) mediaAttribute!!.thumbnailObjectKey else UserInfoUtil.getOSSImageUrl(
                mediaAttribute!!.thumbnailObjectKey
            )

            // The suffix check only matches all-lowercase or all-uppercase gif. A key ending in
            // "Gif" loads into avatar.
            if (objectKey!!.endsWith("gif") || objectKey.endsWith("GIF")) {
                binding.avatar.visibility = View.GONE
                binding.gifImage.visibility = View.VISIBLE
                GlideManagers.with(binding.gifImage)
                    .load(objectKey)
                    .centerCrop()
                    .into(binding.gifImage)
            } else {
                binding.avatar.visibility = View.VISIBLE
                binding.gifImage.visibility = View.GONE
                GlideManagers.with(binding.avatar)
                    .load(objectKey)
                    .centerCrop()
                    .into(binding.avatar)
            }
        }
    }

    private fun openImagePreview(
        holder: BaseBindingViewHolder<out ViewDataBinding>,
        childBinding: GifImageBinding,
        data: MessageWrapper,
        view: View, position: Int
    ) {
        var mediaAttribute: MediaAttribute?
        val attributeStr = data.getAttribute()
        // Without attribute JSON, the tap does nothing.
        if (attributeStr == null || attributeStr.isBlank()) return

        mediaAttribute = JsonUtil.fromJson(attributeStr, MediaAttribute::class.java!!)

        var objectKey = ""

        if (null != mediaAttribute) {
            // Local keys are passed as-is; remote keys go through getOSSImageUrl. If parsing
            // fails, an empty string is passed.
            objectKey = if (mediaAttribute!!.isLocal) mediaAttribute!!.thumbnailObjectKey ?: "" else UserInfoUtil.getOSSImageUrl(
                mediaAttribute!!.thumbnailObjectKey
            )
        }

        // The preview receives a single key string under the list extra, with starting index 0.
        ARouter.getInstance()
            .build("/friend_circle/image")
            .withString("AR_BUNDLE_IMG_LIST", objectKey)
            .withInt("AR_BUNDLE_IMG", 0)
            .navigation()
    }
}
