/*
 * Generic data-binding RecyclerView adapter whose view type is the item's layout resource id.
 * getItemViewType asks the subclass for a layout for each item, onCreateViewHolder inflates that
 * layout with data binding and lets the subclass wrap it in a holder, and onBindViewHolder hands
 * the item at that position to the holder. The adapter itself is the single click and long-click
 * listener for every item view; it finds the holder through a view tag and forwards the current
 * item to itemListener.
 */
package com.zalnevik.imkotlin.ui.base.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.imkotlin.R

abstract class BaseAdapter<Data, Binding : ViewDataBinding>
constructor(
        private val context: Context,
        val dataList: ArrayList<Data> = ArrayList(),
        private var itemListener: ItemClickListener<Data>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener, AdapterOwner<Data> {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @LayoutRes
    protected abstract fun getLayoutRes(position: Int, item: Data): Int

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseViewHolder<Data>, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so onCreateViewHolder receives it as
        // layoutResId; rows that return the same layout share recycled holders.
        return getLayoutRes(position, dataList[position])
    }

    /**
     * 实例化viewHolder
     */

    open fun inflateViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder<Data> {
        val binding = DataBindingUtil.inflate<Binding>(inflater, layoutResId, parent, false)
        // DataBindingUtil returns null for a layout without a data-binding root, and that case
        // fails here.
        binding ?: throw RuntimeException("layoutID 必须是以根布局为<layout/>的DataBinding方式创建")
        val itemView = binding.root
        PixelUtils.autoSize(itemView)
        val holder = createViewHolder(binding, layoutResId)
        // The tag lets the shared click handlers get the holder back from the clicked view.
        itemView.setTag(R.id.tag_recycler_holder, holder)
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        holder.setAdapter(this)
        return holder

    }

    override fun onClick(v: View) {
        val holder: BaseViewHolder<Data> = v
                .getTag(R.id.tag_recycler_holder) as BaseViewHolder<Data>
        val position = holder.adapterPosition
        // adapterPosition is NO_POSITION while the item is being removed or not yet laid out, so
        // such clicks are dropped instead of indexing dataList with -1.
        if (position == RecyclerView.NO_POSITION) return
        if (itemListener != null) {
            itemListener!!.onItemClick(holder, dataList[position])
        }

    }

    override fun onLongClick(v: View): Boolean {
        val holder: BaseViewHolder<Data> = v
                .getTag(R.id.tag_recycler_holder) as BaseViewHolder<Data>
        val position = holder.adapterPosition
        // Returning false leaves the long press unconsumed when it is ignored or has no listener.
        if (position == RecyclerView.NO_POSITION) return false
        return if (itemListener != null) {
            itemListener!!.onItemLongClick(holder, dataList[position])
        } else false

    }


    open fun bindViewHolder(holder: BaseViewHolder<Data>, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 实例化viewHolder
     */
    protected abstract fun createViewHolder(binding: Binding, viewType: Int): BaseViewHolder<Data>

}
