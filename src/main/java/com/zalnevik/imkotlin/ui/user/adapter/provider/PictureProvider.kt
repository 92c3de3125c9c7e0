/*
 * Renders text-and-picture timeline posts. It registers the shared row controls for child clicks.
 * For posts that have pictures, it gives the nested picture list a three-column grid and an
 * ImgItemAdapter, creating the adapter only when the list has none.
 */
package com.zalnevik.imkotlin.ui.user.adapter.provider

import android.support.v7.widget.GridLayoutManager
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.DiscoveryItemBinding
import com.zalnevik.imkotlin.ui.user.adapter.ImgItemAdapter

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter.provider
 * FileName:PictureProvider
 * 说明: 用户详情页面动态列表渲染-图片
 */
class PictureProvider : BaseUserTimeProvider<DiscoveryItemBinding>() {
    override fun bindExtras(holder: BaseBindingViewHolder<out DiscoveryItemBinding>, data: DataBean, position: Int) {
        holder.addOnClickListener(R.id.likes_detail)
        holder.addOnClickListener(R.id.friend_location_targeting)
        holder.addOnClickListener(R.id.fl_avator)
        holder.addOnClickListener(R.id.tv_name)

        // Posts with no pictures stop here, after their click targets are registered, and their
        // nested list is left untouched.
        if (data.content.picture.isEmpty()) return

        val listView = holder.binding.pictureList

        // A recycled row keeps its existing adapter instead of building a new one on every bind.
        var adapter = listView.adapter
        listView.layoutManager = GridLayoutManager(context, 3)
        if (adapter == null) {
            adapter = ImgItemAdapter(context)
            listView.adapter = adapter
        } else {
            listView.adapter = adapter as ImgItemAdapter
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.user_time_linet_item_layout
    }

}
