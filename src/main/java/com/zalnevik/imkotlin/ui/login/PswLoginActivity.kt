/*
 * Password-login screen: it binds the layout to PswLoginViewModel, enables the login button only
 * while both the phone and password inputs are long enough, and routes clicks to other screens
 * through ARouter. The view IDs passed to the base constructor are the same IDs handled in
 * onClick. Login itself runs in the view model, whose callback picks the next screen and then
 * closes this one. A country chosen in CountryActivity comes back through onActivityResult and is
 * shown in tvHint.
 */
package com.zalnevik.imkotlin.ui.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.PswLoginBinding
import com.zalnevik.imkotlin.ui.country.CountryActivity

class PswLoginActivity : MVVMActivity<PswLoginBinding>(R.layout.activity_psw_login, intArrayOf(R.id.tv_forget_psw, R.id.left_tips, R.id.tvLogin, R.id.tv_protocol, R.id.tv_country, R.id.tv_service)) {

    /**
     * Lazy, so the view model is fetched on first access, which happens in initData when it is
     * bound to the layout.
     */
    private val pswLoginViewModel: PswLoginViewModel by lazy {
        viewModelProvider.get(PswLoginViewModel::class.java)
    }

    companion object {
        /**
         * Request code that ties the CountryActivity result to the check in onActivityResult.
         */
        private const val REQUEST_COUNTRY = 160
    }

    override fun initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, 0, findViewById(R.id.ll_login))
        StatusBarHelper.applyStatusBarStyle(this)
    }

    override fun initData() {
        // Gives the layout's binding expressions access to the view model's fields.
        binding.viewModel = pswLoginViewModel
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both inputs are checked because this watcher only fires for phone edits. For
                // example, phone "138" with password "ab" stays disabled, because two characters
                // is not more than two, and it becomes enabled once the password gets a third
                // character.
                if (binding.etPwd.text.toString().length > 2 && s.toString().length > 2) {
                    // The observable flag and the button's own state are updated together so they
                    // never disagree.
                    pswLoginViewModel.loginEnabled.set(true)
                    setLoginEnabled(true) // 启用登录
                } else {
                    pswLoginViewModel.loginEnabled.set(false)
                    setLoginEnabled(false) // 禁用登录
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirror of the phone watcher, with the roles of the two inputs swapped.
                if (binding.etPhone.text.toString().length > 2 && s.toString().length > 2) {
                    pswLoginViewModel.loginEnabled.set(true)
                    setLoginEnabled(true) // 启用登录
                } else {
                    pswLoginViewModel.loginEnabled.set(false)
                    setLoginEnabled(false) // 禁用登录
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
    }

    /**
     * The background and the enabled state change together, so the button never looks active while
     * it ignores taps.
     */
    fun setLoginEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvLogin.setBackgroundResource(R.drawable.choose_into_bg)
        } else {
            binding.tvLogin.setBackgroundResource(R.drawable.choose_no_into_bg)
        }
        binding.tvLogin.isEnabled = enabled
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.left_tips -> {
                // Switches to the other login route and removes this screen from the back stack.
                ARouter.getInstance().build("/login/second").navigation()
                finish()
            }
            R.id.tvLogin -> {
                // The callback runs only on the success path and receives the response's stepNum.
                // A value of 0 leads to the personal-data screen, and any other value opens the
                // main screen with NEW_TASK and CLEAR_TOP. This screen finishes in both cases.
                pswLoginViewModel.login {
                    if (it == 0) {
                        ARouter.getInstance().build("/login/personalData").navigation()
                    } else {
                        ARouter.getInstance().build("/main/index").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this@PswLoginActivity)
                    }
                    finish()
                }
            }
            R.id.tv_forget_psw -> {
                // The boolean extra is read by the destination screen.
                ARouter.getInstance().build("/login/invade").withBoolean("AR_BUNDLE_CAN_PHONE_MODIFY", true).navigation()
            }
            R.id.tv_country -> {
                // The picked value comes back in onActivityResult under REQUEST_COUNTRY.
                startActivityForResult(Intent(this, CountryActivity::class.java), REQUEST_COUNTRY)
            }
            R.id.tv_protocol -> {
                // The same html route serves both documents; only the title extra differs.
                ARouter.getInstance().build("/login/html").withString("AR_BUNDLE_HTML_TITLE", "隐私协议").navigation()
            }
            R.id.tv_service -> {
                ARouter.getInstance().build("/login/html").withString("AR_BUNDLE_HTML_TITLE", "服务条款").navigation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Other request codes are ignored, and so is a missing result Intent. The result code
        // itself is not checked.
        if (requestCode == REQUEST_COUNTRY && result != null) {
            val data = result.getStringExtra("countryNumber")
            // A missing or empty countryNumber leaves the current hint unchanged.
            if (!data.isNullOrEmpty()) {
                binding.tvHint.text = data.toString()
            }
        }
    }
}
