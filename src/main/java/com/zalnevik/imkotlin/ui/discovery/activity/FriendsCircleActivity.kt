/*
 * Shows a scrolling feed of posts under a profile header, with like, comment, voice and video
 * actions on each item, a comment bar with an emoji panel, and a toolbar that fades in as the list
 * scrolls. initData reads the stored user profile and stops early when there is none; otherwise it
 * binds the view model, wires the listeners, styles the toolbar, attaches the adapter and loads
 * the feed. Item clicks go through onItemChildClick and view clicks through onClick. These
 * handlers share three fields: the voice-playing flag, the icon of the playing item and the id of
 * the post being commented on.
 */
package com.zalnevik.imkotlin.ui.discovery.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.FriendsCircleBinding
import com.zalnevik.imkotlin.databinding.ProfileHeaderBinding
import com.zalnevik.imkotlin.extensions.TextUtils2.KeyboardScrollListener
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback
import com.zalnevik.imkotlin.ui.discovery.adapter.FriendsCircleAdapter
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModel
import com.zalnevik.imkotlin.utils.MediaManager2
import com.zalnevik.imkotlin.widget.chat.EmojiPanel
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * 朋友圈
 */
class FriendsCircleActivity : IMVVMActivity<FriendsCircleBinding>(R.layout.activity_friends_circle, intArrayOf(R.id.iv_emoji, R.id.btn_send, R.id.et_input)), BaseBindingAdapter.OnItemChildClickListener<DataBean> {

    /**
     * Assigned only in setupInputListeners, so it stays unassigned when initData returns early.
     */
    private lateinit var emojiHelper: EmojiPanel

    /**
     * Flipped on each voice tap in playVoice and cleared when playback completes or a video is
     * opened; onDestroy stops the player only while it is true.
     */
    private var voicePlaying = false
    /**
     * Icon of the item whose voice started playing, kept so that a stop triggered from a different
     * item can still reset it.
     */
    private var playingVoiceIcon: ImageView? = null
    /**
     * Post id that a sent comment goes to; -1 means none, and it is set by a comment tap and not
     * cleared after sending.
     */
    private var commentTargetId = -1
    /**
     * Stays -1 in this class and is passed unchanged to commentOnCircle.
     */
    private var commentReplyUserId = -1


    /**
     * Resolved on first use, which must come after the layout has been set.
     */
    private val mToolbar by lazy {
        findViewById<RelativeLayout>(R.id.toolbar)!!
    }

    private val mCommentMenu by lazy {
        findViewById<LinearLayout>(R.id.comment_menu_layout)!!
    }

    private val mEtInput by findActivityView<EditText>(R.id.et_input)

    private val mEmojiMenu by findActivityView<LinearLayout>(R.id.ll_emoji)

    private val emojiViewpage by findActivityView<ViewPager>(R.id.emoji_viewpage)

    private val emojiCursor by findActivityView<LinearLayout>(R.id.emoji_cursor)

    private val mSendBtn by findActivityView<Button>(R.id.btn_send)

    private val mFlContent by findActivityView<FrameLayout>(R.id.fl_content)

    private val mIvCover by findActivityView<ImageView>(R.id.iv_cover)

    private val inputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * init must run before instance is read; the !! throws if init left it null.
     */
    private val mMediaManager by lazy {
        MediaManager2.init(applicationContext)
        MediaManager2.instance!!
    }

    /**
     * Inflated with no parent and not attached; loadFeed adds its root to the adapter as a header
     * row.
     */
    private val mHeaderView by lazy { DataBindingUtil.inflate<ProfileHeaderBinding>(layoutInflater, R.layout.include_friends_circle_header, null, false) }

    /**
     * Child clicks inside list items are routed back to onItemChildClick of this activity; the
     * callback object overrides nothing.
     */
    private val mAdapter: FriendsCircleAdapter by lazy {
        FriendsCircleAdapter(this, object : DiscoveryCallback {}).apply {
            setOnItemChildClickListener(this@FriendsCircleActivity)
        }
    }

    private val vm: FriendsCircleViewModel by lazy { getViewModelProvider4().get(FriendsCircleViewModel::class.java) }

    /**
     * The profile is stored as JSON in shared preferences; a missing or empty string, or a profile
     * with an empty phone number, returns before any binding, so no listeners, toolbar styling or
     * feed load happen.
     */
    override fun initData() {
        val sharedPreferences = application.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val profile = sharedPreferences.getString("SHARED_USER_INFO", null)

        val dataProfile: UserInfo? = if (profile != null && profile.isNotEmpty()) Gson().fromJson(profile, UserInfo::class.java) else null
        if (dataProfile == null || dataProfile!!.phoneNumber.isEmpty()) return

        binding.viewModel = vm
        mHeaderView.setDataProfile(dataProfile)
        // Reads the avatar value once, at setup time.
        mHeaderView.setAvatarUrl(vm.avatar.get())

        setupInputListeners()
        setupToolbar()
        setupRecyclerView()
        loadFeed()

        mEtInput.clearFocus()
    }

