/*
 * Lets the user pick one chat tag and send greetings with it, then moves on to the main screen.
 * initData first injects userUin from the launching intent and passes it to the view model, then
 * loads the tags and binds a single-choice list over vm.allTags. Send shows a waiting overlay with
 * a spinning image and calls vm.sendGreets; its callback shows a toast, opens the main index route
 * and finishes this activity. onPause cancels the spinner, and onResume restarts it only while the
 * overlay is still showing.
 */
package com.zalnevik.imkotlin.ui.login

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.user.ChatTag
import com.zalnevik.imkotlin.databinding.ChatIntroBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.login.adapter.ChatIntroceAdapter
import com.xm.xlog.XLog
import es.dmoral.toasty.Toasty

class ChatIntroceActivity : IMVVMActivity<ChatIntroBinding>(
    R.layout.activity_chat_introce, R.id.tv_send) {

    /**
     * The injector writes this field in inject(). It stays 0 when the launching intent carries no
     * user id extra.
     */
    @JvmField var userUin: Long = 0

    override fun initStatusBar() {
        StatusBarHelper.setTranslucent(this, 0, findViewById<View>(R.id.ll_login))
        StatusBarHelper.adjustStatusBar(this)
    }


    /**
     * Lazy, so the view model is created on its first use in initData rather than while the
     * activity is being constructed.
     */
    private val vm by lazy {
        viewModelProvider.get(ChatIntroceViewModel::class.java)
    }

    override fun initData() {
        // This must run before setChatUin. If it ran later, the view model would receive 0 instead
        // of the user id from the intent.
        ARouter.getInstance().inject(this)
        binding.viewModel = vm
        vm.setChatUin(userUin)
        vm.loadChatTags()
        binding.rvIntroce.layoutManager = LinearLayoutManager(this)
        XLog.log("ttttt", vm.allTags.size)
        binding.rvIntroce.adapter = ChatIntroceAdapter(this, object : BaseBindingAdapter.OnItemClickListener<ChatTag> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<ChatTag, *>, bean: ChatTag, position: Int) {
                // Single choice: every tag is cleared before the tapped one is marked. The tapped
                // tag's text is the greeting that Send sends.
                vm.allTags.forEach {
                    it.choose.set(false)
                }
                bean.choose.set(true)
                // Any tap sets this flag. It is never reset to false here, so it stays true after
                // the first choice.
                vm.canRefresh.set(true)
                vm.chatIntro.set(bean.tag)
            }
        })
    }

    /**
     * The view is looked up on first access, so it is only touched from click and lifecycle
     * callbacks, after the layout exists.
     */
    private val rlWaiting: RelativeLayout by ViewFinder.findActivityView(this, R.id.rl_waiting)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send -> {
                rlWaiting.visibility = View.VISIBLE
                startRotateAnimation()
                // Greetings go to the candidates the server offers. The waiting overlay and
                // spinner start first.
                    vm.sendGreets {
                        // The toast style is fixed to NORMAL here
                        val toastType = IToast.NORMAL
                        val icon: Drawable? = null
                        when (toastType) {
                            IToast.NORMAL -> Toasty.normal(this, "发送招呼完成", Toast.LENGTH_SHORT, icon, false).show()
                            IToast.INFO -> Toasty.info(this, "发送招呼完成", Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(this, "发送招呼完成", Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(this, "发送招呼完成", Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(this, "发送招呼完成", Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(this, "发送招呼完成", Toast.LENGTH_SHORT).show()
                        }
                        // CLEAR_TOP drops any activities stacked above an existing main index.
                        // finish() then closes this screen, so Back cannot return to it.
                        val intent = ARouter.getInstance().build("/main/index")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.navigation(this as Context)
                        finish()
                    }
            }

        }
    }

    /**
     * This is the image the waiting animation spins.
     */
    private val rotateView: ImageView by ViewFinder.findActivityView(this, R.id.iv_circle)

    /**
     * Null until the first Send. onResume and onPause use ?. so that before any send they do
     * nothing.
     */
    private var rotateAnimator: ObjectAnimator? = null

    private fun startRotateAnimation() {
        // Makes one full turn, 0 to 360 degrees, over 3000 ms. The animator is kept in
        // rotateAnimator so the lifecycle callbacks can stop and restart it.
        val objectAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 360f)
        objectAnimator.duration = 3000
        objectAnimator.repeatMode = ObjectAnimator.RESTART
        objectAnimator.start()
        rotateAnimator = objectAnimator
    }

    override fun onResume() {
        super.onResume()
        // The overlay only becomes visible once Send has been tapped, so the spinner is restarted
        // only while a send is in progress.
        if (rlWaiting.visibility == View.VISIBLE) {
            rotateAnimator?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        rotateView.clearAnimation()
        // Cancelling while paused stops the animation. onResume starts it again from the
        // beginning.
        rotateAnimator?.cancel()
    }
}
