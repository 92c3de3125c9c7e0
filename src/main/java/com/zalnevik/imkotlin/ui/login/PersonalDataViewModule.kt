/*
 * Drives the profile-completion step of login. On creation it loads the stored user record from
 * shared preferences into a UserInfoContent, which the screen then fills: a nick field, a birthday
 * from a lazily built date picker, and an avatar URL from OssUploader. showTipsDialog checks that
 * an avatar and a nick are present, then shows a confirmation dialog whose confirm button calls
 * submitInfo. submitInfo runs checkComplete and posts a ModifyUserInfoReq with a reply subject
 * over EventBus; on success it rewrites the stored record, marks the user logged in and navigates
 * to the main screen. setActivity must run before the picker or dialog are used.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.databinding.ObservableLong
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.bean.user.UserInfoContent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoReq
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackW
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.OssUploader

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import com.zalnevik.imkotlin.R
import com.xm.xlog.XLog

/**
 * 个人资料 View Model
 */
class PersonalDataViewModule(application: Application) : BaseViewModel(application) {

    /**
     * Held weakly so this view model does not keep the Activity alive; the time picker and the
     * tips dialog both read it.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Working copy of the profile; the picker and upload callbacks write into it directly, and
     * submitInfo serializes it whole.
     */
    private val userInfoContent: ObservableField<UserInfoContent> = ObservableField()

    /**
     * Bound to the nick input; it is copied into userInfoContent only when submitInfo runs.
     */
    private val nick: ObservableField<String> = ObservableField()

    /**
     * Birthday in Unix seconds, mirrored from the picker for display.
     */
    private val birthdaySeconds: ObservableLong = ObservableLong()

    /**
     * Holds the URL of the last successful upload; showTipsDialog treats null as no avatar yet.
     */
    private val avatar: ObservableField<String> = ObservableField()

    private var uploadTask: OSSAsyncTask<PutObjectResult>? = null

    /**
     * Kept so that a new upload can dispose the previous one and so onCleared can stop it.
     */
    private var uploadDisposable: Disposable? = null

    init {
        // Same preference file and key that the submit success handler later rewrites.
        val sp = application.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val json = sp.getString("SHARED_USER_INFO", null)
        var userInfo: UserInfo? = null
        // A missing or empty string leaves userInfo null, and a wrapper is still built from it.
        if (json != null && json.isNotEmpty()) {
            userInfo = Gson().fromJson(json, UserInfo::class.java)
        }
        // Later methods dereference userInfoContent.get() with !!, so they rely on the value set
        // here.
        userInfoContent.set(UserInfoContent().wrapper(userInfo, 1, "", 0, 0, 0, 0, ArrayList(), ArrayList()))
    }

    fun getUserInfoContent(): ObservableField<UserInfoContent> {
        return userInfoContent
    }

    fun getNick(): ObservableField<String> {
        return nick
    }

    fun getBirthdaySeconds(): ObservableLong {
        return birthdaySeconds
    }