    private fun setupToolbar() {

        val title = getString(R.string.friends_circle)

        val menuEditListener = View.OnClickListener {
            // Request code 10 is matched in onActivityResult to reload the feed after the edit
            // screen returns.
            ARouter.getInstance().build("/friends_circle/edit").navigation(this, 10)
        }

        configureToolbar(
                this,
                findViewById<ViewGroup>(R.id.toolbar)!!,
                title,
                true,
                null,
                15,
                R.color.text_color_blue,
                null,
                R.drawable.ic_menu_edit,
                menuEditListener,
                null,
                R.color.text_color_blue,
                0,
                null,
                0
        )

        // Starts fully transparent with white icons, the same state onScrolled keeps while the
        // list is at its top.
        applyToolbarAlpha(0f)
        applyIconTint(true)
    }

    private fun setupInputListeners() {
        mFlContent.viewTreeObserver.addOnGlobalLayoutListener(KeyboardScrollListener(mFlContent, mCommentMenu))
        // Locked closed so swiping cannot open the drawer; only the float action button opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.ivFloatAction.setOnClickListener {
            binding.drawerLayout.openDrawer(binding.rightLayout)
        }
        emojiHelper = EmojiPanel(this, mEtInput, emojiViewpage, emojiCursor)

        //初始化监听器
        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text still enables the button, so the send handler trims again
                // before posting.
                mSendBtn.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerviewDetail.adapter = mAdapter
        binding.recyclerviewDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Any scroll hides the comment bar and the keyboard first. Positions count header rows
            // first, so a first visible position past the header count means a data row is already
            // at the top and the bar turns fully opaque. When the first data row is at the top,
            // alpha grows with how far it has scrolled off, reaching 1 at half its height: height
            // 400 and top -100 give 100/200 = 0.5 with white icons, while top -250 gives 1.25,
            // capped to 1 with tinted icons. While a header row is first, nothing changes.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mCommentMenu.visibility = View.GONE
                hideSoftInput()

