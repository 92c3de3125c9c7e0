package com.zalnevik.framework.main.mvvm.adapter

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 持有条目 binding 的 ViewHolder；子控件点击通过 [addOnClickListener] 注册，交给所在 Adapter 分发。
 */
open class BaseBindingViewHolder<out B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    /** Set by the adapter that created this holder; child clicks are dispatched to it. */
    internal var adapter: BaseBindingAdapter<*, *>? = null

    private val childClickIds = LinkedHashSet<Int>()
    private val childLongClickIds = LinkedHashSet<Int>()

    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedBinding")
    fun <T : ViewDataBinding> getBinding(): T = binding as T

    /** 注册子控件点击，点击时回调 Adapter 的 OnItemChildClickListener */
    fun addOnClickListener(vararg viewIds: Int): BaseBindingViewHolder<B> {
        for (id in viewIds) {
            childClickIds.add(id)
            itemView.findViewById<View>(id)?.setOnClickListener { v -> adapter?.onChildClick(v, this) }
        }
        return this
    }

    /**
     * A view that stands for the whole row: its clicks as [addOnClickListener], its long presses
     * as [addOnLongClickListener] (a member list bans on a long press of the row).
     */
    fun addOnItemClickListener(vararg viewIds: Int): BaseBindingViewHolder<B> = addOnClickListener(*viewIds).addOnLongClickListener(*viewIds)

    fun addOnLongClickListener(vararg viewIds: Int): BaseBindingViewHolder<B> {
        for (id in viewIds) {
            childLongClickIds.add(id)
            itemView.findViewById<View>(id)?.setOnLongClickListener { v -> adapter?.onChildLongClick(v, this) ?: false }
        }
        return this
    }

    fun getChildClickIds(): Set<Int> = childClickIds

    fun getChildLongClickIds(): Set<Int> = childLongClickIds

    fun getChildClickViewIds(): Set<Int> = childClickIds

    fun getChildLongClickViewIds(): Set<Int> = childLongClickIds
}
