/*
 * Shows the group member settings screen: it fills chatId from the launch intent, binds the view
 * model to the layout, sets up the toolbar with the member-setting title and then has the view
 * model load that group.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupManageMemberSettingBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageMemberSettingViewModel

class GroupManageMemberSettingActivity : IMVVMActivity<GroupManageMemberSettingBinding>(R.layout.activity_group_manage_member_setting, intArrayOf()) {

    @JvmField
    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    var chatId: Long = 0

    private val vm by lazy {
        viewModelProvider.get(GroupManageMemberSettingViewModel::class.java)
    }

    override fun initData() {
        // Injection has to come first so that chatId holds the intent's value before loadGroup
        // reads it; without the extra it stays 0.
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)

        // 初始化toolbar
        configureToolbar(
            this, findViewById<ViewGroup>(R.id.toolbar)!!,
            getString(R.string.group_member_setting), true,
            null, 15, R.color.text_color_blue, null, 0,
            null, null, R.color.text_color_blue, 0, null, 0)

        vm.loadGroup(chatId)
    }

}
