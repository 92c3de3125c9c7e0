/*
 * Wraps a BaseAdapter so its rows come first and each added footer view follows as one more row,
 * told apart by view types counting down from TYPE_FOOTER.
 */
package com.zalnevik.imkotlin.ui.base.adapter.wrapper

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalnevik.imkotlin.ui.base.adapter.BaseAdapter

/**
 * Header And Footer 包装：在 [innerAdapter] 的条目后面加上尾部 View。
 */
class HAFWrapper<T>(val innerAdapter: BaseAdapter<T, *>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val footers = ArrayList<View>()

    fun addFooterView(view: View) {
        footers.add(view)
        // This runs after the add, so itemCount - 1 is the new footer's position.
        notifyItemInserted(itemCount - 1)
    }

    override fun getItemCount(): Int = innerAdapter.itemCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val inner = innerAdapter.itemCount
        // Footer k gets type TYPE_FOOTER - k: with 5 inner rows, position 6 is footer 1, type
        // -2001.
        return if (position >= inner) TYPE_FOOTER - (position - inner) else innerAdapter.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This maps -2001 back to footers[1]; an inner view type in this range would be taken as a
        // footer.
        if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - footers.size) {
            return object : RecyclerView.ViewHolder(footers[TYPE_FOOTER - viewType]) {}
        }
        return innerAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows are ready-made views and are not bound.
        if (position < innerAdapter.itemCount) innerAdapter.onBindViewHolder(holder, position)
    }

    companion object {
        private const val TYPE_FOOTER = -2000
    }
}
