/*
 * Toggles the bottom input area between the soft keyboard and two panels that share one container.
 * switchView reads the visibility of the container and of hideView, and asks hideKeyboard to close
 * the keyboard. It then either changes visibility at once or, when the keyboard may have been up,
 * defers the change to a ShowHideAction. That action is run by a 100 ms timer bound to the
 * activity's lifecycle.
 */
package com.zalnevik.imkotlin.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object InputPanelHelper {

    /**
     * 处理更多布局和表情布局的显示和隐藏以及键盘的显示和隐藏的逻辑
     * @param showView 需要显示的内容布局view
     * @param hideView 需要隐藏的内容布局view
     * @param container 内容页面大布局
     * @param rx activity
     * @param token 用于隐藏键盘
     */
    fun switchView(showView: View,
                   hideView: View,
                   container: ViewGroup,
                   rx: RxAppCompatActivity,
                   token: IBinder) {
        if (container.visibility == View.GONE) {//底部输入内容的布局是隐藏的
            if (hideKeyboard(rx, token)) {//隐藏键盘成功，说明此前键盘或者下面的输入内容布局显示
                // The change runs 100 ms later, on whatever scheduler SchedulerTransformer
                // applies, and is dropped if the activity reaches DESTROY first.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .compose(SchedulerTransformer())
                        .compose(rx.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                ShowHideAction<Long>(
                                        container,
                                        hideView,
                                        showView))
            } else {//此前键盘和内容布局都是隐藏的
                // Only the container is shown here; the two panels keep whatever visibility they
                // had last.
                container.visibility = View.VISIBLE
            }
        } else {//此前底部内容的布局是显示的
            // Example: with panel B showing, switchView(A, B) swaps to A. A second switchView(A,
            // B) finds B gone and hides the whole container instead, so the same call acts as a
            // toggle.
            if (hideView.visibility == View.VISIBLE) {
                //此前是表情布局，切换到更多布局
                hideKeyboard(rx, token)
                hideView.visibility = View.GONE
                showView.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * 是否隐藏了输入键盘
     */
    fun hideKeyboard(context: Activity, token: IBinder): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val window = context.window
        // A true result means a hide request was sent because the window's soft input mode is not
        // SOFT_INPUT_STATE_HIDDEN. It does not check whether a keyboard was actually on screen.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        }
        return false
    }

    class ShowHideAction<T>(private val container: ViewGroup,
                            private val hideView: View,
                            private val showView: View) : Consumer<T> {

        /**
         * The timer's value is ignored. The container is shown with hideView gone and showView
         * visible, all in one step.
         */
        override fun accept(aLong: T) {
            container.visibility = View.VISIBLE
            hideView.visibility = View.GONE
            showView.visibility = View.VISIBLE
        }
    }
}