                val layoutManager = recyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition > mAdapter.headerCount()) {
                        applyToolbarAlpha(1f)
                        applyIconTint(false)
                    } else if (mAdapter.dataCount > 0 && firstVisibleItemPosition == mAdapter.headerCount()) {
                        // Relies on the first visible position having a laid-out view; the !!
                        // throws otherwise.
                        val firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItemPosition)!!
                        val itemHeight = firstVisiableChildView.height
                        val itemTop = firstVisiableChildView.top

                        val thresholdDistance = itemHeight / 2
                        val scrolledDistance = Math.abs(itemTop)
                        val alpha = Math.min(1.0f * scrolledDistance / thresholdDistance, 1.0f)
                        applyToolbarAlpha(alpha)
                        if (alpha == 1f) {
                            applyIconTint(false)
                        } else {
                            applyIconTint(true)
                        }
                    }
                }
            }
        })
    }

    private fun loadFeed() {
        // Added before loading, so the header sits ahead of every data row.
        mAdapter.addHeaderView(mHeaderView.root)
        vm.loadCircle()
    }

    override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<DataBean, *>, bean: DataBean, position: Int) {
        when (view.id) {
            R.id.friend_like ->
                if (bean.is_like == 0)
                    vm.likeCircle(bean.id)
                else
                    vm.unlikeCircle(bean.id)

            R.id.friend_comment -> {
                mCommentMenu.visibility = View.VISIBLE
                showCommentInput()
                // Remembered so that the send button knows which post the comment belongs to.
                commentTargetId = bean.id
            }
            R.id.friend_voice -> playVoice(view, bean)
            R.id.video_container -> {
                // Any running voice is stopped before the first video's file name is opened in the
                // player screen.
                voicePlaying = false
                mMediaManager.stop()

                if (bean.content.video.isNotEmpty()) {
                    val videoUrl = bean.content.video[0].fileName
                    ARouter.getInstance().build("/play_video/index").withString("AR_BUNDLE_PLAY_URL", videoUrl).navigation()
                }
            }
        }
    }

    /**
     * Handles clicks on the emoji icon, the send button and the input field, the ids given to the
     * base constructor.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_emoji -> toggleEmojiPanel()
            R.id.et_input -> mEmojiMenu.visibility = View.GONE
            R.id.btn_send -> {
                // Sending does nothing until a comment tap has chosen a post.
                if (commentTargetId < 0) return

                if (mEtInput.text.toString().trim().isEmpty()) {
                    return
                }
                vm.commentOnCircle(commentTargetId, commentReplyUserId, mEtInput.text.toString())
                mCommentMenu.visibility = View.GONE

                hideSoftInput()
                // Clearing the text makes the watcher disable the send button again.
                mEtInput.setText(null)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Reloads for request code 10 whatever the result code.
            10 -> vm.loadCircle()
        }
    }

    override fun onDestroy() {
        // Guarded by the flag, so the lazy media manager is not created just to stop it.
        if (voicePlaying) mMediaManager.stop()
        playingVoiceIcon = null
        super.onDestroy()
    }

    private fun toggleEmojiPanel() {
        // When hideSoftInput reports that it hid the keyboard, the panel toggle waits 100 ms and
        // is dropped if the activity is destroyed first; otherwise the panel toggles at once.
        if (hideSoftInput()) {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformer<Long>())
                    .compose(bindUntilEvent<Long>(ActivityEvent.DESTROY)).subscribe { aLong ->
                        mEmojiMenu.visibility = if (mEmojiMenu.visibility == View.GONE) View.VISIBLE else View.GONE
                    }
        } else {
            mEmojiMenu.visibility = if (mEmojiMenu.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    /**
     * 隐藏键盘
     * @return 是否处于输入状态
     */
    private fun hideSoftInput(): Boolean {
        // Compares the window's declared soft input mode rather than whether the keyboard is on
        // screen; for any mode other than SOFT_INPUT_STATE_HIDDEN it hides the keyboard and
        // returns true.
        return if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            inputMethodManager.hideSoftInputFromWindow(mEtInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            true
        } else {
            false
        }
    }

    private fun showCommentInput() {
        // Focusability is set again before requesting focus, so the field can take focus and the
        // keyboard opens on it, while the emoji panel is closed.
        mEtInput.isFocusable = true
        mEtInput.isFocusableInTouchMode = true
        mEtInput.requestFocus()

        inputMethodManager.showSoftInput(mEtInput, 0)
        mEmojiMenu.visibility = View.GONE
    }

    private fun playVoice(view: View, dataBean: DataBean) {
        var imageView: ImageView? = null
        // The icon is taken from the tapped view only when its first child is an ImageView;
        // otherwise the icon updates below are skipped.
        if (view is ViewGroup && view.getChildAt(0) is ImageView) {
            imageView = view.getChildAt(0) as ImageView
        }

        // A tap while something is playing stops it instead of starting the tapped item. With no
        // voice file the flag still becomes true, so the next tap goes to the stop branch.
        voicePlaying = !voicePlaying
        if (voicePlaying) {
            if (dataBean.content.voice.isNotEmpty()) {
                playingVoiceIcon = imageView
                val voiceUrl = dataBean.content.voice[0].fileName
                // On completion the player is reset, the flag cleared and the still icon restored;
                // once prepared, the animated drawable is swapped in and started.
                mMediaManager.play(voiceUrl, MediaPlayer.OnCompletionListener { mp ->
                    if (mp != null) {
                        mp.reset()
                    }
                    voicePlaying = false
                    imageView?.setImageResource(R.drawable.friend_voice01)
                }, MediaPlayer.OnPreparedListener {
                    imageView?.setImageDrawable(resources.getDrawable(R.drawable.voice_anim_drawable))
                    (imageView?.drawable as? AnimationDrawable)?.start()
                })
            }
        } else {
            imageView?.setImageResource(R.drawable.friend_voice01)
            // The tapped icon and the icon that started playback can belong to different items, so
            // both are reset.
            playingVoiceIcon?.setImageResource(R.drawable.friend_voice01)
            playingVoiceIcon = null
            mMediaManager.stop()
        }
    }

    private fun applyToolbarAlpha(alpha: Float) {
        // Maps 0..1 onto an alpha byte: 0.5 gives 127, so toolbar and status bar get
        // half-transparent white and the title fades to match.
        val scaledAlpha = (255 * alpha).toInt()
        val color = Color.argb(scaledAlpha, 255, 255, 255)
        mToolbar.setBackgroundColor(color)
        setStatusBarColor(color)

        val toolbarTitle = mToolbar.findViewById<TextView>(R.id.tv_center_label)
        toolbarTitle.alpha = alpha
    }

    private fun applyIconTint(useWhiteTint: Boolean) {
        val leftIcon = mToolbar.findViewById<ImageView>(R.id.iv_left)
        // White icons over the transparent bar; the app main color once the bar is opaque.
        if (useWhiteTint)
            leftIcon.setColorFilter(Color.WHITE)
        else
            leftIcon.setColorFilter(leftIcon.resources.getColor(R.color.default_app_main_color))


        val rightIcon = mToolbar.findViewById<ImageView>(R.id.iv_right_image)
        if (useWhiteTint)
            rightIcon.setColorFilter(Color.WHITE)
        else
            rightIcon.setColorFilter(rightIcon.resources.getColor(R.color.default_app_main_color))
    }

    private fun setStatusBarColor(color: Int) {
        val translucentView = window.decorView.findViewById<View>(R.id.statusbarutil_translucent_view)
        // When no view with this id exists, the status bar color is left unchanged.
        translucentView?.setBackgroundColor(color)
    }

    companion object

}
