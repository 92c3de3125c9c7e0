/*
 * Shows the group ban setting for one chat, binding its view model to the layout and setting a
 * toolbar that has a title and back control but no right-hand action. The chat id comes from the
 * launch extras through ARouter injection.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupBannedAllBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModel

class GroupBannedAllActivity : IMVVMActivity<GroupBannedAllBinding>(R.layout.activity_group_banned_all) {

    private val vm: GroupBannedAllViewModel by lazy { viewModelProvider.get(GroupBannedAllViewModel::class.java) }

    @JvmField
    var chatId: Long = 0

    /**
     * inject must run first, because loadGroup uses chatId and would otherwise get 0.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(toolbar, getString(R.string.group_banned_setting), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        // Starts loading the chat identified by the injected id into the view model.
        vm.loadGroup(chatId)
    }

}
