/*
 * Binds greet entries into a data-binding list, one GreetInfo per row. The base adapter calls
 * bindItem, which hands off to bindGreet. bindGreet sets the item on the binding, registers the
 * greet button click and picks the row text by who sent the greet.
 */
package com.zalnevik.imkotlin.ui.contactList.adapter

import android.content.Context
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.GreetInfo
import com.zalnevik.imkotlin.databinding.FriendRequestItemBinding

class GreetAdapter(context: Context) :
    BaseBindingAdapter<GreetInfo, FriendRequestItemBinding>(context, R.layout.greet_item_layout) {
    /**
     * Only delegates. The casts restate the declared types, so bindGreet holds all the row logic.
     */
    override fun bindItem(holder: BaseBindingViewHolder<FriendRequestItemBinding>, item: GreetInfo, position: Int) {
        bindGreet(holder as BaseBindingViewHolder<FriendRequestItemBinding>, item as GreetInfo, position)
    }

    fun bindGreet(
        holder: BaseBindingViewHolder<FriendRequestItemBinding>,
        bean: GreetInfo,
        position: Int
    ) {

        // 16 is the data binding variable id of the item
        holder.binding.setVariable(16, bean)
        // Routes tv_greet clicks through the base adapter's click handling, so the screen can
        // react per row.
        holder.addOnClickListener(R.id.tv_greet)
        // sendUin is compared as text with MoClient.getUserId(); greets sent by the current user hide
        // the greet action.
        if (bean.sendUin.toString() == MoClient.getUserId()) {
            // For the user's own greets, the greet button is hidden and a fixed waiting text
            // replaces the greet content.
            holder.binding.tvGreet.visibility = View.GONE
            holder.binding.tvContent.text = "打招呼成功，等待对方回应"
        } else {
            holder.binding.tvGreet.visibility = View.VISIBLE
            holder.binding.tvContent.text = "跟你打了声招呼:${bean.content}"
        }
    }

}
