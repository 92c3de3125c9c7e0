/*
 * Shows a chat message whose attribute JSON describes a place as a card with a title, a
 * description and a thumbnail, and opens a location detail screen when the card is clicked.
 * Binding and click handling each parse data.attribute into a MediaAttribute on their own. Each
 * does nothing when the attribute is blank or does not parse. Both cast the item binding to
 * LinearCardBinding, so the layout from layoutId has to inflate to that binding type.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.bumptech.glide.Glide
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.core.UserInfoUtil
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.databinding.LinearCardBinding
import com.zalnevik.imkotlin.utils.JsonUtil

class LocationMessageProvider(list: List<MessageWrapper>, context: Context) : ChatMessageProvider<ViewDataBinding>(context, list) {


    override fun layoutId(): Int = R.layout.item_chat_location_layout


    override fun bindContent(holder: BaseBindingViewHolder<out ViewDataBinding>, contentView: ViewDataBinding,
                         data: MessageWrapper, position: Int) {
        // The cast throws ClassCastException if the inflated content binding is not a
        // LinearCardBinding.
        this.bindLocationInfo(holder, contentView as LinearCardBinding, data, position)
    }

    //绑定位置信息
    fun bindLocationInfo(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: LinearCardBinding, data: MessageWrapper, position: Int) {
        if (data.attribute.isNullOrBlank()) return
        // A null result from fromJson is treated like a blank attribute: nothing is bound.
        val mediaAttribute = JsonUtil.fromJson(data.attribute, MediaAttribute::class.java) ?: return

        binding.title.text = mediaAttribute.title
        binding.desc.text = mediaAttribute.desc
        // The thumbnail is stored as an object key, so getOSSImageUrl turns it into a loadable
        // image URL before Glide puts it into the cover view.
        Glide.with(binding.cover).load(UserInfoUtil.getOSSImageUrl(mediaAttribute.thumbnailObjectKey)).into(binding.cover)
    }

    override fun onChildClick(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: ViewDataBinding, data: MessageWrapper, view: View, position: Int) {
        // The base click handling runs first, and then the detail screen is opened.
        super.onChildClick(holder, childBinding, data, view, position)
        openLocationDetail(holder, childBinding as LinearCardBinding, data, view, position)
    }

    //打开位置详情
    fun openLocationDetail(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: LinearCardBinding, data: MessageWrapper, view: View, position: Int) {
        if (data.attribute.isNullOrBlank()) return
        val mediaAttribute = JsonUtil.fromJson(data.attribute, MediaAttribute::class.java) ?: return

        // title, lat and lon are force-unwrapped, so an attribute that parses but lacks any of
        // them throws NullPointerException here instead of returning quietly. desc is passed
        // through even when it is null.
        val addressBean = AddressBean(mediaAttribute.desc, mediaAttribute.title!!, LatLonPoint(mediaAttribute.lat!!, mediaAttribute.lon!!), true)
        // The AddressBean goes as a Parcelable extra under AR_BUNDLE_LOCATION, so the screen at
        // /location_detail/index has to read the same key.
        ARouter.getInstance().build("/location_detail/index")
                .withParcelable("AR_BUNDLE_LOCATION", addressBean)
                .navigation()
    }
}
