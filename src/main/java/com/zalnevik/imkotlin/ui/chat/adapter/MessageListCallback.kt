/*
 * Keeps MessageAdapter in step with an observable list of MessageWrapper. On every event it copies
 * the whole list into the adapter's data and then sends the matching RecyclerView notification.
 * The work is posted to the RecyclerView's queue, so it runs later on the UI thread. By then it
 * reads the list as it stands, not as it was when the event fired.
 */
package com.zalnevik.imkotlin.ui.chat.adapter

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.ui.chat.adapter.message.MessageAdapter

class MessageListCallback( private  val messageLayout: RecyclerView, private val mMessageAdapter: MessageAdapter)
    : ObservableList.OnListChangedCallback<ObservableList<MessageWrapper>>() {
    fun getMessageAdapter(): MessageAdapter {
        return mMessageAdapter
    }


    override fun onItemRangeInserted(sender: ObservableList<MessageWrapper>?, positionStart: Int, itemCount: Int) {
        // A null sender is ignored, and the adapter's data stays as it was.
        if (sender != null ){
          messageLayout.post{
              getMessageAdapter().data.clear()
              getMessageAdapter().data.addAll(sender)
              // Adapter positions run one ahead of list positions, except for an insert at 0.
              // Inserting 2 items at list position 3 notifies from adapter position 4, while
              // inserting 2 at 0 notifies from 0.
              if (positionStart == 0){
                  getMessageAdapter().notifyItemRangeInserted(0,itemCount)
              }else{
                  getMessageAdapter().notifyItemRangeInserted(positionStart + 1,itemCount)
              }
          }
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<MessageWrapper>?, positionStart: Int, itemCount: Int) {
        if (sender != null) {
            messageLayout.post{
                getMessageAdapter().data.clear()
                getMessageAdapter().data.addAll(sender)
                // Removal, move and range-change apply the same one-step shift with no exception
                // for 0, so removing list item 0 notifies adapter position 1.
                getMessageAdapter().notifyItemRangeRemoved(positionStart + 1,itemCount)
            }
        }
    }

    override fun onItemRangeMoved(sender: ObservableList<MessageWrapper>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        if (sender != null) {
            messageLayout.post {
                getMessageAdapter().data.clear()
                getMessageAdapter().data.addAll(sender)
                getMessageAdapter().notifyItemMoved(fromPosition + 1,toPosition + 1)
            }
        }
    }

    override fun onChanged(sender: ObservableList<MessageWrapper>?) {
        if (sender != null) {
            messageLayout.post {
                getMessageAdapter().data.clear()
                getMessageAdapter().data.addAll(sender)
                getMessageAdapter().notifyDataSetChanged()
            }
        }
    }
    override fun onItemRangeChanged(sender: ObservableList<MessageWrapper>?, positionStart: Int, itemCount: Int) {
        if (sender != null) {
            messageLayout.post {
                getMessageAdapter().data.clear()
                getMessageAdapter().data.addAll(sender)
                getMessageAdapter().notifyItemRangeChanged(positionStart + 1, itemCount)
            }

        }
    }

}
