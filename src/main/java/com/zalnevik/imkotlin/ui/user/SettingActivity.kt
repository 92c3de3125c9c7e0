/*
 * Shows the settings screen and binds a SettingViewModel to the layout after the toolbar is set
 * up. The logout button's id is passed to the base constructor, and onClick routes it to a
 * confirmation HintDialog. Only that dialog's callback calls settingViewModel.logout().
 */
package com.zalnevik.imkotlin.ui.user

import android.view.View
import android.view.ViewGroup

import com.zalnevik.framework.widget.dialog.HintDialog
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.SettingBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModel

class SettingActivity : IMVVMActivity<SettingBinding>(R.layout.activity_setting,
        ids = *intArrayOf(R.id.btn_logout)) {
    val settingViewModel: SettingViewModel by lazy { viewModelProvider.get(SettingViewModel::class.java) }
    /**
     * Created on the first logout tap and reused for every later tap, so each tap shows the same
     * dialog instance.
     */
    private val loginOutHintDialog: HintDialog by lazy {
        HintDialog.newInstance(getString(R.string.setting_login_out))
    }

    override fun initData() {
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar), getString(R.string.user_setting_title), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
         bindViewModel()
    }

    private fun bindViewModel() {
        binding.setViewModel(settingViewModel)
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_logout -> showLogoutDialog()
        }
    }

    fun showLogoutDialog() {
        // "out" is the tag the dialog gets in supportFragmentManager. Logout runs in this
        // callback, not on the button tap itself.
        loginOutHintDialog.show(supportFragmentManager, "out", {
            settingViewModel.logout()
        })
    }
}
