/*
 * Row provider for posts with pictures, using friends_circle_item. Its bindExtra lays the post's
 * picture list into a three-column grid and keeps the grid's existing adapter when there is one,
 * so recycled rows don't build a new one.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter.provider

import android.support.v7.widget.GridLayoutManager
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.FriendsCircleItemBinding
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback
import com.zalnevik.imkotlin.ui.user.adapter.ImgItemAdapter

class PictureProvider(listener: DiscoveryCallback): FriendsCircleProvider<FriendsCircleItemBinding>(listener) {
    override fun getLayoutId() = R.layout.friends_circle_item
    
    override fun bindExtra(holder: BaseBindingViewHolder<out FriendsCircleItemBinding>, bean: DataBean, position: Int) {
        // Posts without pictures leave imagesRecyclerView as it is.
        if (bean.content.picture.isEmpty()) return
        // Read before the layout manager is replaced, so the adapter from an earlier bind can be
        // kept.
        val adapter = holder.binding.imagesRecyclerView.adapter
        holder.binding.imagesRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // The first bind of this view creates an ImgItemAdapter; later binds cast and reuse
        // whatever adapter is already set.
        if (adapter == null) holder.binding.imagesRecyclerView.adapter = ImgItemAdapter(context)
        else holder.binding.imagesRecyclerView.adapter = adapter as ImgItemAdapter
        // The row's layout binds no pictures, so the grid takes this post's here.
        ListBindingAdapter.bindList(holder.binding.imagesRecyclerView, bean.content.picture)
    }
}
