/*
 * Screen where the user enters a message code and a password. Two text watchers enable tvLogin
 * only while both fields hold at least 4 characters, and verifyFailed tracks the same condition. A
 * login click submits through InvadeCodeViewModel, and the country link opens CountryActivity,
 * whose result replaces the phone hint. The injected canPhoneModify is passed to the view model in
 * initData, and the view model's countdown is disposed in onDestroy.
 */
package com.zalnevik.imkotlin.ui.login

import android.view.ViewGroup
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.InvadeCodeBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.country.CountryActivity

/**
 * The two ids listed are the ones handled by onClick.
 */
class InvadeCodeActivity :
        MVVMActivity<InvadeCodeBinding>(
                R.layout.activity_invade_code,
                intArrayOf(R.id.tvLogin, R.id.tv_country_forget)) {

    /**
     * Stays true unless the router extra supplies false, and initData forwards it to the view
     * model.
     */
    @JvmField
    var canPhoneModify = true

    override fun initStatusBar() {
        StatusBarHelper.setStatusBarForView(this, 0, findViewById(R.id.ll_login))
        StatusBarHelper.setStatusBar(this)
    }

    /**
     * Lazy, so the view model is obtained on first use in initData, before it is bound to the
     * layout.
     */
    private val invadeCodeViewModel by lazy {
        viewModelProvider.get(InvadeCodeViewModel::class.java)
    }

    override fun initData() {
        // Injection must come first so updateCanModifyPhone receives the routed value rather than
        // the default.
        ARouter.getInstance().inject(this)

        configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, "", false, null, 15, R.color.black,
                null, 0, View.OnClickListener {
                    finish()
                }, "上一步", R.color.text_color_blue, 0, null, 0)

        binding?.viewModel = invadeCodeViewModel

        invadeCodeViewModel.updateCanModifyPhone(canPhoneModify)

        addTextWatchers()

    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()

        // On resume the button is enabled if both fields have at least 4 characters, for example
        // 4 and 4. This method never disables it.
        if(binding!!.etPwd.text.toString().length >= 4 && binding!!.etMessage.text.toString().length >= 4){
            updateLoginButton(true)
        }

    }

    //添加短信和密码输入监听，当两个输入框均不少于4个字符时，登录按钮改为可用状态
    private fun addTextWatchers() {
        // Each watcher tests its own new text together with the other field, so typing in either
        // field re-evaluates the same rule. For example, message "1234" with password "abc" has
        // only 3 password characters, so the button stays disabled.
        binding!!.etMessage.addTextChangedListener(  object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length >= 4 && binding!!.etPwd.text.toString().length >= 4) {
                    // verifyFailed mirrors the button: true exactly when the button is enabled,
                    // false otherwise.
                    invadeCodeViewModel.verifyFailed.set(true)
                    updateLoginButton(true)
                } else {
                    invadeCodeViewModel.verifyFailed.set(false)
                    updateLoginButton(false)
                }
            }
        })


        binding!!.etPwd.addTextChangedListener(  object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length >= 4 && binding!!.etMessage.text.toString().length >= 4) {
                    invadeCodeViewModel.verifyFailed.set(true)
                    updateLoginButton(true)
                } else {
                    invadeCodeViewModel.verifyFailed.set(false)
                    updateLoginButton(false)
                }
            }
        })
    }

    //根据参数切换登录按钮的背景和可用状态
    fun updateLoginButton(enabled: Boolean) {
        // The background and the enabled flag are always changed together, so the button's look
        // matches its state.
        if (enabled) {
            binding!!.tvLogin.setBackgroundResource(R.drawable.choose_into_bg)
        } else {
            binding!!.tvLogin.setBackgroundResource(R.drawable.choose_no_into_bg)
        }
        binding!!.tvLogin.isEnabled = enabled
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvLogin -> {
                // The flag is cleared before submitting the code.
                invadeCodeViewModel.verifyFailed.set(false)
                invadeCodeViewModel.submitVerifyCode()
            }
            R.id.tv_country_forget -> {
                //国家码
                val intent = Intent(this, CountryActivity::class.java)
                // Request code 160 must match the check in onActivityResult.
                startActivityForResult(intent, 160)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 160 && data != null) {
            val countryNumber = data.getStringExtra("countryNumber")
            // A null or empty country number leaves the current hint unchanged.
            if (countryNumber == null || countryNumber.isEmpty()) {
                return
            }
            binding!!.tvPhoneHint.text = countryNumber.toString()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()

        // Disposes the countdown only when the view model returns one; a null value is skipped.
        invadeCodeViewModel.getCountdownDisposable()?.apply {
            dispose()
        }
    }

    companion object

}
