/*
 * Backs the detail screen of one friend-circle post by loading the post, its comments and comment
 * replies through SocialApi into observable fields and lists for binding. Every request is
 * composed with SchedulerTransformer and bindToLifecycle before it is subscribed. A successful
 * like, unlike, comment or comment deletion reloads the detail, and a new or deleted comment also
 * reloads the first comment page. The page field is sent with every detail request, and deleting
 * the post posts a DiscoveryConstants event and closes the activity.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField

import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.disvovery.CommentBean
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.PictureBean
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.ui.discovery.DiscoveryConstants

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class FriendsCircleDetailViewModel(application: Application, private val api: SocialApi) :
    BaseViewModel(application) {
    /**
     * Sent as the page argument of getFriendCircleDetail; it stays 0 until setPage changes it.
     */
    private var page = 0
    val userData: ObservableField<DataBean> = ObservableField()
    val pictures: ObservableArrayList<PictureBean> = ObservableArrayList()
    val comments: ObservableArrayList<CommentBean> = ObservableArrayList()

    fun setPage(page: Int) {
        this.page = page
    }


    /**
     * Loads one post. When the body has data, it stores the post, refreshes the pictures and then
     * calls next. Otherwise it shows the server message or a fixed fallback text and finishes the
     * activity, which it also does on a request error.
     */
    @SuppressLint("CheckResult")
    fun loadDetail(id: Int, next: (DataBean) -> Unit) {
        api.getFriendCircleDetail(id, page)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                // A null body and a body with null data both take the else branch.
                if (it.body()?.data != null) {
                    userData.set(it.body()!!.data)
                    // The !! holds because userData was just set to non-null data.
                    val data = userData.get()!!
                    // A like or a comment loads the detail again: its pictures replace the last ones.
                    pictures.clear()
                    pictures.addAll(data.content.picture)
                    next(it.body()!!.data)
                } else {
                    toast.showToast(it.body()?.msg?.toString() ?: "该状态已不存在")
                    activity.finish()
                }
            }, {
                toast.showToast(it.message ?: "error")
                activity.finish()
            })
    }

    /**
     * Fetches one page of comments. An unsuccessful response or a null body is dropped silently;
     * otherwise next receives the list before the observable list changes.
     */
    @SuppressLint("CheckResult")
    fun loadComments(
        id: Int,
        pageNum: Int?,
        pageSize: Int?,
        next: (List<CommentBean>) -> Unit
    ) {
        api.getFriendCircleComments(id, pageNum, pageSize).compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({ t ->
                if (!t.isSuccessful || t.body() == null) {
                    return@subscribe
                }
                val list = t.body()!!.data.list
                next(list)
                // The first page replaces the loaded comments
                if (pageNum == 1) {
                    comments.clear()
                }
                // Any pageNum other than 1, null included, appends to the comments already loaded.
                comments.addAll(list)
            }, IgnoreErrorConsumer)
    }

    /**
     * Only an error field equal to 0 counts as success. The reload passes a no-op callback, so
     * only userData and pictures change.
     */
    @SuppressLint("CheckResult")
    fun likeCircle(id: Int) {
        api.likeFriendCircle(id).compose(SchedulerTransformer()).compose(bindToLifecycle())
            .subscribe({ t ->
                if (t.body()?.error == 0) {
                    loadDetail(id) {}
                }
            }, {
                toast.showToast(it.message ?: "error")
            })
    }

    /**
     * Follows the same flow as likeCircle, using the unlike request.
     */
    @SuppressLint("CheckResult")
    fun unlikeCircle(id: Int) {
        api.unlikeFriendCircle(id).compose(SchedulerTransformer()).compose(bindToLifecycle())
            .subscribe({ t ->
                if (t.body()?.error == 0) {
                    loadDetail(id) {}
                }
            }, {
                toast.showToast(it.message ?: "error")
            })
    }

    @SuppressLint("CheckResult")
    fun addComment(
        id: Int,
        commentType: Int?,
        replyTo: Int?,
        content: String,
        callback: () -> Unit
    ) {
        api.postComment(id, commentType, replyTo, content).compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({ t ->
                if (t.body()?.error == 0) {
                    // The callback runs before the toast and both reloads.
                    callback()
                    toast.showToast("评论成功")
                    loadDetail(id) {}
                    // The size is read before the reload: with 10 comments loaded, page 1 is
                    // requested with 11 items, so the replacing list has room for the new comment.
                    loadComments(id, 1, comments.size + 1) {}
                }
            }, {
                toast.showToast(it.message ?: "error")
            })
    }

    /**
     * Fetches a page of replies for one comment. The !! throws on a null commentId before any
     * request is made. On success, every loaded comment with that id gets the replies, and then
     * callback runs.
     */
    @SuppressLint("CheckResult")
    fun addReply(
        circleId: Int,
        commentId: Int?,
        pageNum: Int?,
        pageSize: Int?,
        callback: () -> Unit
    ) {
        api.getFriendCircleReply(circleId, commentId!!, pageNum, pageSize).compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe { response ->
                if (!response.isSuccessful || response.body() == null) {
                    return@subscribe
                }
                val replyList = response.body()!!.data.list
                for (bean in comments) {
                    if (bean.id == commentId) {
                        // Later pages are appended, the first page replaces the replies
                        if (pageNum != 1) {
                            bean.replies.addAll(replyList)
                        } else {
                            bean.replies = replyList
                        }
                    }
                }
                callback()
            }
    }

    /**
     * On success it posts a new DiscoveryConstants to the default EventBus before finishing. A
     * failure only shows the error message.
     */
    @SuppressLint("CheckResult")
    fun deleteCircle(id: Int) {
        api.deleteFriendCircle(id).compose(SchedulerTransformer())
            .compose(bindToLifecycle()).subscribe({ t ->
                if (t.body()?.error == 0) {
                    EventBus.getDefault().post(DiscoveryConstants())
                    activity.finish()
                }
            }, {
                toast.showToast(it.message ?: "error")
            })
    }

    @SuppressLint("CheckResult")
    fun deleteComment(circleId: Int, commentId: Int) {
        api.deleteComment(commentId).compose(SchedulerTransformer())
            .compose(bindToLifecycle()).subscribe({ t ->
                if (t.body()?.error == 0) {
                    toast.showToast("删除成功")
                    loadDetail(circleId) {}
                    // Page 1 sized to the current count, for example 10, replaces the list with
                    // the first 10 comments the server returns after the deletion.
                    loadComments(circleId, 1, comments.size) {}
                }
            }, {
                toast.showToast(it.message ?: "error")
            })
    }

    // Errors while loading comments are ignored
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * The empty body means failed comment loads show no toast and do not finish the activity,
         * unlike the other requests.
         */
        override fun accept(error: Throwable) {

        }
    }

}
