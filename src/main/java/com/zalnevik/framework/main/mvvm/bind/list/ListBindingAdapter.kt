package com.zalnevik.framework.main.mvvm.bind.list

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter

/**
 * 列表绑定：布局里 app:items 把 ViewModel 的列表交给 RecyclerView 的 [BaseBindingAdapter]。
 * Adapter 直接持有这个列表（不复制），所以之后对列表的增删也在 Adapter 里。
 */
object ListBindingAdapter {

    @JvmStatic
    @BindingAdapter("items")
    fun <T> setItems(recyclerView: RecyclerView, items: List<T>?) {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? BaseBindingAdapter<T, *> ?: return
        adapter.data = items as? ArrayList<T> ?: ArrayList(items ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    @JvmStatic
    fun <T> bindItems(recyclerView: RecyclerView, items: List<T>?) = setItems(recyclerView, items)

    @JvmStatic
    fun <T> bindList(recyclerView: RecyclerView, items: List<T>?) = setItems(recyclerView, items)
}
