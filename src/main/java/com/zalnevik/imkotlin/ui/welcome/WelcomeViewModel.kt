/*
 * Drives the welcome countdown and picks the next screen from the saved login state.
 * startCountdown ticks once a second and calls navigateToNext when it reaches zero. navigateToNext
 * disposes that countdown first, so a tap or connection event that navigates earlier stops the
 * timer from navigating a second time. Navigation reads one shared preferences file, routes to the
 * login or main screen, and finishes the hosting activity.
 */
package com.zalnevik.imkotlin.ui.welcome

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.databinding.ObservableInt
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.ServiceUrlBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.api.SocialApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class WelcomeViewModel(application: Application, api: SocialApi) :
    BaseViewModel(application) {

    private val apiService: SocialApi = api

    val countdown = ObservableInt()

    private var serviceUrlLiveData = MutableLiveData<ServiceUrlBean>()
    private var countdownDisposable: Disposable? = null

    /**
     * intervalRange(0, 3, 0, 1s) emits 0, 1 and 2, the first at once. countdown therefore shows 2,
     * 1, 0, and navigation happens on the third tick, about two seconds after the start.
     * bindToLifecycle ends the stream with the lifecycle.
     */
    fun startCountdown(wakeParams: String? = "") {
        countdownDisposable =
            Observable.intervalRange(0L, 3L,0, 1, TimeUnit.SECONDS).compose(SchedulerTransformer())
                .compose(bindToLifecycle()).subscribe({
                    countdown.set(3 - it.toInt() - 1)
                    if (3 - it.toInt() - 1 == 0) {
                        navigateToNext(wakeParams)
                    }
                }, ErrorLogger)
    }


    fun navigateToNext(fromWakeUp: String?) {
        countdownDisposable?.dispose()
        // Cases are checked in order. Not logged in goes to /login/second. Logged in with
        // SHARED_STEP_NUM above zero (default 1) goes to /main/index and passes the wake-up value
        // on. Logged in with a step count of zero or less clears the login flag and returns to
        // login.
        when {
            !getApplication<Application>().getSharedPreferences(
                "Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE
            )
                .getBoolean("SHARED_USER_LOGIN", false) -> {
                ARouter.getInstance().build("/login/second").navigation()
            }
            getApplication<Application>().getSharedPreferences(
                "Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE
            )
                .getInt("SHARED_STEP_NUM", 1) > 0 -> {
                val editor = getApplication<Application>().getSharedPreferences(
                    "Shared_Preferences_FILE_NAME",
                    Context.MODE_PRIVATE
                ).edit()
                // The greeting-dialog flag is reset before the main screen opens; apply writes
                // asynchronously.
                editor.putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false)
                editor.apply()

                ARouter.getInstance()
                    .build("/main/index")
                    .withString("AR_BUNDLE_FROM_WAKE_UP", fromWakeUp)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
                MoClient.clientManager.loginInit()
            }
            else -> {
                val editor = getApplication<Application>().getSharedPreferences(
                    "Shared_Preferences_FILE_NAME",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putBoolean("SHARED_USER_LOGIN", false)
                editor.apply()
                ARouter.getInstance()
                    .build("/login/second")
                    .navigation()
                MoClient.clientManager.loginInit()
            }
        }
        // Runs after every branch, so the welcome screen is removed whichever route is taken.
        getActivity().finish()
    }

    /**
     * Used as the countdown's error handler, so a stream error does not crash the app. It prints
     * only the message to standard output, and the countdown then stops.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(e: Throwable) {
            val message = e.message
            print(message)
        }

    }
}
