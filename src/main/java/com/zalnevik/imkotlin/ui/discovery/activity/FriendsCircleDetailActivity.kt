/*
 * Shows one friends-circle post with its paged comments and lets the user like, delete, comment on
 * or reply to it, play its voice or video, and open its images, location or author profile.
 * initData injects the intent extras through ARouter, leaves at once when no post id came, then
 * binds the view model, sets listeners and starts loading the detail and the first comment page.
 * The page counter and the reply target (replyToCommentId, replyToUin) are shared by the
 * listeners, the view-model callbacks and onClick. The keyboard and the emoji panel are swapped by
 * pinning the content height, waiting 200 ms on a timer tied to DESTROY, then restoring the
 * weight.
 */
package com.zalnevik.imkotlin.ui.discovery.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.bean.disvovery.CommentBean
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.ReplyBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.FriendsCircleDetailBinding2
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.discovery.adapter.CommentActionListener
import com.zalnevik.imkotlin.ui.discovery.adapter.CommentListChangedCallback
import com.zalnevik.imkotlin.ui.discovery.adapter.FriendsCircleCommentsAdapter
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel
import com.zalnevik.imkotlin.utils.MediaManager2
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.widget.chat.EmojiPanel
import com.zalnevik.imkotlin.widget.descovery.MutiImagesLayout
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * The ids listed here are the same ids onClick branches on below.
 */
