/*
 * Shows the account-security screen. initData sets up the toolbar, binds a SecureViewModel to the
 * layout and subscribes the activity to the default EventBus, and onDestroy removes that
 * subscription. onClick routes taps on the three rows passed to the base constructor: two open
 * router paths and one shows a short toast. When a UserProfileHelper event arrives on the main
 * thread, refreshPwd flips the view model's two visibility fields, which swaps the screen from its
 * normal state to its secure state.
 */
package com.zalnevik.imkotlin.ui.user

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.SecureBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModel

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SecureActivity : IMVVMActivity<SecureBinding>(R.layout.activity_secure,
        ids = *intArrayOf(R.id.ll_setting_login_pwd, R.id.ll_forget_login_pwd, R.id.ll_assist_friend)) {
    /**
     * Built on first access through viewModelProvider. initData reaches it first, so the binding,
     * the data loading and the event handler all share this one instance.
     */
    val secureViewModel: SecureViewModel by lazy { viewModelProvider.get(SecureViewModel::class.java) }
    override fun initData() {
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar), getString(R.string.user_secure_title), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        binding.setViewModel(secureViewModel)
        secureViewModel.initData()
        // Registering last means the view model is bound and initialised before refreshPwd can
        // touch its fields. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the default bus from keeping a reference to
        // the destroyed activity and sending it events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Opens the /login/invade route with AR_BUNDLE_CAN_PHONE_MODIFY set to false in its
            // extras.
            R.id.ll_setting_login_pwd -> ARouter.getInstance().build("/login/invade")
                   .withBoolean("AR_BUNDLE_CAN_PHONE_MODIFY", false).navigation()
            R.id.ll_forget_login_pwd -> ARouter.getInstance().build("/secure/pwdChange").navigation()
            R.id.ll_assist_friend -> {
                val message = "辅助好友身份验证"
                val toast = IToast.NORMAL
                val drawable: Drawable? = null
                // toast is fixed to IToast.NORMAL, so the Toasty.normal branch runs, with a null
                // drawable and no icon.
                when (toast) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, drawable, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPwd(event: UserProfileHelper){
        // Both observable fields are set here on the main thread, as the MAIN thread mode
        // guarantees, so bound views can update directly.
        secureViewModel.normalVisibility.set(View.GONE)
        secureViewModel.secureVisibility.set(View.VISIBLE)
    }
}
