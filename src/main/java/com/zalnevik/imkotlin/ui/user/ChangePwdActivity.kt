/*
 * Shows the change-password form and keeps its view model's loading flag in step with the three
 * password fields. Each field has a watcher that sets the flag to true only when the old, new and
 * confirm fields all hold at least six characters, and to false otherwise. The flag is set to
 * false when the watchers are bound. Toolbar and light status bar setup happen in initStatusBar,
 * separate from the data binding in initData.
 */
package com.zalnevik.imkotlin.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChangePwdBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModel

class ChangePwdActivity : MVVMActivity<ChangePwdBinding>(R.layout.activity_change_pwd, intArrayOf()) {
    override fun initStatusBar() {
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, null, true, null, 15, R.color.text_color_blue, null, 0,
                null, null, R.color.text_color_blue, 0, null, 0)
        StatusBarHelper.statusBarLightMode(this, 0, findViewById<View>(R.id.toolbar_changePwd))
        StatusBarHelper.setStatusBar(this)
    }

    override fun initData() {
        binding.viewModel = changePwdViewModel
        // The view model must already be bound here, since bindWatchers reads and sets its loading
        // field.
        bindWatchers()
    }

    /**
     * No-op TextWatcher, so each anonymous watcher below only has to override afterTextChanged.
     */
    abstract class SimpleTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    private val changePwdViewModel by lazy {
        return@lazy getViewModelProvider2().get(ChangePwdViewModel::class.java)
    }

    private fun bindWatchers() {
        // Reset to false before any typing, so the flag stays off until all three fields qualify.
        changePwdViewModel.loading.set(false)
        binding.etNewPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Length is counted in chars. For example, new "abc123", old "oldpw1" and confirm
                // "abc12" give 6, 6 and 5, so the flag stays false until confirm reaches six.
                if (s.toString().length >= 6 && binding.etOldPwd.text.toString().length >= 6 && binding.etConfirmPwd.text.toString().length >= 6) {
                    changePwdViewModel.loading.set(true)
                } else {
                    changePwdViewModel.loading.set(false)
                }
            }
        })
        // Same rule as above, with the edited field read from s and the other two from the
        // binding.
        binding.etOldPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.toString().length >= 6 && binding.etNewPwd.text.toString().length >= 6 && binding.etConfirmPwd.text.toString().length >= 6) {
                    changePwdViewModel.loading.set(true)
                } else {
                    changePwdViewModel.loading.set(false)
                }
            }
        })
        // Same rule again, for edits to the confirm field.
        binding.etConfirmPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.toString().length >= 6 && binding.etOldPwd.text.toString().length >= 6 && binding.etNewPwd.text.toString().length >= 6) {
                    changePwdViewModel.loading.set(true)
                } else {
                    changePwdViewModel.loading.set(false)
                }
            }
        })
    }

}
