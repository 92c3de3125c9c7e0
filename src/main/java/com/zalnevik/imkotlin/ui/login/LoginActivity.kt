/*
 * Switches one screen between SMS-code login, password login and registration by watching
 * loginModel on the view model and rewriting titles, hints, button text and section visibility
 * whenever it changes. initData wires the binding, the clear icons and the property callback
 * before it sets CODE_LOGIN, so the first layout also goes through updateForModel. The area-code
 * picker is opened through ARouter with request code 160, and the code it returns is written into
 * langCode behind the plus string.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Activity
import android.content.Intent
import android.databinding.Observable
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.LoginBinding
import com.zalnevik.imkotlin.extensions.TextUtils2.ClearTextListener
import com.zalnevik.imkotlin.extensions.TextUtils2.FocusVisibilityListener
import com.zalnevik.imkotlin.extensions.TextUtils2.VisibilityTextWatcher

/**
 * Login and registration share one layout. The fields and sections shown are switched by
 * loginModel in updateForModel.
 */
class LoginActivity :MVVMActivity<LoginBinding>(R.layout.activity_login){
    /**
     * Resolved on first access and then reused, so initData and onActivityResult work on the same
     * view model instance.
     */
    private val loginViewModel by lazy { getViewModelProvider().get(LoginViewModule::class.java) }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBarColor(this,0,findViewById<View>(R.id.ll_login))
        StatusBarHelper.setStatusBarTranslucent(this)
    }

    override fun initData() {
        binding.viewModel = loginViewModel

        setupClearButtons()

        // The callback has to be registered before the set call at the end of initData, or the
        // first CODE_LOGIN would never reach updateForModel.
        loginViewModel.loginModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // loginModel must never hold null here, because the value is unwrapped with !!
                // before it is passed on.
                updateForModel(loginViewModel.loginModel.get()!!)
            }
        })

        loginViewModel.loginModel.set(ILoginModel.CODE_LOGIN)
    }

    fun updateForModel(model : ILoginModel){

        // Each concrete branch sets all four sections (llLoginMode, llRegisterMode, llPwd, llSms)
        // explicitly, so nothing from the previous mode stays visible.
        when(model){
            ILoginModel.CODE_LOGIN -> {
                //Login code
                binding.loginTitle.text = getString(R.string.message_login)
                binding.loginHint.text = getString(R.string.message_login_hint)
                binding.loginMode.text = getString(R.string.pwd_login)
                binding.llLoginMode.visibility = View.VISIBLE
                binding.llRegisterMode.visibility = View.GONE
                binding.llPwd.visibility = View.GONE
                binding.llSms.visibility= View.VISIBLE
                binding.tvLogin.text = getString(R.string.login)
            }
            ILoginModel.PW_LOGIN -> {
                //Login pw
                binding.loginTitle.text = getString(R.string.pwd_login)
                binding.loginHint.text = getString(R.string.login_hint)
                binding.loginMode.text = getString(R.string.message_login)
                binding.llLoginMode.visibility = View.VISIBLE
                binding.llRegisterMode.visibility = View.GONE
                binding.llPwd.visibility = View.VISIBLE
                binding.llSms.visibility= View.GONE
                binding.tvLogin.text = getString(R.string.login)
            }
            ILoginModel.REGISTER -> {
                //Register
                binding.loginTitle.text = getString(R.string.phoneVerify)
                binding.loginHint.text = getString(R.string.input_phone_number)
                binding.loginMode.text = getString(R.string.pwd_login)
                binding.llLoginMode.visibility = View.GONE
                binding.llRegisterMode.visibility = View.VISIBLE
                binding.llPwd.visibility = View.VISIBLE
                binding.llSms.visibility = View.VISIBLE
                binding.tvLogin.text = getString(R.string.register)
            }
            // DEFAULT is never displayed itself; it acts as a toggle read from loginMode, which
            // always names the other mode: from PW_LOGIN the label is message_login, giving
            // CODE_LOGIN, while from CODE_LOGIN or REGISTER it is pwd_login, giving PW_LOGIN.
            ILoginModel.DEFAULT -> {
                //Default
                val m = if (binding.loginMode.text == getString(R.string.message_login))
                    ILoginModel.CODE_LOGIN else ILoginModel.PW_LOGIN
                // Setting the field re-enters updateForModel through the callback with a concrete
                // mode, and the return stops this outer pass from clearing the inputs a second
                // time.
                binding.viewModel!!.loginModel.set(m);
                return
            }
        }
        // Reached only after a concrete mode is applied, so every mode switch empties the password
        // and code inputs.
        binding.etPwd.setText("")
        binding.etCode.setText("")
    }

    private fun setupClearButtons(){

        // Each pair links an input to the delete icon beside it.
        val accountGroup = Pair<View,View>(binding.etMobile, binding.ivDelName)
        val passwordGroup = Pair<View,View>(binding.etPwd, binding.ivDelPwd)

        val groups = listOf<Pair<View,View>>(accountGroup,passwordGroup)

        // For each pair the icon clears its input on click and is handed to a text watcher and a
        // focus listener on that input; after the cast on the next line, Kotlin smart-casts key,
        // so the focus line needs no cast.
        for ((key,value) in groups){
            value.setOnClickListener(ClearTextListener(key as EditText))
            (key as EditText).addTextChangedListener(VisibilityTextWatcher(value))
            key.setOnFocusChangeListener(FocusVisibilityListener(key, value))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no result intent there is no extra to read, so the method returns before checking
        // the codes.
        if (data == null){
            return
        }
        // 160 is the request code passed in selectAreaCode; only an OK result from that request
        // updates langCode, shown as the plus string followed by the countryCode extra.
        if(resultCode == Activity.RESULT_OK && requestCode == 160){

            val code = data.getStringExtra("countryCode")
            loginViewModel.langCode.set(getString(R.string.plus) + code)
        }
    }

    fun selectAreaCode(view: View){
        // Started for a result so onActivityResult receives the chosen country code.
        ARouter.getInstance().build("/country/list").navigation(this,160)
    }

    companion object {
    }
}
