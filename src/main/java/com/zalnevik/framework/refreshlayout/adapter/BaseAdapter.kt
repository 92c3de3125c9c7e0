/*
 * Binds a list of items to rows of one layout, leaves filling each row to the subclass's bindItem,
 * and forwards row clicks together with the clicked item.
 */
package com.zalnevik.framework.refreshlayout.adapter

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 普通（不带 DataBinding）列表 Adapter：条目布局 [layoutId]，由 [bindItem] 填数据，点击回调 listener。
 */
abstract class BaseAdapter<T>(
    @LayoutRes private val layoutId: Int,
    data: ArrayList<T>?,
    private val listener: OnItemClickListener<T>? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * A null list becomes a new empty one; the adapter reads this same list, so callers change it
     * and then notify.
     */
    val data: ArrayList<T> = data ?: ArrayList()

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // The click listener is set once per holder and reads adapterPosition at click time,
        // because the holder is reused for other rows; a position outside the data, such as -1
        // during removal, is ignored.
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position in data.indices) listener?.onItemClick(v, this, data[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bindItem(holder, data[position], position)

    abstract fun bindItem(holder: BaseViewHolder, bean: T, i: Int)

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, adapter: BaseAdapter<T>, bean: T, i: Int)
    }
}
