package com.zalnevik.imkotlin.ui.user

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.UserEditBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.login.ChatTagActivity
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModel
import com.zalnevik.imkotlin.widget.dialog.BottomMultiChooseDialog

/**
 * Edits my avatar, nickname, gender and chat tags through [UserEditViewModel]; the toolbar's save
 * submits them, and a saved profile leaves RESULT_OK for the caller (request 33 of the profile
 * page). A new avatar is picked from the gallery (161), clipped on `/user/image/clip` (162) and
 * uploaded on save; the tags are chosen on [ChatTagActivity] in its edit mode (163).
 */
class UserEditActivity : IMVVMActivity<UserEditBinding>(R.layout.activity_user_edit, intArrayOf(R.id.ll_user_sex, R.id.ll_user_chat_tag)) {

    private val userEditViewModel by lazy { viewModelProvider.get(UserEditViewModel::class.java) }

    override fun initData() {
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar), getString(R.string.personal_info), true, null, 15,
                R.color.text_color_blue, null, 0, View.OnClickListener { userEditViewModel.save() },
                getString(R.string.user_setting_save), R.color.text_color_blue, 0, null, 0)
        binding.viewModel = userEditViewModel
        binding.ivPortrait.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 161)
        }
        userEditViewModel.init()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.ll_user_sex) {
            // The choices in gender order: 1 man, 2 woman, 0 kept secret.
            val genders = intArrayOf(1, 2, 0)
            BottomMultiChooseDialog.create(this, listOf(getString(R.string.user_sex_man), getString(R.string.user_sex_woman),
                    getString(R.string.confidentiality)), { i, _ -> userEditViewModel.sex.set(genders[i]) }).show()
        } else if (v.id == R.id.ll_user_chat_tag) {
            startActivityForResult(Intent(this, ChatTagActivity::class.java).putExtra("AR_BUNDLE_FROM_EDIT", true), 163)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            161 -> {
                val cursor = contentResolver.query(data.data!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null) ?: return
                cursor.use {
                    if (it.moveToFirst()) {
                        ARouter.getInstance().build("/user/image/clip")
                                .withString("bundle_clip_path", it.getString(0))
                                .navigation(this, 162)
                    }
                }
            }
            // The clipped file differs from avatarUrl, so save() uploads it first.
            162 -> userEditViewModel.avatar.set(data.getStringExtra("path"))
            // The edit mode hands the tags back joined with "、".
            163 -> userEditViewModel.chatTags.set(data.getStringExtra("data")!!.split("、"))
        }
    }
}
