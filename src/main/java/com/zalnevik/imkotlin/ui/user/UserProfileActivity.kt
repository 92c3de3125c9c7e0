/*
 * Shows a user's profile as a list: a separately inflated header with cover image and details
 * above a timeline of posts whose items can play a voice clip or open a video. initData reads the
 * routed userId, decides whether the profile is the signed-in user's own, sets up the toolbar,
 * binds the view model to both the page and the header, then attaches the list, in that order. The
 * toolbar starts transparent with white icons and fades to opaque with tinted icons as the header
 * scrolls away. The shared voicePlaying flag and one MediaManager2 instance track the playing clip
 * across all items.
 */
package com.zalnevik.imkotlin.ui.user

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.UserProfileBinding
import com.zalnevik.imkotlin.databinding.UserProfileHeaderBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModel
import com.zalnevik.imkotlin.utils.MediaManager2
import com.zalnevik.imkotlin.widget.decoration.TimeLineDecoration
import com.xm.xlog.XLog

/**
 * Besides the base class's click handling in onClick, it receives the timeline adapter's item
 * clicks in onItemClick.
 */
class UserProfileActivity() :
    IMVVMActivity<UserProfileBinding>(R.layout.activity_user_profile, intArrayOf(R.id.ll_common_btn)),
    BaseBindingAdapter.OnItemClickListener<DataBean> {

    private val mCommonButton: LinearLayout by findActivityView(R.id.ll_common_btn)
    private val mRightImg: ImageView by findActivityView(R.id.iv_right_image)
    /**
     * Lazy and asserted non-null, so the first read, from setToolbarAlpha in setupToolbar, needs
     * the toolbar already in the layout.
     */
    private val mToolbar: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.toolbar)!! }

    /**
     * Assigned only at the end of initData; onItemClick, onPause and onDestroy read it, so they
     * rely on initData having run.
     */
    private lateinit var mMediaManager: MediaManager2

    private val vm: UserProfileViewModel by lazy {
        viewModelProvider[UserProfileViewModel::class.java]
    }

    /**
     * Built once on first use; its item clicks come back to this activity.
     */
    private val mAdapter: UserProfileAdapter by lazy {
        UserProfileAdapter(this).apply {
            setOnItemClickListener(this@UserProfileActivity)
        }
    }

    /**
     * Inflated with no parent and not attached, so it reaches the screen only through
     * addHeaderView putting its root into the adapter.
     */
    val userProfileBinding: UserProfileHeaderBinding by lazy {
        DataBindingUtil.inflate<UserProfileHeaderBinding>(
            layoutInflater,
            R.layout.include_user_profile_header,
            null,
            false
        )
    }

    /**
     * Set by ARouter.inject from the route extra of that name; if the extra is absent it stays 0.
     */
    @Autowired(name = "AR_BUNDLE_USER_UIN")
    @JvmField var userId: Long = 0

    /**
     * One flag for the whole list: toggleVoice flips it, and clip completion or opening a video
     * clears it.
     */
    private var voicePlaying: Boolean = false

    /**
     * Defaults to true until initData compares the signed-in id, converted to Long, with userId.
     */
    var isSelf: Boolean = true
        private set

    override fun initData() {
        // Must come first, because isSelf and vm.setUserId in bindData read userId.
        ARouter.getInstance().inject(this)
        isSelf = MoClient.getUserId().toLong() == userId
        setupToolbar()
        binding.viewModel = vm
        bindData()
        // Keeps the header's bgUrl in step with later cover image changes.
        vm.coverImage.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                userProfileBinding.bgUrl = vm.coverImage.get()
            }
        })
        // The header (name, signature, gender) and the timeline show only once the list has its
        // adapter; bindData has already asked for both.
        setupRecyclerView()

        // init must run before instance, whose result is asserted non-null.
        MediaManager2.init(applicationContext)
        mMediaManager = MediaManager2.instance!!
    }

    private fun bindData() {
        userProfileBinding.viewModel = vm
        // Reads the current coverImage; initData keeps it updated afterwards.
        userProfileBinding.bgUrl = vm.coverImage.get()
        vm.setUserId(userId)
        // Chat and greet only make sense for another user, so the button shows only then.
        if (!isSelf) {
            mCommonButton.visibility = View.VISIBLE
        } else {
            mCommonButton.visibility = View.GONE
        }
        // The button's word is laid over it and goes with it.
        findViewById<View>(R.id.common_btn_text)!!.visibility = mCommonButton.visibility
    }


    private fun setupToolbar() {
        val title = getString(R.string.user_profile_title)

        // On the user's own profile the action edits it, once personData has loaded (request code
        // 33 is matched in onActivityResult); on another's it opens the contact's settings.
        val rightListener = View.OnClickListener {
            if (!isSelf) {
                startActivity(Intent(this, PersonalInfoActivity::class.java).putExtra("AR_BUNDLE_USER_UIN", userId))
                return@OnClickListener
            }
            if (vm.personData.get() != null) {
                ARouter.getInstance().build("/user/edit").navigation(this, 33)
            }
        }

        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(
            this,
            toolbar!!,
            title,
            true,
            null,
            15,
            R.color.text_color_blue,
            null,
            R.drawable.ic_menu_edit,
            rightListener,
            null,
            R.color.text_color_blue,
            0,
            null,
            0
        )
        // Starts fully transparent with white icons, the state that matches the header at the top
        // of the list.
        setToolbarAlpha(0f)
        tintIcons(true)

        // Other users see the "more" icon for their contact settings.
        if (!isSelf) {
            // Replaces the edit icon set by configureToolbar on other users' profiles.
            mRightImg.setImageResource(R.drawable.ic_menu_more)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initData, so returning from another
        // screen reloads the user.
        vm.loadUserInfo()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@UserProfileActivity)
            adapter = mAdapter

            // Refresh clears dataList before loading so the timeline starts over, while load more
            // keeps it and adds; each indicator is told to finish after 1000 ms whatever the load
            // does.
            binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onRefresh(refreshLayout: RefreshLayout?) {
                    refreshLayout?.finishRefresh(1000)
                    vm.dataList.clear()
                    loadProfile()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout?) {
                    refreshLayout?.finishLoadMore(1000)
                    loadProfile()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView == null) {
                        return
                    }

                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstItem = layoutManager.findFirstVisibleItemPosition()

                        // A first visible position past the header means the header is off screen,
                        // so the toolbar becomes fully opaque with tinted icons.
                        if (firstItem > mAdapter.headerPosition()) {

                            setToolbarAlpha(1f)
                            tintIcons(false)
                            return
                        }

                        // With no header, or the header not the first visible item, the toolbar
                        // keeps its current look.
                        if (mAdapter.headerCount() <= 0 || firstItem != mAdapter.headerPosition()) {

                            return
                        }

                        val firstVisibleChildView = layoutManager.findViewByPosition(firstItem)
                        val itemHeight = firstVisibleChildView!!.height
                        //如果第一个item的顶部向上移动了， 也就是top为负数了，那么取绝对值
                        val itemTop = firstVisibleChildView.top
                        // Fades over the header's upper half: with height 400 and top -100, alpha
                        // is 100 / 200 = 0.5; at top -250 it is 1.25, clamped to 1.
                        val alpha = Math.min(Math.abs(itemTop) * 1f / (itemHeight / 2), 1f)
                        //透明
                        XLog.log("USERPROFILE", "Value ${alpha}")
                        setToolbarAlpha(alpha)
                        // Icons switch to the app colour only once the bar is fully opaque, so
                        // they stay white during the fade.
                        if (alpha == 1f) {
                            tintIcons(false)
                        } else {
                            tintIcons(true)
                        }
                    }
                }
            })
            addItemDecoration(TimeLineDecoration(this@UserProfileActivity))
            // Runs after the adapter is set, so the header lands in the adapter the list shows.
            addHeaderView()
        }
    }

    private fun addHeaderView() {
        val headerView = userProfileBinding.root
        mAdapter.addHeaderView(headerView)
    }


    /**
     * Dispatches on the id of the tapped child view inside the item, not on the item itself.
     */
    override fun onItemClick(view: View, adapter: BaseBindingAdapter<DataBean, *>, bean: DataBean, position: Int) {
        when (view.id) {
            R.id.ll_record -> {
                toggleVoice(view, bean)
            }
            R.id.fl_video -> {
                // Opening a video stops any voice clip and clears the flag, so the next voice tap
                // starts playing again.
                voicePlaying = false
                mMediaManager.stop()
                // Only the first video of the post is played.
                if (bean.content.video.isNotEmpty()) {
                    ARouter.getInstance()
                        .build("/play_video/index")
                        .withString("AR_BUNDLE_PLAY_URL", bean.content.video[0].fileName).navigation()

                }
            }
        }


    }

    private fun loadProfile() {
        vm.loadPersonalPages()
    }

    /**
     * 设置标题栏透明度 0~1
     */
    private fun setToolbarAlpha(alpha: Float) {
        // White with alpha scaled from 0..1 to 0..255, e.g. 0.5 gives 127 after truncation.
        val color = Color.argb((255 * alpha).toInt(), 255, 255, 255)
        mToolbar.setBackgroundColor(color)
        // The status bar gets the same colour, so both read as one bar.
        setStatusBarColor(color)
        mToolbar.findViewById<TextView>(R.id.toolbar_title).alpha = alpha
    }

    private fun toggleVoice(itemView: View, data: DataBean) {
        // The icon is the item's first child when that is an ImageView; otherwise it is null and
        // every icon update below is skipped.
        val voiceIcon: ImageView? = if (itemView is ViewGroup && itemView.getChildAt(0) is ImageView) {
            itemView.getChildAt(0) as ImageView
        } else {
            null
        }

        voicePlaying = !voicePlaying
        if (voicePlaying) {
            // 播放音乐
            if (data.content.voice.isNotEmpty()) {
                val playUrl = data.content.voice[0].fileName
                // Completion resets the player, restores the still icon and clears the flag;
                // preparing swaps in the animated drawable and starts it.
                mMediaManager.play(playUrl, MediaPlayer.OnCompletionListener { mp ->
                    mp?.reset()
                    voiceIcon?.setImageResource(R.drawable.friend_voice01)
                    voicePlaying = false
                }, MediaPlayer.OnPreparedListener {
                    voiceIcon?.setImageDrawable(resources.getDrawable(R.drawable.voice_anim_drawable))
                    val anim = voiceIcon?.drawable as? AnimationDrawable
                    anim?.start()
                })
            }
        } else {
            // 停止音乐
            voiceIcon?.setImageResource(R.drawable.friend_voice01)
            mMediaManager.stop()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_common_btn -> {
                // Friends go straight to the chat screen; others get a fixed greeting sent through
                // the view model.
                if (vm.isFriend.get()) {
                    //聊天

                    ARouter.getInstance()
                        .build("/chat/user")
                        .withString("chat_id", userId.toString())
                        .navigation()
                } else {
                    // binding.viewModel is the same vm assigned in initData.
                    binding.viewModel?.sendGreet(userId, "Hi,有空么，聊聊呗")
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves the page as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 33) {
            //编辑信息跳转 重新加载数据
            bindData()
            // Forces bindings that read personData to refresh even if the reference did not
            // change.
            vm.personData.notifyChange()

            // Removes the header first, because addHeaderView adds it again.
            mAdapter.removeHeaderView(userProfileBinding.root)

            addHeaderView()

        }
    }

    /**
     * true gives white icons for the transparent bar over the cover; false gives the app's main
     * colour on the white bar.
     */
    private fun tintIcons(lightColor: Boolean) {
        if (lightColor) {
            mToolbar.findViewById<ImageView>(R.id.iv_left).setColorFilter(Color.WHITE)
            mToolbar.findViewById<ImageView>(R.id.iv_right_image).setColorFilter(Color.WHITE)
        } else {
            mToolbar.findViewById<ImageView>(R.id.iv_left).setColorFilter(resources.getColor(R.color.default_app_main_color))
            mToolbar.findViewById<ImageView>(R.id.iv_right_image).setColorFilter(resources.getColor(R.color.default_app_main_color))
        }
    }

    private fun setStatusBarColor(color: Int) {
        val window = window
        val decor = window.decorView
        val statusBarView = decor.findViewById<View>(R.id.statusbarutil_translucent_view)
        // The translucent status bar view may not be in the decor view; then only the toolbar
        // changes colour.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the screen leaves the foreground.
        mMediaManager.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaManager.pause()
    }

    companion object
}
