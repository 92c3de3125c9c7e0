/*
 * Shows the settings for one chat, identified by the chatId routed in through ARouter. initData
 * injects the routed extras, configures the toolbar, asks ChatDetailViewModel to load the user
 * info and binds the view model to the layout. onClick handles the five view ids passed to the
 * base constructor. Depending on the id, it toggles a view model flag, opens a dialog that clears
 * the history, or navigates to the profile page.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatDetailBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatDetailViewModel
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog

import es.dmoral.toasty.Toasty

class ChatDetailActivity : IMVVMActivity<ChatDetailBinding>(R.layout.activity_chat_detail, intArrayOf(R.id.iv_destory_msg, R.id.iv_stick_top, R.id.iv_silence, R.id.iv_clear_record, R.id.iv_protrait)) {

    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    @JvmField
    var chatId = 0L

    @Autowired(name = "AR_BUNDLE_USER_UIN")
    @JvmField
    var userUin: String? = ""

    private val vm by lazy {
        viewModelProvider.get(ChatDetailViewModel::class.java)
    }

    override fun initData() {
        // Must run first: it fills chatId and userUin from the intent, and without it loadUserInfo
        // below would get the default 0.
        ARouter.getInstance().inject(this)

        // Toolbar with a back button and no right-side action
        val title = getString(R.string.title_chat_detail)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue,
                null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        vm.loadUserInfo(chatId)
        binding.setViewModel(vm)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.iv_destory_msg -> vm.toggleEditMode()
            R.id.iv_stick_top -> vm.toggleStickyFlag()
            R.id.iv_silence -> vm.toggleMoreVisible()
            R.id.iv_clear_record -> {
                // The clear and its toast run only inside the callback handed to DeleteMsgDialog;
                // the chat id is passed as a decimal string, so 42 becomes "42".
                DeleteMsgDialog.create(this, "确定清空当前对话的历史记录", "") {
                    vm.clearChatMessages(chatId.toString())
                    val message = "清空记录成功"
                    // type is fixed to NORMAL, so the Toasty.normal branch is the one taken.
                    val type = IToast.NORMAL
                    val icon: Drawable? = null
                    when (type) {
                        IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, icon, false).show()
                        IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                }.show()
            }
            R.id.iv_protrait -> {
                // The profile page receives chatId as a long under the user-uin key.
                ARouter.getInstance()
                        .build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", chatId)
                        .navigation()
            }
        }

    }
}
