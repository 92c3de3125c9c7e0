/*
 * Posts messages as events, each carrying an id, text and level, and lets a caller receive them
 * through observeMessage. That method stores the given observer and registers a wrapper with
 * observeEvent. The wrapper ignores null values and forwards each remaining message to whichever
 * observer is stored at that moment.
 */
package com.zalnevik.framework.main.mvvm.toast

import android.arch.lifecycle.Observer
import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData

class MessageEvent : BaseEventLiveData<MessageEvent.MessageData>() {
    companion object

    class MessageData(
        private val id: Int,
        val message: String,
        private val level: Int
    )


    fun postMessage(id: Int, message: String, level: Int) {
        postEvent(MessageData(id, message, level))
    }

    /**
     * Only one observer is held. A later observeMessage call replaces it, so wrappers registered
     * earlier also forward to the newest observer.
     */
    private var observer:Observer<MessageData>? = null
    fun observeMessage(observer: Observer<MessageData>) {
        this.observer = observer
        super.observeEvent(object:Observer<MessageData>{
            override fun onChanged(t: MessageData?) {
                if (t != null) dispatch(t)
            }
            private fun dispatch(data:MessageData){
                if (pendingDispatch) {
                    return
                }
                this@MessageEvent.observer?.onChanged(data)
            }
        })
    }

    private var pendingDispatch = false
    override fun onInactive() {
        super.onInactive()
        pendingDispatch = false
    }
}