class FriendsCircleDetailActivity : IMVVMActivity<FriendsCircleDetailBinding2>(R.layout.activity_friends_circle_detail,
    intArrayOf(
            R.id.imageView, R.id.tv_name, R.id.friend_location_targeting,
            R.id.ll_record, R.id.fl_video, R.id.contentView, R.id.comment_detail,
            R.id.likes_detail,
            R.id.delete_detail,
            R.id.iv_emoji, R.id.et_input, R.id.btn_send
    )) {

    companion object {

    }

    @JvmField
    var friendCircleId: Int = -1
    @JvmField
    var noticeId: Int = 0
    private val vm by lazy { viewModelProvider4.get(FriendsCircleDetailViewModel::class.java) }
    private val inputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private val mEmojiMenu: LinearLayout by ViewFinder.findActivityView(this, R.id.ll_emoji)
    private val emojiViewpage: ViewPager by ViewFinder.findActivityView(this, R.id.emoji_viewpage)
    private val emojiCursor: LinearLayout by ViewFinder.findActivityView(this, R.id.emoji_cursor)
    /**
     * Assigned in dealDetailContent and again from vm.userData before onClick and comment
     * long-press. Reading it before either assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBean: DataBean
    /**
     * Target of the next sent comment. Both 0 means a top-level comment on the post. A comment or
     * reply click sets them, and send, delete, tapping the list or the comment button resets them
     * to 0.
     */
    private var replyToCommentId: Int = 0
    private var replyToUin: Int = 0
    /**
     * MediaManager2 must be initialised before instance; `!!` throws if instance still
     * returns null.
     */
    private val mMediaManager by lazy {
        MediaManager2.init(applicationContext)
        MediaManager2.instance!!
    }
    /**
     * Flipped by playVoice on each tap of the voice row. Completion, opening the video and onPause
     * set it back to false.
     */
    private var isVoicePlaying: Boolean = false

    private var pageSize = 20
    /**
     * Next comment page to request. It starts at 1, is advanced by refreshCommentListStatus after
     * each non-empty page, and is reset to 1 on pull-to-refresh. For example, after two non-empty
     * pages it holds 3.
     */
    private var page = 1
    private lateinit var emojiPanel: EmojiPanel
    private val mAdapter by lazy {
        FriendsCircleCommentsAdapter(this@FriendsCircleDetailActivity, object : CommentActionListener {
            override fun onCommentClick(bean: CommentBean) {
                showInput()
                binding.etInput.hint = "回复：${bean.nick_name}"
                replyToCommentId = bean.id
                replyToUin = bean.uin
            }

            override fun onMoreRepliesClick(bean: CommentBean, i: Int) {
                // ++bean.page advances the comment's own reply page before the request, so the
                // first tap asks for page 2 with 4 replies. Only row i is then redrawn.
                vm.addReply(friendCircleId, bean.id, ++bean.page, 4) {
                    refreshComment(i)
                }
            }

            override fun onReplyClick(bean: ReplyBean) {
                showInput()
                binding.etInput.hint = "回复：${bean.nick_name}"
                // A reply is answered under its parent comment, so pid becomes the comment id
                // while uin names the person replied to.
                replyToCommentId = bean.pid
                replyToUin = bean.uin
            }

            override fun onCommentLongClick(bean: CommentBean) {
                // The post's uin is compared as Long below, the comment's uin as Int.
                dataBean = vm.userData.get()!!
                // Only the post's author or the comment's author may delete it
                if (dataBean.uin == MoClient.getUserId().toLong() || bean.uin == MoClient.getUserId().toInt()) {
                    CommenShowDialog.create(this@FriendsCircleDetailActivity, getString(R.string.dialog_tip),
                            getString(R.string.comment_sure_to_delete), getString(R.string.cancel),
                            getString(R.string.btn_confirm)) {
                        // Confirming also drops any half-written reply and its target.
                        vm.deleteComment(friendCircleId, bean.id)
                        binding.etInput.setText(null as String?)
                        replyToCommentId = 0
                        replyToUin = 0
                        hideSoftInput()
                    }.show()
                }
            }

            override fun onReplyLongClick(bean: ReplyBean) {
                // Only the reply's own author gets the delete dialog. The post's author is not
                // checked here, unlike for comments.
                if (bean.uin == MoClient.getUserId().toInt()) {
                    CommenShowDialog.create(this@FriendsCircleDetailActivity, getString(R.string.dialog_tip),
                            getString(R.string.comment_sure_to_delete), getString(R.string.cancel),
                            getString(R.string.btn_confirm)) {
                        vm.deleteComment(friendCircleId, bean.id)
                        binding.etInput.setText(null as String?)
                        replyToCommentId = 0
                        replyToUin = 0
                        hideSoftInput()
                    }.show()
                }
            }
        })
    }

    override fun initData() {
        // Injection must run before the check so friendCircleId holds the extra rather than its -1
        // default.
        ARouter.getInstance().inject(this)
        if (friendCircleId == -1) {
            finish()
            return
        }
        configureToolbar(this, findViewById(R.id.toolbar)!!, getString(R.string.detail), true, null, 15, R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        binding.viewModel = vm
        vm.setPage(noticeId)
        setupListeners()
        loadData()
    }

    private fun loadData() {
        // Both requests start together. The detail callback fills the header, and the comments
        // callback moves page and sets load-more.
        vm.loadDetail(friendCircleId, ::dealDetailContent)
        vm.loadComments(friendCircleId, page, pageSize, ::refreshCommentListStatus)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        emojiPanel = EmojiPanel(this, binding.etInput, emojiViewpage, emojiCursor)
        // Returning false lets the EditText still take the touch for focus and cursor after
        // showInput runs.
        binding.etInput.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showInput()
            }
            false
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Send is enabled only while the text holds something besides whitespace.
                binding.btnSend.isEnabled = s.trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        binding.imageLayout.setOnImgClickListener(object : MutiImagesLayout.OnImageClickListener{
            override fun onImageClick(position: Int, list: List<String>?) {
                // The viewer takes all big images joined by ';'
                var str = ""
                // The joined string is built from vm.pictures, not from the list argument. For
                // pictures a, b and c it gives "a;b;c".
                vm.pictures.forEach {
                    if (str.isEmpty()) {
                        str = it.bigFileName
                    } else {
                        str += ";${it.bigFileName}"
                    }

                }

                // The position indexes into the joined list, so it must match the order of
                // vm.pictures.
                var poi = position

            // Opens the image viewer with the joined list and the tapped index.
            ARouter.getInstance().build("/friend_circle/image")
                    .withString("AR_BUNDLE_IMG_LIST", str)
                    .withInt("AR_BUNDLE_IMG", poi)
                    .navigation()

        }
        })

        // Keeps the RecyclerView in step with changes to vm.comments.
        vm.comments.addOnListChangedCallback(CommentListChangedCallback(binding.commentDetails, mAdapter))
        binding.commentDetails.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // With nested scrolling off, the list moves with the outer scroll layout instead of on
            // its own.
            isNestedScrollingEnabled = false
            // Any touch on the list closes the keyboard and emoji panel and returns the input to a
            // top-level comment. Returning false still lets the list handle the touch.
            setOnTouchListener { v, event ->
                hideSoftInput()
                mEmojiMenu.visibility = View.GONE
                binding.etInput.hint = getString(R.string.hint_comment)
                replyToCommentId = 0
                replyToUin = 0

                return@setOnTouchListener false
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.run {
            setOnLoadmoreListener({
                // Load-more requests the current page without resetting it, and the callback
                // advances it when results come back.
                vm.loadComments(friendCircleId, page, pageSize) {
                    refreshCommentListStatus(it)
                    mAdapter.notifyDataSetChanged()
                    binding.refreshLayout.finishLoadMore(true)
                }
            })
            setOnRefreshListener {
                vm.loadDetail(friendCircleId, ::dealDetailContent)
                // Resetting page after starting loadDetail but before the comment request makes
                // the refresh fetch page 1 again.
                page = 1
                vm.loadComments(friendCircleId, page, pageSize) {
                    refreshCommentListStatus(it)
                    mAdapter.notifyDataSetChanged()
                    binding.refreshLayout.finishRefresh(true)
                }
            }
        }

    }

    private fun refreshCommentListStatus(it: List<CommentBean>) {
        // A non-empty page advances page and keeps load-more on. An empty page shows the no-more
        // image and turns load-more off, so a short last page still leaves load-more enabled until
        // the next fetch comes back empty.
        if (it.isNotEmpty()) {
            page++
            binding.ivNoMoreData.visibility = View.GONE
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.ivNoMoreData.visibility = View.VISIBLE
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    private fun dealDetailContent(detail: DataBean) {
        dataBean = detail
        binding.contentText.text = EmojiConversionUtils.getExpressionString(this, detail.content.text)
        // The delete button appears only when the signed-in user wrote the post.
        findViewById<TextView>(R.id.delete_detail)!!.visibility =
                if (detail.uin == MoClient.getUserId().toLong())
                    View.VISIBLE else View.GONE
        val img: MutableList<String> = mutableListOf()
        // Image names are kept in picture order, which the viewer's index relies on.
        for (pic in detail.content.picture) {
            img.add(pic.bigFileName)
        }
        binding.imageLayout.setImageData(img)
    }

    override fun onClick(v: View) {
        // vm.userData must be non-null on every click, or !! throws NullPointerException.
        dataBean = vm.userData.get()!!
        when (v.id) {
            R.id.delete_detail -> {
                CommenShowDialog.create(this@FriendsCircleDetailActivity, getString(R.string.dialog_tip),
                        getString(R.string.detail_sure_to_delete), getString(R.string.cancel), getString(R.string.btn_confirm)) {
                    vm.deleteCircle(friendCircleId)
                }.show()
            }
            R.id.likes_detail -> {
                // is_like 1 means already liked, so the tap toggles the like.
                if (dataBean.is_like == 1) {
                    vm.unlikeCircle(friendCircleId)
                } else {
                    vm.likeCircle(friendCircleId)
                }
            }
            R.id.ll_record -> {
                playVoice(v, dataBean)
            }
            R.id.fl_video -> {
                // Voice playback is stopped before leaving, and only the first video entry is
                // played.
                isVoicePlaying = false
                mMediaManager.stop()
                ARouter.getInstance().build("/play_video/index")
                        .withString("AR_BUNDLE_PLAY_URL", dataBean.content.video[0].fileName)
                        .navigation()
            }
            R.id.friend_location_targeting -> {
                val bean = dataBean.location
                // The address text fills both name fields, and the coordinates are converted to
                // Double.
                val address = AddressBean(bean.address, bean.address, LatLonPoint(bean.latitude.toDouble(), bean.longitude.toDouble()), true)

                ARouter.getInstance().build("/location_detail/index")
                        .withParcelable("AR_BUNDLE_LOCATION", address)
                        .navigation()
            }
            R.id.imageView, R.id.tv_name -> {
                ARouter.getInstance().build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", dataBean.uin)
                        .navigation()
            }
            R.id.comment_detail -> {
                showInput()
                binding.etInput.hint = getString(R.string.hint_comment)
                replyToCommentId = 0
                replyToUin = 0
            }
            R.id.btn_send -> {
                // The send callback only sets RESULT_OK. The input, the panel and the reply target
                // are cleared at once, without waiting for the request.
                vm.addComment(friendCircleId, replyToCommentId, replyToUin, binding.etInput.text.toString().trim()) {
                    setResult(RESULT_OK)
                }
                mEmojiMenu.visibility = View.GONE
                binding.etInput.setText(null as String?)
                replyToCommentId = 0
                replyToUin = 0
                hideSoftInput()
            }
            R.id.iv_emoji -> {
                toggleEmojiPanel()
            }

        }
    }


    private fun playVoice(v: View, bean: DataBean) {
        var imageView: ImageView? = null
        // The icon is updated only when the row's first child is an ImageView. Otherwise playback
        // runs without icon changes.
        if (v is ViewGroup && v.getChildAt(0) is ImageView) {
            imageView = v.getChildAt(0) as ImageView
        }
        isVoicePlaying = !isVoicePlaying

        if (isVoicePlaying) {
            // With no voice file the flag still flips but nothing plays, so the next tap takes the
            // stop branch.
            if (bean.content.voice.isNotEmpty())
                mMediaManager.play(bean.content.voice[0].fileName, MediaPlayer.OnCompletionListener {
                    // Completion resets the player and the icon so the next tap starts playback
                    // again.
                    it?.reset()
                    isVoicePlaying = false
                    imageView?.setImageResource(R.drawable.friend_voice01)
                }, MediaPlayer.OnPreparedListener {
                    // The animated icon is swapped in only once the player is prepared.
                    imageView?.setImageDrawable(resources.getDrawable(R.drawable.voice_anim_drawable))
                    (imageView?.drawable as? AnimationDrawable)?.start()
                })
        } else {
            imageView?.setImageResource(R.drawable.friend_voice01)
            mMediaManager.stop()
        }
    }

    @SuppressLint("CheckResult")
    private fun toggleEmojiPanel() {
        if (hideSoftInput()) {
            // Keep the content height fixed until the keyboard has gone
            lockContentHeight()
            // Binding to DESTROY drops the pending timer callback if the activity is destroyed
            // before 200 ms have passed.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformer())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe {
                        restoreContentWeight()
                        mEmojiMenu.visibility = if (mEmojiMenu.visibility == View.GONE) View.VISIBLE else View.GONE
                    }
        } else {
            // With no keyboard hide requested, the panel is toggled at once.
            mEmojiMenu.visibility = if (mEmojiMenu.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Pins llContent to its current pixel height with weight 0 so it stops taking the spare space.
     * restoreContentWeight sets the weight back to 1.
     */
    fun lockContentHeight() = (binding.llContent.layoutParams as LinearLayout.LayoutParams).run {
        height = binding.llContent.height
        weight = 0f
    }

    fun restoreContentWeight() {
        (binding.llContent.layoutParams as LinearLayout.LayoutParams).weight = 1f
    }

    // Returns true when the soft keyboard was asked to hide
    private fun hideSoftInput(): Boolean {
        // The check reads only the window's softInputMode, so it returns true in any other mode,
        // even when the keyboard is already closed.
        if (window
                .attributes
                .softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun showInput() {
        // With the emoji panel open, the content is pinned, the keyboard is shown, and after 200
        // ms the panel is hidden and the weight restored.
        if (mEmojiMenu.visibility == View.VISIBLE) {
            lockContentHeight()
        }
        binding.etInput.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            inputMethodManager.showSoftInput(it, 0)
        }
        if (mEmojiMenu.visibility == View.VISIBLE) {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformer())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe {
                        mEmojiMenu.visibility = View.GONE
                        restoreContentWeight()
                    }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing the player here means playback does not continue in the background. The flag
        // and the icon are reset to match.
        mMediaManager.release()
        isVoicePlaying = false
        (findViewById<ViewGroup>(R.id.ll_record)?.getChildAt(0) as? ImageView)?.setImageResource(R.drawable.friend_voice01)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released again on destroy as well.
        mMediaManager.release()
    }

    private fun refreshComment(position: Int) {
        // Redraws just the one comment row whose replies grew.
        mAdapter.notifyItemChanged(position)
    }
}
