/*
 * Shows the chat tags for one user and sends the tapped tag as a greeting. initData first injects
 * userUin from the launching intent and finishes at once if it is still 0. Otherwise it binds the
 * view model, gives it the uin, starts loading tags and then sets up the list. Each tap subscribes
 * to the view model's send call, bound to the activity lifecycle. On success it shows a toast and
 * finishes with RESULT_OK; on failure it shows the error message and stays open.
 */
package com.zalnevik.imkotlin.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.user.ChatTag
import com.zalnevik.imkotlin.databinding.ChatIntroBinding2
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel
import com.zalnevik.imkotlin.ui.login.adapter.ChatIntroceAdapter
import com.trello.rxlifecycle2.android.ActivityEvent
import es.dmoral.toasty.Toasty

class GreetStringActivity : MVVMActivity<ChatIntroBinding2>(R.layout.activity_greet_string, intArrayOf()) {
    @JvmField
    var userUin: Long = 0

    /**
     * ViewFinder resolves this on first access, so it must not be read before the layout exists;
     * only initRecyclerView reads it, and that runs from initData.
     */
    private val mRecyclerView: RecyclerView by ViewFinder.findActivityView(this, R.id.rv_introce)
    /**
     * Lazy, so the provider is asked only once, when initData first binds the view model.
     */
    private val vm: ChatIntroceViewModel by lazy {
        viewModelProvider2.get(ChatIntroceViewModel::class.java)
    }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBar(this, null)
    }

    override fun initData() {
        // Injection must run before the check below, because userUin stays 0 unless the intent
        // carries the extra.
        ARouter.getInstance().inject(this);
        if (userUin == 0L) {
            finish()
            return
        }

        // The binding gets the view model before loading starts, so the layout can observe the tag
        // data as it arrives.
        binding.setViewModel(vm)
        vm.setChatUin(userUin)
        vm.loadChatTags()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mRecyclerView.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ChatIntroceAdapter(this, object : BaseBindingAdapter.OnItemClickListener<ChatTag> {
                override fun onItemClick(view: View, adapter: BaseBindingAdapter<ChatTag, *>, bean: ChatTag, position: Int) {
                    // Sends bean.tag for the tapped row; position is not used.
                    // bindUntilEvent(DESTROY) ends the subscription if the activity is destroyed
                    // before the call completes, so neither callback then runs against a dead
                    // activity.
                    vm.sendGreet(userUin, bean.tag)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    {
                                        val activity = this@GreetStringActivity
                                        // toast style is fixed to NORMAL
                                        val toast = IToast.NORMAL
                                        val drawable: Drawable? = null
                                        when (toast) {
                                            IToast.NORMAL -> Toasty.normal(activity, "打招呼成功", Toast.LENGTH_SHORT, drawable, false).show()
                                            IToast.INFO -> Toasty.info(activity, "打招呼成功", Toast.LENGTH_SHORT, false).show()
                                            IToast.SUCCESS -> Toasty.success(activity, "打招呼成功", Toast.LENGTH_SHORT, false).show()
                                            IToast.WARING -> Toasty.warning(activity, "打招呼成功", Toast.LENGTH_SHORT, false).show()
                                            IToast.ERROR -> Toasty.error(activity, "打招呼成功", Toast.LENGTH_SHORT).show()
                                            else -> Toast.makeText(activity, "打招呼成功", Toast.LENGTH_SHORT).show()
                                        }
                                        // RESULT_OK is set only on this path; the error callback
                                        // sets no result and leaves the screen open for another
                                        // tap.
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    },
                                    {
                                        val activity = this@GreetStringActivity
                                        // Falls back to "error" when the throwable carries no
                                        // message, so the toast always gets non-null text.
                                        val message = it.message ?: "error"
                                        // toast style is fixed to NORMAL
                                        val toast = IToast.NORMAL
                                        val drawable: Drawable? = null
                                        when (toast) {
                                            IToast.NORMAL -> Toasty.normal(activity, message, Toast.LENGTH_SHORT, drawable, false).show()
                                            IToast.INFO -> Toasty.info(activity, message, Toast.LENGTH_SHORT, false).show()
                                            IToast.SUCCESS -> Toasty.success(activity, message, Toast.LENGTH_SHORT, false).show()
                                            IToast.WARING -> Toasty.warning(activity, message, Toast.LENGTH_SHORT, false).show()
                                            IToast.ERROR -> Toasty.error(activity, message, Toast.LENGTH_SHORT).show()
                                            else -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                }
            })
        }
    }

    companion object
}
