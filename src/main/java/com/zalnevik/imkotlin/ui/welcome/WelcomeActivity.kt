/*
 * Shows a welcome screen that either runs a short countdown to the next screen or, when launched
 * with a wake-up parameter, waits for the IM connection. initData injects wakeParams through
 * ARouter before anything reads it, registers on the default EventBus, binds the view model and
 * then picks the path in handleWakeParams. Navigation is left to WelcomeViewModel.navigateToNext,
 * which is reached from the countdown, from a tap on tv_count or from a ConnectedEvent. onDestroy
 * unregisters from the bus.
 */
package com.zalnevik.imkotlin.ui.welcome

import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.message.ConnectedEvent
import com.zalnevik.imkotlin.databinding.WelcomeBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.utils.ServiceChecker
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WelcomeActivity : IMVVMActivity<WelcomeBinding>(R.layout.activity_welcome, intArrayOf(R.id.tv_count)) {

    val welcomeViewModel: WelcomeViewModel by lazy {
        viewModelProvider.get(WelcomeViewModel::class.java)
    }

    // filled in by WelcomeActivity$$ARouter$$Autowired
    @JvmField
    var wakeParams: String? = ""

    override fun initData() {
        // Must come first: it fills wakeParams from the intent, and both handleWakeParams and
        // connected read that field.
        ARouter.getInstance().inject(this)
        //注册事件总线
        EventBus.getDefault().register(this)
        binding.viewModel = welcomeViewModel
        EmojiConversionUtils.init(App.getAppContext())
        handleWakeParams()
    }

    private fun handleWakeParams() {
        Log.d("lyt", "WelcomeActivity----wakeParams----$wakeParams")
        // Null and empty are treated alike, so a plain launch gets the countdown. With a wake-up
        // value, the countdown starts only if the IM service is already running; otherwise the
        // screen stays until a ConnectedEvent arrives.
        if (wakeParams.isNullOrEmpty()) {
            welcomeViewModel.startCountdown()
            binding.tvCount.visibility = View.VISIBLE
        } else {
            val serviceRunning = ServiceChecker.isServiceRunning(this, "com.zalnevik.imkotlin.service.IMService")
            if (serviceRunning) {
                welcomeViewModel.startCountdown(wakeParams)
                binding.tvCount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * tv_count is handed to the base class as a click id in the constructor. Tapping it skips the
     * rest of the countdown, because navigateToNext disposes it.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_count -> {
                welcomeViewModel.navigateToNext(wakeParams)
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // For the back key, super is not called, so the activity's default back handling is
            // not started from here.
            KeyEvent.KEYCODE_BACK -> false //Consume the keys
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. It acts only for wake-up launches, and it can race a running
     * countdown; whichever calls navigateToNext first disposes the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun connected(event: ConnectedEvent) {
        Log.d("lyt", "ConnectedEvent----wakeParams----$wakeParams")
        if (!wakeParams.isNullOrEmpty()) {
            welcomeViewModel.navigateToNext(wakeParams)
        }
    }

}
