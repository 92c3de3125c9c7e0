/*
 * Sends a request for a large group's creator and admin info and turns the reply into the
 * emissions of an RxJava Observable. A PublishSubject is paired with the request in a
 * SendMessageEvent posted on the EventBus. LoadingTransformer and a ResponseObserver wrap the
 * subject, and their ResultCallback sends successes to cb and failures to error. On success the
 * admins are dispatched, the stored group gets its owner and admin count, and the member list is
 * emitted. On failure the emitter receives the IMException.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetLargeGroupCreatorAdminInfoReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupCreatorAdminInfoResp
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.extensions.ResultCallback

import greendao.GroupDao

import es.dmoral.toasty.Toasty

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.PublishSubject

import android.graphics.drawable.Drawable
import android.widget.Toast

import org.greenrobot.eventbus.EventBus

/**
 * Requests the creator and admins of a large group and emits them as group members.
 */
internal class LargeGroupCreatorAdminInfoSubscriber(private val groupId: Long) : ObservableOnSubscribe<List<GroupMember>> {

    /**
     * Sends one request and emits the creator and admins once the response arrives. Failures are
     * passed on to the emitter as errors.
     */
    override fun subscribe(emitter: ObservableEmitter<List<GroupMember>>) {
        // Filled only when the group row already exists locally; otherwise cb emits an empty list.
        val members = ArrayList<GroupMember>()
        // The request carries the client package from MoClient and the group id; it is only posted
        // at the end of subscribe, after the reply handlers are wired.
        val req = GetLargeGroupCreatorAdminInfoReq(MoClient.getClientPkg(), groupId)
        // The admins are dispatched before the group lookup, so they reach GroupDispatcher even
        // when no group row is stored.
        val cb: (Message<GetLargeGroupCreatorAdminInfoResp>) -> Unit = {

            GroupDispatcher.dispatch(groupId.toString(), *it.baseBody.adminInfo.toTypedArray())

            val group = GroupUtil.getGroupDao().queryBuilder().where(GroupDao.Properties.Id.eq(groupId.toString())).unique()
            if (group != null) {

                // The creator's uin becomes the owner id and is added to members first, so the
                // list holds the creator followed by the admins.
                group?.id = groupId.toString()
                group?.ownerId = it.baseBody.creatorInfo.uin.toString()
                members.add(GroupUtil.wrapperLargeGroupMember(groupId.toString(), it.baseBody.creatorInfo))
                // adminCount is later taken from members.size, which includes the creator: a
                // creator plus two admins gives 3.
                it.baseBody.adminInfo.forEach {
                    val item = GroupUtil.wrapperLargeGroupMember(groupId.toString(), it)
                    members.add(item)
                }

                group?.adminCount = members.size

                // Only a group that was found is updated and dispatched; a missing row is not
                // created here.
                GroupDispatcher.dispatch(group)
            }
            GroupUtil.updateMyUinTypeFromGroupMems(members)
            emitter.onNext(members)
        }
        // Shows a toast only for code 55003; every error is then passed on to the emitter.
        val error: (exception: IMException) -> Unit = {
            // only this error code is shown to the user
            if (it.code == 55003) {
                val context = App.getContext()
                // A null exception message falls back to the literal "error".
                val message = it.message ?: "error"
                val type = IToast.NORMAL
                val drawable: Drawable? = null
                // With type set to NORMAL, the when picks Toasty.normal with a null icon and
                // withIcon false.
                when (type) {
                    IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, drawable, false).show()
                    IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            emitter.onError(it)
        }
        // PublishSubject does not replay, so the observer is attached here before the event is
        // posted and cannot miss the reply.
        val subject = PublishSubject.create<Message<GetLargeGroupCreatorAdminInfoResp>>()
        subject.compose(LoadingTransformer(true)).subscribe(ResponseObserver(ResultCallback(cb, error, {})))
        // The send goes through the EventBus, and the result only comes back through the subject
        // carried in the event.
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }
}
