/*
 * Mirrors insertions into an observable DataBean list into a UserProfileAdapter. Of all the
 * callbacks, only range inserts act. They replace the adapter's whole data with the sender's
 * current contents and rebind every row.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter

class DataListChangedCallback (private val messageLayout : RecyclerView, val mUserProfileAdapter : UserProfileAdapter) : ObservableList.OnListChangedCallback<ObservableList<DataBean> >() {
    override fun onChanged(sender: ObservableList<DataBean>?) {

    }

    override fun onItemRangeChanged(sender: ObservableList<DataBean>?, positionStart: Int, itemCount: Int) {

    }

    override fun onItemRangeInserted(sender: ObservableList<DataBean>?, positionStart: Int, itemCount: Int) {
        if (sender != null) {
            // Posting to the RecyclerView runs the update from its message queue instead of inside
            // the list's insert call. The sender is read when the runnable runs, so it picks up
            // any later inserts made before then.
            messageLayout.post {
                // A copy: the list binding may have handed the adapter sender itself, which a clear would empty.
                mUserProfileAdapter.data = ArrayList(sender)
                mUserProfileAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemRangeMoved(sender: ObservableList<DataBean>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

    }

    override fun onItemRangeRemoved(sender: ObservableList<DataBean>?, positionStart: Int, itemCount: Int) {

    }
}
