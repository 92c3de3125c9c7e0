/*
 * Forwards change events from an observable comment list to a FriendsCircleCommentsAdapter.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import com.zalnevik.imkotlin.bean.disvovery.CommentBean

class CommentListChangedCallback(private val commentLayout : RecyclerView, private val mAapter : FriendsCircleCommentsAdapter)  : ObservableList.OnListChangedCallback<ObservableList<CommentBean>>() {
    /**
     * Only a whole-list change reaches the adapter. The range callbacks below do nothing, so
     * inserts, removals and moves reported that way leave the adapter as it was.
     */
    override fun onChanged(sender: ObservableList<CommentBean>?) {
        mAapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(sender: ObservableList<CommentBean>?, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeInserted(sender: ObservableList<CommentBean>?, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeMoved(sender: ObservableList<CommentBean>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
    }

    override fun onItemRangeRemoved(sender: ObservableList<CommentBean>?, positionStart: Int, itemCount: Int) {
    }
}
