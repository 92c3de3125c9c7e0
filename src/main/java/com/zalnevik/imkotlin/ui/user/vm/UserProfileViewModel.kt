/*
 * Backs a user profile screen. setUserId stores the id, resets the stored last-id preference to 0
 * and then starts two independent requests: one fills personData, birthdayText and coverImage, the
 * other replaces dataList and saves the last item's id. loadUserInfo separately sets isFriend, and
 * sendGreet sends a greeting packet built from the shared client body. Each Rx request runs
 * through SchedulerTransformer and is bound to the lifecycle, so results are dropped once the
 * owner is gone.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.user.PersonBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.SendGreetReq
import com.zalnevik.imkotlin.data.packet.SendGreetResp
import com.zalnevik.imkotlin.extensions.sendPacket
import com.zalnevik.imkotlin.utils.DateUtils

class UserProfileViewModel constructor(application: Application, private val api: SocialApi) : BaseViewModel(application) {

    /**
     * Stays 0 until setUserId runs, so any load started earlier asks for id 0.
     */
    private var userId: Int = 0

    // 内容集合
    val dataList = ObservableArrayList<DataBean>()

    //基础信息
    val clientPkgBodyComm: ClientPkgBodyComm by lazy {
        // Fetched on first access and then reused by every later greet request.
        MoClient.getClientPkg()
    }

    // 用户信息对象
    val personData: ObservableField<PersonBean.DataBean> = ObservableField()

    /**
     * True only when the fetched userStatus equals 5.
     */
    val isFriend: ObservableBoolean = ObservableBoolean()

    /**
     * Holds the age in whole years computed from the birthday, not the date itself.
     */
    val birthdayText: ObservableField<String> = ObservableField()

    val coverImage: ObservableField<String> = ObservableField()

    /**
     * 设置用户id
     */
    @SuppressLint("CheckResult")
    fun setUserId(userId: Long) {
        // toInt keeps only the low 32 bits, so ids above Int.MAX_VALUE wrap to other values.
        this.userId = userId.toInt()
        // 重置spf中的last_id
        getApplication<Application>()
                .getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .edit().putInt("SHARED_LAST_ID", 0).apply()

        // 个人信息
        loadPersonInfo()
        // 个人主页列表
        loadPersonalPages()
    }


    /**
     * 获取用户好友状态
     */
    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        // Uses the id stored by setUserId, so it should be called after that method.
        MoClient.userManager.getUserInfo(userId.toString())
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({ user ->
                    isFriend.set(user.userStatus == 5)
                }, { e ->
                    toast.showToast(e.message ?: "获取个人信息失败")
                })
    }

    /**
     * 远程获取个人信息
     */
    @SuppressLint("CheckResult")
    private fun loadPersonInfo() {
        api.getPersonalInfo(userId)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({ data ->
                    if (data.isSuccessful && data.body() != null && data.body()!!.data != null) {
                        data.body()?.data?.let {
                            UserDispatcher.dispatch(it)
                            personData.set(it)
                            birthdayText.set(DateUtils.yearsSince(it.birthday).toString())
                            // Takes the first cover image, or null when the list is empty.
                            coverImage.set(personData.get()!!.covers_img.firstOrNull())
                            // Leaves the lambda early so the failure toast is not shown after a
                            // success.
                            return@subscribe
                        }
                    }
                    toast.showToast("获取用户信息失败，请稍后重试!")
                }, { e ->
                    toast.showToast(e.message ?: "获取用户信息失败，请稍后重试!")
                })
    }

    /**
     * 远程获取个人主页列表
     */
    @SuppressLint("CheckResult")
    fun loadPersonalPages() {
        api.getPersonalList(uin = userId)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({ data ->
                    if (data.isSuccessful && data.body() != null
                            && data.body()!!.data.isNotEmpty()) {
                        // 替换数据
                        dataList.clear()
                        // Runs only for a non-empty result; an empty list keeps the old items, and
                        // the stored last id stays 0 from setUserId.
                        dataList.addAll(data.body()!!.data)
                        // 存储最后一条的id
                        getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                                .edit().putInt("SHARED_LAST_ID", dataList[dataList.size - 1].id).apply()
                    }
                }, {
                    // Errors without a message show no toast.
                    if (it.message != null) {
                        toast.showToast(it.message ?: "获取个人主页列表失败")
                    }
                })
    }


    /**
     * 发送打招呼请求
     */
    fun sendGreet(anchorId: Long, content: String) {
        val sendGreetReq = SendGreetReq(clientPkgBodyComm, anchorId, content)

        // Only the success callback is passed, so a failed send shows no message here.
        sendPacket(sendGreetReq, { _: Message<SendGreetResp> ->
            toast.showToast("打招呼成功")
        })
    }


}
