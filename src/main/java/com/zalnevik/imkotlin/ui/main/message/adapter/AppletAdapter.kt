/*
 * Shows string items as icon-and-name tiles, folding long lists into one "more games" tile.
 * convert casts each item to String and hands it to bindApplet, which decides each position from
 * the size of the whole data list.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.IconNameItemBinding

class AppletAdapter protected constructor() : BaseBindingAdapter<Any, IconNameItemBinding>(null, 0, null, null) {

    private lateinit var context: Context

    override fun convert(holder: BaseBindingViewHolder<*>, bean: Any, i: Int) {
        bindApplet(holder as BaseBindingViewHolder<IconNameItemBinding>, bean as String, i)
    }

    fun bindApplet(holder: BaseBindingViewHolder<IconNameItemBinding>, bean: String, i: Int) {
        holder.itemView.visibility = View.VISIBLE
        holder.binding.tvName.text = bean
        // 超过4个时，第4个显示为“更多游戏”，其后的全部隐藏
        if (data.size > 4) {
            // With 6 items, positions 0 to 2 show their names, 3 gets the more_games icon and
            // text, and 4 and 5 are GONE; with exactly 4 items nothing changes.
            if (i == 3) {
                holder.binding.ivIcon.setImageResource(R.drawable.more_games)
                holder.binding.tvName.text = holder.itemView.context.getString(R.string.more_games)
            } else if (i > 3) {
                holder.itemView.visibility = View.GONE
            }
        }
    }
}
