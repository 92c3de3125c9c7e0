/*
 * Mirrors an ObservableList into a RecyclerView adapter's own data list and sends the matching
 * change notification. Each callback posts work through UiThreadRunner that first copies the whole
 * observed list into the adapter's list and then notifies, so the data and the notification are
 * applied together. The adapter field must be set before any change arrives.
 */
package com.zalnevik.imkotlin.ui.base.adapter

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import com.zalnevik.imkotlin.ui.base.adapter.wrapper.HAFWrapper
import com.xm.xlog.XLog
import lib.common.core.util.thread.UiThreadRunner
import lib.common.core.util.thread.functions.Action

class AdapterListChangedCallback<T : Any> : ObservableList.OnListChangedCallback<ObservableList<T>>() {

    /**
     * Must be a HAFWrapper or a BaseAdapter; any other adapter makes getItems throw on the first
     * sync.
     */
    lateinit var adapter: RecyclerView.Adapter<*>

    override fun onChanged(sender: ObservableList<T>) {
        XLog.log("ObservableListChangedCallback", "onChanged")
        UiThreadRunner.run(object : Action {
            override fun call() {
                syncItems(sender)
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Returns the adapter's backing list itself, unwrapping a HAFWrapper to its inner adapter, so
     * writes here change what the adapter binds.
     */
    private fun getItems(): ArrayList<T> {
        return if (adapter is HAFWrapper<*>) {
            val wrapper = adapter as HAFWrapper<T>
            wrapper.innerAdapter.dataList
        } else if (adapter is BaseAdapter<*, *>) {
            val baseAdapter = adapter as BaseAdapter<T, *>
            baseAdapter.dataList
        } else {
            throw RuntimeException("实现一下获取数据")
        }
    }

    /**
     * Replaces the entire content rather than applying only the changed range, so the positions in
     * the following notification refer to the new list.
     */
    private fun syncItems(list: ObservableList<T>) {
        getItems().clear()
        getItems().addAll(list)
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        UiThreadRunner.run(object : Action {
            override fun call() {
                syncItems(sender)
                adapter.notifyItemRangeRemoved(positionStart, itemCount)
            }

        })
    }

    override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        UiThreadRunner.run(object : Action {
            override fun call() {
                syncItems(sender)
                adapter.notifyItemMoved(fromPosition,toPosition)
            }

        })
    }

    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        // Read on the calling thread before anything is posted; when the adapter is still empty, a
        // full refresh replaces the insert, e.g. a first page of 20 items arriving triggers
        // notifyDataSetChanged instead of an insert at 0 with count 20.
        if (getItems().isEmpty()) {
            onChanged(sender)
            return
        }
        UiThreadRunner.run(object : Action {
            override fun call() {
                syncItems(sender)
                adapter.notifyItemRangeInserted(positionStart, itemCount)
            }
        })
    }

    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        UiThreadRunner.run(object : Action {
            override fun call() {
                syncItems(sender)
                adapter.notifyItemRangeChanged(positionStart, itemCount)
            }

        })
    }

    companion object
}
