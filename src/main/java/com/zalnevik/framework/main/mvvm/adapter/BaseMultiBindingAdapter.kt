/*
 * Adapter for lists whose rows differ by item. getItemType maps each item to a view type, and by
 * default that view type is the layout resource id to inflate, so the base adapter is given layout
 * 0. Binding goes through onBindViewHolder2, which wraps bindItem in beforeBindItem and
 * afterBindItem; here bindItem hands off to bindMessage.
 */
package com.zalnevik.framework.main.mvvm.adapter

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * 这是一个用于列表多选择条目的Adapter，增加了ItemViewType所对应的Layout概念，
 * 适用于多个样式列表，只能返回ItemViewType(int)，映射到具体的布局是在子类实现，
 * 因此缺来灵活性，可以在该Adapter中增加一个带有索引的List等，根据ItemViewType从List中取出对应的布局文件Id
 */
abstract class BaseMultiBindingAdapter<T>(context: Context,
                                                 list : ArrayList<T> = ArrayList(),
                                                 diffComparator: BaseBindingAdapter.DiffComparator<T>? = null
)
    : BaseBindingAdapter<T,ViewDataBinding>(context, 0, list, diffComparator = diffComparator){

    /**
     * Starts with an empty list and no diff comparator.
     */
    constructor(context: Context) : this(context, ArrayList())

    /**
     * 子类实现，根据不同的条目来区分，不同条目的type来区分不同的布局
     */
    abstract fun getItemType(item : T) : Int

    /**
     * viewType即为布局文件Id
     */
    @LayoutRes
    override fun getLayoutId(viewType: Int): Int = viewType


    /**
     * 根据getItemType当前条目类型的获取规则获取对应条目的itemViewType
     */
    override fun getItemViewType2(position: Int) = getItemType(getList()[position])

    /**
     * 多条目的绑定交给 [bindMessage]，由子类按条目类型处理
     */
    override fun bindItem(holder: BaseBindingViewHolder<ViewDataBinding>, bean: T, position: Int) = bindMessage(holder, bean, position)

    /**
     * Does nothing by default, so a subclass that overrides neither this nor bindItem shows rows
     * with no bound data.
     */
    open fun bindMessage(holder: BaseBindingViewHolder<out ViewDataBinding>, bean: T, position: Int) {}

    /** 没有数据绑定的条目（如加载更多）用的 ViewHolder */
    open fun createLoadingViewHolder(parent: ViewGroup, viewType: Int, itemView: View): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(itemView) {}

    /**
     * 条目为空时不做绑定
     */
    override fun onBindViewHolder2(holder: BaseBindingViewHolder<out ViewDataBinding>, position: Int) {
        // A null item returns here, before any of the three hooks; for a non-null item they always
        // run in this order: before, bind, after.
        val t = getList()[position] ?: return
        beforeBindItem(holder, t, position)
        //调用子类实现的刷新数据方法
        bindItem(holder, t, position)
        afterBindItem(holder, t, position)
    }
}
