/*
 * Shows the group management screen. It injects chatId through ARouter, binds GroupManageViewModel
 * to the layout and configures a toolbar titled with group_manager in blue. The group is reloaded
 * on every onResume, so changes made on other screens show when the user returns.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupManageBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel

class GroupManageActivity : IMVVMActivity<GroupManageBinding>(R.layout.activity_group_manage, intArrayOf()) {

    private val vm by lazy { viewModelProvider.get(GroupManageViewModel::class.java) }

    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    @JvmField
    var chatId: Long = 0

    override fun initData() {
        // If this did not run, chatId would stay 0 and loadGroup in onResume would ask for group
        // 0.
        ARouter.getInstance().inject(this)

        binding.setViewModel(vm)

        configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, getString(R.string.group_manager), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
    }

    override fun onResume() {
        super.onResume()
        vm.loadGroup(chatId)
    }
}
