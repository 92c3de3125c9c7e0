/*
 * Chat-message view model that keeps dataList ordered by numeric localId while it merges saved and
 * deleted Message rows. loadMessage passes database messages through onRequiredListSave, which
 * reports some of them to the server as read and then hands them to the base merge, and then asks
 * the network loader. insert compares each new batch with the current first and last entries. It
 * prepends older batches after a one-second delay, trims overlapping ones and appends newer ones,
 * and it posts UI events as the list grows.
 */
package com.zalnevik.imkotlin.core.vm

import android.app.Application
import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.image.IntegerHolder
import com.xm.xlog.XLog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class BaseChatMessageViewModel(application: Application) : BaseDbViewModel<Message, MessageWrapper>(application) {
    val newMessagePreEvent = BaseEventLiveData<Message>()
    val smoothScrollEvent = BaseEventLiveData<Int>()

    val mUserId: String by lazy { MoClient.getUserId() }
    val refresh = IntegerHolder()
    var receiverId: String = ""
    /**
     * A function value that forwards to handleError, so it can be passed as a callback while
     * subclasses still override handleError.
     */
    val error_Handle: (code: Int, message: String) -> Unit = { code, message -> handleError(code, message) }
    open fun handleError(code: Int, message: String) {
        toast.showToast(message)
    }

    abstract fun loadNetMessage(messageId: String?)
    abstract fun loadDbMessage(messageId: String?): List<Message>?
    abstract fun chatType(): Int


    override fun getDbClass(): Class<Message> {
        return Message::class.java
    }

    override fun covertToWrapper(bean: Message): MessageWrapper {
        return MessageWrapper(bean)
    }


    override fun onRequiredListSave(list: List<Message>) {
        // messages of this conversation in status 5 are reported to the server as read
        val filter = list.filter { it.belongToId == receiverId && it.status == 5 }
        val idlist = filter.map { it.id }
        if (idlist.isNotEmpty()) {
            // The chat type comes from looking up the first saved message, not the first filtered
            // one: a stored chatType of 2 is kept, and anything else, including no stored message,
            // becomes 1.
            val message = MessageUtil.findMessageByLocalId(list[0].localId)
            val chatType = if (message != null && message.chatType == 2) {
                2
            } else {
                1
            }
            MoClient.chatManager.sendMessageMarkRead(chatType, receiverId, *idlist.toTypedArray())
        }
        // Runs even when nothing is marked read, so every saved message still reaches the list
        // merge.
        super.onRequiredListSave(list)
    }


    open fun loadMessage() {
        val dbLoadMessage: List<Message> = loadDbMessage(null) ?: mutableListOf()
        // Database messages take the same path as live saves, so they are marked read and merged
        // before the network load starts.
        if (dbLoadMessage.isNotEmpty()) onRequiredListSave(dbLoadMessage.toMutableList())
        loadNetMessage(null)
    }


    override fun replace(i: Int, bean: MessageWrapper) {

        // A bean that differs by equals from the one at i is moved to the end unless i is already
        // the last slot. For example, with five entries and i = 2, it is removed at 2 and appended
        // at index 4.
        if (bean != dataList[i] && i != dataList.size - 1) {
            dataList.removeAt(i)
            dataList.add(bean)
            change()
        } else {
            super.replace(i, bean)
        }

    }

    /**
     * localIds must be non-null numeric strings, and list must be non-empty. Tracing this with
     * current ids 10..20: a batch of 3..7 is prepended, 8..12 is trimmed, 21..25 or 15..25 is
     * appended whole, and 12..15 is ignored.
     */
    override fun insert(list: List<MessageWrapper>) {
        if (dataList.isEmpty()) {
            insertToAfter(list)
            return
        }
        val first = dataList.first()
        val last = dataList.last()
        val newFirst = list.first()
        val newLast = list.last()
        val localId = newFirst.localId!!.toLong()
        if (localId < first.localId!!.toLong()) {
            if (newLast.localId!!.toLong() < first.localId!!.toLong()) {
                insertToBefore(list)
            } else {
                insertToAfterCut(list)
            }
        } else if (newLast.localId!!.toLong() > last.localId!!.toLong()) {
            insertToAfter(list)
        }
    }


    open fun insertToAfterCut(list: List<MessageWrapper>) {
        val dataFirst = dataList.first()
        // Walks backwards to the last item older than the current first. For example, with a first
        // id of 10 and a batch of 8, 9, 11, 12, i stops at 9 and 11, 12 are appended. insert only
        // calls this when the batch's first item is older than the current first, so the loop
        // always breaks.
        for (i in list.indices.reversed()) {
            val localId = list[i].localId!!.toLong()
            if (localId < dataFirst.localId!!.toLong()) {
                val subList = list.subList(i + 1, list.size)
                insertToAfter(subList)
                break
            }
        }
    }


    open fun insertToAfter(list: List<MessageWrapper>) {
        var scrollToBottom = false
        if (dataList.isNotEmpty()) {
            XLog.d("BaseChatMessageViewModel", "newMessagePreEvent")
            // Carries the newest added message and is posted before the list grows.
            newMessagePreEvent.post(list.last())
        } else {
            scrollToBottom = true
        }
        super.insert(list)
        // Posted only when the list was empty before this batch.
        if (scrollToBottom) smoothScrollEvent.post(-1)
    }

    /**
     * A single wrapper is matched by id. A batch of any other size clears the whole list.
     */
    override fun removeAll(list: List<MessageWrapper>) {
        if (list.size == 1) {
            if (dataList.size == 1 && dataList[0].id == list[0].id) {
                dataList.clear()
            } else {
                for (wrapper in dataList) {
                    if (wrapper.id == list[0].id) {
                        val index = dataList.indexOf(wrapper)
                        dataList.removeAt(index)
                        change()
                        return
                    }
                }
                // Reached only when no entry has a matching id. It falls back to removal by equals
                // and logs the result.
                XLog.i("删除数据状态 " + dataList.remove(list[0]))
            }
        } else {
            dataList.clear()
        }
        change()
    }


    open fun insertToBefore(list: List<MessageWrapper>) {
        // The prepend waits one second and runs through SchedulerTransformer and bindToLifecycle,
        // so dataList may change in the meantime.
        Observable.timer(1L, TimeUnit.SECONDS)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe {
                    dataList.addAll(0, list)
                    change()
                }

    }


    companion object {
        /**
         * The page size, and the database page size uses the same value.
         */
        const val ROWS = 10
        const val DB_ROWS = ROWS
    }
}