    fun getAvatar(): ObservableField<String> {
        return avatar
    }

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    /**
     * 完善资料完成，点击时检测是否完成
     */
    fun submitInfo() {
        // The nick is copied from the bound field here, so edits made after the last submit are
        // included.
        userInfoContent.get()!!.step_num = 1
        userInfoContent.get()!!.nick_name = nick.get()

        val isComplete = userInfoContent.get()!!.checkComplete(userInfoContent.get()!!)
        XLog.log("ttttttt", userInfoContent.get()!!.toString())
        // When the profile is incomplete, only a toast is shown and nothing is sent.
        if (isComplete) {
            // 填写完整
            val modifyUserInfoReq = ModifyUserInfoReq(
                    MoClient.getClientPkg(),
                    JsonUtil.toJson(userInfoContent.get()!!))
            // Runs on a successful reply. It reloads the stored record instead of using
            // userInfoContent, so unedited fields survive and only the nick, gender, birthday and
            // avatar URLs are overwritten.
            val modifyUserInfoHandler: (Message<ModifyUserInfoResp>) -> Unit = {

                val sp = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                val json = sp.getString("SHARED_USER_INFO", null)
                var userInfo: UserInfo? = null
                if (json != null && json.isNotEmpty()) {
                    userInfo = Gson().fromJson(json, UserInfo::class.java)
                }


                userInfo?.let { it ->
                    it.nickName = userInfoContent.get()!!.nick_name
                    it.gender = userInfoContent.get()!!.gender
                    it.birthday = userInfoContent.get()!!.birthday
                    // Both avatar URLs take small_icon, which uploadAvatar sets to the same value
                    // as big_icon.
                    it.smallAvatarUrl = userInfoContent.get()!!.small_icon
                    it.orginAvatarUrl = userInfoContent.get()!!.small_icon
                    getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("SHARED_USER_INFO", Gson().toJson(it))
                            apply()
                        }

                    // Login init runs only when the client manager is not yet initialized.
                    if (!MoClient.clientManager.isInit) {
                        MoClient.clientManager.loginInit()
                    }

                    getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                        .edit().apply {
                            putBoolean("SHARED_USER_LOGIN", true)
                            apply()
                        }

                    // The cache and dispatcher get the updated record before navigation, so
                    // observers see the new profile.
                    MoClient.userManager.updateUserMemoryCache(UserInfoStructHandle.convert(it))
                    UserDispatcher.dispatch(it)
                    getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit().apply {
                        // If no stored record exists, this whole block is skipped, but the toast
                        // and navigation still happen.
                        putInt("SHARED_STEP_NUM", 1)
                        apply()
                    }
                }

                toast.showToast("填写信息完成")
                ARouter.getInstance()
                    .build("/main/index")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
                activity.finish()
            }
            // On failure the message is shown, with "error" when it is null.
            val modifyUserInfoError: (IMException) -> Unit = {
                toast.showToast(it.message ?: "error")
            }
            // The reply channel travels with the request. A PublishSubject does not replay, so the
            // chain below is subscribed before the post, and an emission made during the post is
            // not lost.
            val modifyUserInfoSubject = PublishSubject.create<Message<ModifyUserInfoResp>>()

            // ResponseObserver routes success and error to the two handlers; the completion
            // callback does nothing.
            modifyUserInfoSubject
                .compose(LoadingTransformer<Message<ModifyUserInfoResp>>(true))
                .compose(bindToLifecycle<Message<ModifyUserInfoResp>>())
                .subscribe(ResponseObserver(ResultCallbackW(
                    GreetSuccessHandler(this, modifyUserInfoHandler),
                    ErrorHandler(modifyUserInfoError),
                    {})))

            EventBus.getDefault().post(SendMessageEvent(modifyUserInfoReq, modifyUserInfoSubject))
        } else {
            toast.showToast("请先完善信息")
        }
    }

    /**
     * Built on the first showTimePicker, so it captures whatever activity activityRef holds at
     * that moment; later setActivity calls do not rebuild it.
     */
    private val timePickerView: com.bigkoo.pickerview.view.TimePickerView by lazy {
        //时间选择器
        //控制时间范围
        val calendar = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The names are swapped: endDate (1970-01-01) is passed as the range start and startDate
        // (now) as the range end.
        val startDate = Calendar.getInstance()
        //设置起始时间
        endDate.set(1970, 0, 1)
        //默认选中日期
        calendar.add(Calendar.YEAR, -28)

        // One anonymous object implements both listeners; only the selection callback does
        // anything.
        com.bigkoo.pickerview.builder.TimePickerBuilder(activityRef?.get(), object : com.bigkoo.pickerview.listener.OnTimeSelectChangeListener, com.bigkoo.pickerview.listener.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // Date.time is in milliseconds, so 631152000000 becomes 631152000 seconds; the
                // same value goes to the observable and to the content.
                birthdaySeconds.set(date.time / 1000)
                userInfoContent.get()!!.birthday = date.time / 1000

            }

            override fun onTimeSelectChanged(date: Date) {
            }
        }).setDate(calendar).setRangDate(endDate, startDate).setType(booleanArrayOf(true, true, true, false, false, false)).isCenterLabel(false).setDividerColor(-0x10000)
            .build()
    }


    /**
     * 时间选择器
     */
    fun showTimePicker(view: View) {
        // The view parameter is unused; it fits a click-binding signature.
        timePickerView.show()
    }


    fun uploadAvatar(uploadFilePath: String) {
        progress.show("正在上传头像...")
        // Disposing the previous upload keeps an older, slower result from overwriting a newer
        // avatar.
        uploadDisposable?.dispose()
        uploadDisposable = OssUploader
            .upload(getApplication<Application>(), uploadFilePath)
            .subscribe({
                // The one uploaded URL serves as both the small and the big icon.
                userInfoContent.get()!!.small_icon = it
                userInfoContent.get()!!.big_icon = it
                avatar.set(it)
                toast.showToast("上传成功")
                progress.hide()
            }, {
                // On failure, the stored icons and the avatar keep their previous values.
                toast.showToast(it.message ?: "上传失败")
                progress.hide()
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the upload task and subscription so no callback touches this view model after it
        // is cleared.
        uploadTask?.cancel()
        uploadDisposable?.dispose()
    }

    fun showTipsDialog(view: View) {
        // Only null is rejected here; an empty URL string passes.
        if (avatar.get() ==null){
            toast.showToast("请上传头像")
            return
        }

        // The nick must be non-null and non-blank after trimming, so "  " is rejected.
        if (!(nick.get() != null && nick.get()!!.trim() != "")) {
            toast.showToast("请完善用户名")
            return
        }

        val dialog = Dialog(activityRef?.get(), R.style.MyDialog)

        val tipsDialog: View = LayoutInflater.from(activityRef?.get()).inflate(R.layout.item_persondata_tips, null)
        dialog.setContentView(tipsDialog)
        dialog.setCanceledOnTouchOutside(false)
        val ivPortrait: CircleImageView = tipsDialog.findViewById(R.id.ivPortrait)

        // A gender of 1 picks the boy drawable; any other value, including 0, picks the girl one.
        if (userInfoContent.get()!!.gender == 1) {
            ivPortrait.background = activityRef?.get()!!.resources.getDrawable(R.drawable.dailog_boy)
        } else {
            ivPortrait.background = activityRef?.get()!!.resources.getDrawable(R.drawable.dailog_gril)
        }


        dialog.window.setGravity(Gravity.CENTER)
        tipsDialog.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dialog.dismiss()
        }
        tipsDialog.findViewById<TextView>(R.id.tv_ensure).setOnClickListener {
            dialog.dismiss()
            // submitInfo still runs its own checkComplete, so confirming here does not guarantee a
            // request is sent.
            submitInfo()
        }
        dialog.show()
    }
}
