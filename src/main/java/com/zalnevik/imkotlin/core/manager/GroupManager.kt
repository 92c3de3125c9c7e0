/*
 * Requests the full group list from the server and routes the reply. The request packet is posted
 * on EventBus together with a PublishSubject. The response comes back through that subject into a
 * ResponseObserver. On success, each contact goes to GroupDispatcher and a shared-preference flag
 * is cleared; on failure, a short toast is shown.
 */
package com.zalnevik.imkotlin.core.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetLargeGroupListReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupListResp
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import es.dmoral.toasty.Toasty
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * 群管理类
 */
class GroupManager {

    private val mContext: Context by lazy { App.getAppContext() }

    //同步群
    fun syncGroupsForServer() {
        val packet = GetLargeGroupListReq(MoClient.getClientPkg())
        // Runs only on success; the preference flag is set to false even when baseBody is null and
        // nothing is dispatched.
        val success: (Message<GetLargeGroupListResp>) -> Unit = {
            it.baseBody?.let { body ->
                GroupDispatcher.dispatch(*body.getContactList().toTypedArray())
            }
            //标识为已同步
            val editor = mContext.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
            editor.putBoolean("SHARED_NEED_LOAD_GROUP", false)
            editor.apply()
        }
        // A null exception message falls back to the default Chinese text; since the when subject
        // below is the constant IToast.NORMAL, the Toasty.normal branch is the one that runs.
        val fail: (IMException) -> Unit = {
            val message = it.message ?: "获取群列表失败"
            val icon: Drawable? = null
            when (IToast.NORMAL) {
                IToast.NORMAL -> Toasty.normal(mContext, message, Toast.LENGTH_SHORT, icon, false).show()
                IToast.INFO -> Toasty.info(mContext, message, Toast.LENGTH_SHORT, false).show()
                IToast.SUCCESS -> Toasty.success(mContext, message, Toast.LENGTH_SHORT, false).show()
                IToast.WARING -> Toasty.warning(mContext, message, Toast.LENGTH_SHORT, false).show()
                IToast.ERROR -> Toasty.error(mContext, message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            }
        }
        val complete: () -> Unit = {}
        // 结果通过 subject 回调，请求本身经 EventBus 发出
        val subject = PublishSubject.create<Message<GetLargeGroupListResp>>()
        // A PublishSubject only delivers items emitted after subscription, so the observer must be
        // attached here before the request is posted below, or a quick reply would be lost.
        subject.compose(LoadingTransformer(true))
                .subscribe(ResponseObserver(ResultCallback(success, fail, complete)))
        EventBus.getDefault().post(SendMessageEvent(packet, subject))
    }

}
