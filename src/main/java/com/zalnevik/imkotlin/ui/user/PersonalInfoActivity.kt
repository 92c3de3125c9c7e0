/*
 * Shows a contact's profile, with actions to clear the chat history, report the user or delete the
 * friend. The user's uin arrives through ARouter injection and is loaded through the view model as
 * a string. The view ids passed to the base constructor are the ones handled in onClick. The two
 * destructive actions first show a DeleteMsgDialog and call the view model only from its confirm
 * callback.
 */
package com.zalnevik.imkotlin.ui.user

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.PersonalInfoBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModel
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog
import es.dmoral.toasty.Toasty

class PersonalInfoActivity : IMVVMActivity<PersonalInfoBinding>(R.layout.activity_personal_infor, R.id.tv_clear, R.id.tv_delete, R.id.tv_report) {

    private val vm by lazy { viewModelProvider.get(PersonalInfoViewModel::class.java) }

    // Filled by ARouter injection from the "AR_BUNDLE_USER_UIN" extra
    @JvmField
    var userUin: Long = 0

    override fun initData() {
        binding.viewModel = vm
        // Injection must run before userUin is read below; if the extra is missing, userUin stays
        // 0 and "0" is loaded.
        ARouter.getInstance().inject(this)
        configureToolbar(findViewById(R.id.toolbar), getString(R.string.personal_info), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)

        vm.loadUser(userUin.toString())
    }

    /**
     * The base handler runs first; ids other than the three below fall through without effect.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.tv_clear -> {
                DeleteMsgDialog.create(this, "确定清空当前对话的历史记录", ""){
                    vm.clearMessages(userUin.toString())
                    val activity = this@PersonalInfoActivity
                    val toast = IToast.NORMAL
                    val drawable: Drawable? = null
                    // toast is fixed to IToast.NORMAL, so only the Toasty.normal branch runs,
                    // showing the success text right after clearMessages returns.
                    when (toast) {
                        IToast.NORMAL -> Toasty.normal(activity, "清空记录成功", Toast.LENGTH_SHORT, drawable, false).show()
                        IToast.INFO -> Toasty.info(activity, "清空记录成功", Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(activity, "清空记录成功", Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(activity, "清空记录成功", Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(activity, "清空记录成功", Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(activity, "清空记录成功", Toast.LENGTH_SHORT).show()
                    }
                }.show()
            }
            // Opens the report route with the uin as a Long extra under AR_BUNDLE_USER_UIN.
            R.id.tv_report -> {
                // ########## 投诉用户
                ARouter.getInstance().build("/user/report")
                        .withLong("AR_BUNDLE_USER_UIN", userUin)
                        .navigation()
            }

            R.id.tv_delete -> {
                // ########## 删除好友
                DeleteMsgDialog.create(this, "确定删除好友", ""){
                    // Unlike clearMessages, deleteFriend is called here without the uin.
                    vm.deleteFriend()
                }.show()
            }

        }
    }
}
