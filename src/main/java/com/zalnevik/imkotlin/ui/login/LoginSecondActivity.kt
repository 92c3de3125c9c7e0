/*
 * Login screen that signs in with an SMS code and password, with links to password login, country
 * selection and the two policy pages. initData binds the view model, attaches text watchers that
 * enable the login button only when both fields have text, and asks the view model for an update
 * check whose callback may raise an upgrade dialog. inBackground is cleared in onResume and set in
 * onStop, so the dialog is not shown while the activity is stopped. The country code picked in
 * CountryActivity comes back through onActivityResult.
 */
package com.zalnevik.imkotlin.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.LoginSecondBinding
import com.zalnevik.imkotlin.extensions.TextUtils2.ClearTextListener
import com.zalnevik.imkotlin.extensions.TextUtils2.FocusVisibilityListener
import com.zalnevik.imkotlin.extensions.TextUtils2.VisibilityTextWatcher
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.country.CountryActivity
import com.zalnevik.imkotlin.utils.UpdateVersionStore
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog

/**
 * The ids listed after the layout match the cases handled in onClick.
 */
class LoginSecondActivity : IMVVMActivity<LoginSecondBinding>(
        R.layout.activity_login_second,
        R.id.tvLogin,
        R.id.psw_login,
        R.id.tv_protocol,
        R.id.tv_service,
        R.id.tv_country,
        autoRegisterEventBus = false
) {

    /**
     * Read by the update-check callback so the dialog is not shown while the activity is stopped;
     * only this class can change it.
     */
    var inBackground = false
        private set

    private val loginViewModel: LoginSecondViewModel by lazy {
        viewModelProvider4.get(LoginSecondViewModel::class.java)
    }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBarStyle(this, 0, findViewById(R.id.ll_login))
        StatusBarHelper.setStatusBarTransparent(this)
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.viewModel = loginViewModel
        initTextWatchers()
        loginViewModel.checkUpdate { versionName,update  ->
            if(update !=0 && (update !=1 || UpdateVersionStore.isVersionChanged(versionName) )) {

                // The first callback opens the download page in a browser through ACTION_VIEW and
                // marks an update as in progress.
                val delMsgDialog = DeleteMsgDialog.createWithCallbacks(this, "检测到新的升级版本$versionName", "", {
                            val uri = Uri.parse("https://updates.example/download")
                            val intent = Intent()
                            intent.data = uri
                            intent.action = Intent.ACTION_VIEW
                            startActivity(intent)
                            UpdateVersionStore.updating = true
                        }
                ) {
                }
                // Cancelling also marks updating; with update 2 the activity closes, and a checked
                // tip records the version name in UpdateVersionStore.
                delMsgDialog.setCancelCallback {
                    UpdateVersionStore.updating = true
                    if(update == 2){
                        finish()
                    }
                    if(delMsgDialog.isTipChecked()){
                        UpdateVersionStore.saveVersionName(versionName  )
                    }
                }
                delMsgDialog.setCancelable(false)
                delMsgDialog.setTip(getString(R.string.check_update_select))
                // The tip checkbox is offered only for update 1, the same case that consults
                // isVersionChanged above.
                if(update ==1 ) {
                    delMsgDialog.showTip()
                }
                // If the check answers while the activity is stopped, the dialog is built but
                // never shown.
                if(!inBackground) {
                    delMsgDialog.show()
                }

            }
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        inBackground = false
    }


    private fun initTextWatchers() {
        binding.etPwd.let { editText ->
            val ivDelPwd = binding.ivDelPwd.apply {
                setOnClickListener(ClearTextListener(editText))
            }

            editText.apply {
                addTextChangedListener(VisibilityTextWatcher(ivDelPwd))
                onFocusChangeListener = FocusVisibilityListener(editText, ivDelPwd)
            }
        }

        // This watcher and the one on etPwd mirror each other, so whichever field changes, both
        // must be non-empty for sendEnabled and the login button to turn on.
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != "" && binding.etPwd.text.toString() != "") {
                    loginViewModel.sendEnabled.set(true)
                    setLoginButtonEnabled(true)
                } else {
                    loginViewModel.sendEnabled.set(false)
                    setLoginButtonEnabled(false)
                }
            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != "" && binding.etMessage.text.toString() != "") {
                    loginViewModel.sendEnabled.set(true)
                    setLoginButtonEnabled(true)
                } else {
                    loginViewModel.sendEnabled.set(false)
                    setLoginButtonEnabled(false)
                }
            }
        })
    }

    /**
     * Background and enabled state change together, so the button looks disabled exactly when it
     * cannot be tapped.
     */
    fun setLoginButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvLogin.setBackgroundResource(R.drawable.choose_into_bg)
        } else {
            binding.tvLogin.setBackgroundResource(R.drawable.choose_no_into_bg)
        }
        binding.tvLogin.isEnabled = enabled
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLogin -> loginViewModel.loginSms()
            // The screen finishes right after starting password login, so it does not stay on the
            // back stack.
            R.id.psw_login -> ARouter.getInstance().build("/login/psw").navigation().also { finish() }
            // 160 is the request code for the country selection result
            R.id.tv_country -> startActivityForResult(
                Intent(this, CountryActivity::class.java),
                160
            )
            R.id.tv_service -> ARouter.getInstance().build("/login/html").withString("AR_BUNDLE_HTML_TITLE", "服务条款").navigation()
            R.id.tv_protocol -> ARouter.getInstance().build("/login/html").withString("AR_BUNDLE_HTML_TITLE", "隐私协议").navigation()

            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 160 that carry data are read; an empty or missing
        // countryNumber leaves tvHint unchanged.
        if (requestCode == 160 && data != null) {
            val number = data.getStringExtra("countryNumber")
            number?.apply {
                if (isNotEmpty()) binding.tvHint.text = this
            }
        }
    }

    companion object {}

    override fun onStop() {
        super.onStop()
        inBackground = true

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes whatever subscription the view model keeps in disposable, if one is set.
        loginViewModel.disposable?.dispose()
    }

    override fun onRestart() {
        super.onRestart()
    }

}
