package com.zalnevik.imkotlin.ui.chat

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.widget.dialog.BottomAddGroupDialog

/**
 * The join screen a scanned group code or a group link opens (`/group_manage/group_join_dialog`,
 * extra `AR_BUNDLE_QR_CODE`): it asks the server for the group behind the code, shows it in the
 * bottom join dialog, and "加入" joins it and opens the group's chat. Leaving the dialog closes it.
 */
class JoinGroupDialogActivity : AppCompatActivity() {

    private var joining = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val qrCode = intent.getStringExtra("AR_BUNDLE_QR_CODE")
        if (qrCode.isNullOrEmpty()) {
            finish()
            return
        }
        GroupUtil.getGroupInfoByQrCode(qrCode) { resp ->
            val info = resp.getLargeGroupInfo()
            val dialog = BottomAddGroupDialog.create(info.groupIcon, info.groupTitle, info.totalCount.toString(), this) {
                joining = true
                GroupUtil.joinGroup(qrCode) {
                    ARouter.getInstance().build("/chat/group")
                            .withString("chat_id", info.groupUin.toString())
                            .withString("AR_BUNDLE_NICKNAME", info.groupTitle)
                            .navigation(this)
                    finish()
                }
            }
            dialog.setOnDismissListener { if (!joining) finish() }
            dialog.show()
        }
    }
}
