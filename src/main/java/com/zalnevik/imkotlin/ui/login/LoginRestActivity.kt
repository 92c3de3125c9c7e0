/*
 * Collects a new password twice after an earlier screen has passed the phone number, language
 * code, a business id and a flag as ARouter extras, and hands everything to LoginRestViewModel.
 * initData has to inject the extras first, because the view model fields are copied from them
 * straight after. The two password inputs get the same clear-icon wiring as the login screen, and
 * two watchers keep hasPassword true only while both inputs hold at least six characters.
 * tvLogin's id goes to the base class, and onClick turns that id into a submit call.
 */
package com.zalnevik.imkotlin.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.LoginRestBinding
import com.zalnevik.imkotlin.extensions.TextUtils2.ClearTextListener
import com.zalnevik.imkotlin.extensions.TextUtils2.FocusVisibilityListener
import com.zalnevik.imkotlin.extensions.TextUtils2.VisibilityTextWatcher
import com.zalnevik.imkotlin.extensions.configureToolbar

class LoginRestActivity : MVVMActivity<LoginRestBinding>(R.layout.activity_login_rest, R.id.tvLogin) {
    @JvmField
    @Autowired(name = "AR_BUNDLE_BUSINESSID")
    var businessId:Long = 0

    @JvmField
    @Autowired(name = "AR_BUNDLE_NUM")
    var num: String = ""

    @JvmField
    @Autowired(name = "AR_BUNDLE_LANGCODE")
    var langCode:String = ""

    /**
     * Stays true when the extra is missing, and is copied into isPasswordSet rather than a field
     * of the same name.
     */
    @JvmField
    @Autowired(name = "AR_BUNDLE_CAN_PHONE_MODIFY")
    var canPhoneModify:Boolean = true

    private val loginRestViewModel by lazy { getViewModelProvider().get(LoginRestViewModel::class.java) }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBarColor(this,0,findViewById<View>(R.id.ll_login))
        StatusBarHelper.setStatusBarTranslucent(this)
    }

    override fun initData() {
        // Must run before the view model is filled below; otherwise the default field values would
        // be copied instead of the passed extras.
        ARouter.getInstance().inject(this)

        // The click listener passed here finishes this activity.
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, "", false, null, 15, R.color.black, null, 0,
                View.OnClickListener { finish() }, "上一步", R.color.text_color_blue, 0, null, 0)

        binding.viewModel = loginRestViewModel
        loginRestViewModel.userPhoneNumber.set(num)
        loginRestViewModel.langCode.set(langCode)
        // businessId is stored in the view model's timeStamp field.
        loginRestViewModel.timeStamp.set(businessId)
        loginRestViewModel.isPasswordSet.set(canPhoneModify)

        setupInputListeners()
    }

    fun setupInputListeners(){

        // Each pair links a password input to its delete icon, wired the same way as on the login
        // screen.
        val twoGroups = listOf<Pair<View,View>>(
                Pair<View,View>(binding.etPwd, binding.ivDelPwd),
                Pair<View,View>(binding.etEnsurePsw, binding.ivDelEnsure)
        )

        for ((key,value) in twoGroups){
            value.setOnClickListener(ClearTextListener(key as EditText))
            (key as EditText).addTextChangedListener(VisibilityTextWatcher(value))
            key.setOnFocusChangeListener(FocusVisibilityListener(key,value))
        }

        binding.etEnsurePsw.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // This watcher and the one on etPwd apply the same rule from opposite sides, so
                // the flag is recomputed whichever input changes: lengths 6 and 5 give false, 6
                // and 6 give true.
                if (p0.toString().length >= 6 && binding.etPwd.text.toString().length >= 6)
                    loginRestViewModel.hasPassword.set(true)
                else
                    loginRestViewModel.hasPassword.set(false)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().length >= 6 && binding.etEnsurePsw.text.toString().length >= 6)
                    loginRestViewModel.hasPassword.set(true)
                else
                    loginRestViewModel.hasPassword.set(false)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Only tvLogin is handled; any other id falls through the when without action.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tvLogin ->{
                loginRestViewModel.submit()
            }
        }
    }

    companion object {
    }
}
