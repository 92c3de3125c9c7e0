/*
 * Loads a user's personal page from SocialApi into observable fields for data binding, and sends
 * like or unlike requests for circle posts. loadPersonalInfo fills personalData, birthdayText and
 * circleFriendNum from a successful response. It then copies the returned icon and nickname into
 * any locally stored user and conversation with the same uin, and pushes them through their
 * dispatchers. toggleLike picks the request from the post's current is_like value and leaves
 * updating the post to the caller's callback.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableField
import android.databinding.ObservableInt

import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean
import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.utils.DateUtils

import retrofit2.Response

class PersonalViewModel(application: Application, private val api: SocialApi) : BaseViewModel(application) {
    val personalData = ObservableField<PersonalBean.DataBean>()
    val birthdayText = ObservableField<String>()
    val coverPage = ObservableInt()
    val circleFriendNum = ObservableInt()

    @SuppressLint("CheckResult")
    fun loadPersonalInfo(toInt: Int?) {
        coverPage.set(1)
        api.getPersonalPage(toInt ?: 0)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle<Response<PersonalBean>>())
            .subscribe({ response: Response<PersonalBean> ->
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!.data
                    personalData.set(data)
                    birthdayText.set(DateUtils.yearsSince(data.birthday))
                    circleFriendNum.set(data.circle_friend_num)

                    // 更新本地User信息
                    UserUtil.findFromLocal(data.uin.toString())?.let {
                        it.avatar = data.small_icon
                        it.nick = data.nick_name
                        UserDispatcher.dispatch(it)
                    }

                    ConversationUtil.findFromLocal(data.uin.toString())?.let {
                        it.picture = data.small_icon
                        it.title = data.nick_name
                        ConversationUtil.refreshToNow(it)
                        ConversationDispatcher.dispatch(it)
                    }
                }
            }, { })
    }

    /**
     * 朋友圈点赞和取消点赞
     *
     * @param bean
     */
    @SuppressLint("CheckResult")
    fun toggleLike(bean: DataBean, callback: () -> Unit) {
        // Only 0 sends a like; any other value, not just 1, sends an unlike. The bean itself is
        // not changed here, and callback runs only after the request succeeds, never on error.
        if (bean.is_like == 0) { // 点赞
            api.likeFriendCircle(bean.id)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    toast.show("点赞成功")
                    callback()
                }, { })
        } else { // 取消点赞
            api.unlikeFriendCircle(bean.id)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    toast.show("取消点赞成功")
                    callback()
                }, { })
        }
    }
}
