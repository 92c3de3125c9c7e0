/*
 * Runs a one-to-one chat screen. initData first fills chatId through ARouter injection, then sets
 * up the title, permissions, conversation observation, the input area, the saved draft and the
 * background. The message list, its ViewModel observers and the database change listeners are
 * wired only after the conversation LiveData first delivers a value. The unread count in
 * userMessageViewModel.count decides whether a conversation update triggers a network reload or
 * just a count update. Picked media comes back through onActivityResult under request codes 160,
 * 161 and 163. onResume stores the open chat id and onPause saves the draft; onDestroy clears the
 * id, unregisters the listeners and releases the audio player.
 */
package com.zalnevik.imkotlin.ui.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import anet.channel.util.Utils

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.bind.image.ImageBindingAdapter
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarUtil
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatBinding
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.listener.SimpleDBDataChangedListener
import com.zalnevik.imkotlin.core.vm.UserMessageViewModel
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.extensions.applyLimitPerType
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.extensions.supportedMimeTypes
import com.zalnevik.imkotlin.ui.chat.adapter.MessageListCallback
import com.zalnevik.imkotlin.ui.chat.adapter.message.MessageAdapter
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel
import com.zalnevik.imkotlin.ui.main.ChatExitEvent
import com.zalnevik.imkotlin.utils.ChatInputController
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.utils.MediaManager
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.utils.file.FileUtils
import com.zalnevik.imkotlin.widget.AudioRecordButton
import com.zalnevik.imkotlin.widget.chat.EaseChatExtendMenu
import com.zalnevik.imkotlin.widget.chat.EmojiPanel
import com.zalnevik.imkotlin.widget.chat.WrapLinearLayoutManager
import com.zalnevik.imkotlin.widget.dialog.BottomMultiChooseDialog
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog
import com.trello.rxlifecycle2.android.ActivityEvent
import com.xm.xlog.XLog
import com.zhihu.matisse.Matisse

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

/**
 * The three ids given to the base class (tv_send, tv_emoji_send, tv_count) are exactly the ids
 * that onClick handles.
 */
class UserChatActivity : MVVMActivity<ChatBinding>(R.layout.activity_user_chat, intArrayOf(R.id.tv_send, R.id.tv_emoji_send, R.id.tv_count)), BaseBindingAdapter.OnItemLongClickListener<MessageWrapper>, AudioRecordButton.AudioFinishRecorderListener {

    /**
     * Only long presses on the message bubble or its text open a menu; any other view returns
     * false, so the press is left unconsumed.
     */
    override fun onItemLongClick(view: View, adapter: BaseBindingAdapter<MessageWrapper, *>, bean: MessageWrapper, position: Int): Boolean {
        if (view.id != R.id.contentLayout && view.id != R.id.messageText) return false
        (App.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50) // 震动50毫秒
        when (bean.msgType) {
            "text", "link" -> {
                // The which index follows the entry order of chat_copy_and_delete: 0 copies and 1
                // deletes, and any other index does nothing.
                BottomMultiChooseDialog.createFromArrayRes(this, R.array.chat_copy_and_delete, { which, str ->
                    when (which) {
                        0 -> {
                            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The raw bean.content is copied as plain text, without emoji
                            // conversion.
                            cmb.setPrimaryClip(ClipData.newPlainText("copyMessage", bean.content))
                            Toast.makeText(App.getInstance(), "已复制", Toast.LENGTH_SHORT).show()
                        }
                        1 -> {
                            // The message is deleted only if the user confirms the dialog;
                            // dismissing it leaves the message in place.
                            DeleteMsgDialog.create(this, "确定删除这条聊天记录", "") {
                                MessageUtil.quitDeleteMessage(bean.id)
                            }.show()
                        }
                    }
                }).show()
                return true
            }
            else -> {
                // chat_delete offers a single action, so only index 0 (delete) is handled.
                BottomMultiChooseDialog.createFromArrayRes(this, R.array.chat_delete, { which, str ->
                    when (which) {
                        0 -> {
                            DeleteMsgDialog.create(this, "确定删除这条聊天记录", "") {
                                MessageUtil.quitDeleteMessage(bean.id)
                            }.show()
                        }
                    }
                }).show()
                return true
            }
        }
    }

    @JvmField
    var chatId: String? = null

    /**
     * Assigned in setupInputMenu; reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var emojiPanel: EmojiPanel

    /**
     * The bindView properties look up their views lazily, so they must not be read before the
     * layout is set.
     */
    private val mEtInput: EditText by bindView(R.id.et_input)

    private val mMoreMenu: EaseChatExtendMenu by bindView(R.id.normal_extend_menu)

    private val audioRecord: AudioRecordButton by bindView(R.id.audioRecord)

    private val emojiViewpage: ViewPager by bindView(R.id.emoji_viewpage)

    private val emojiCursor: LinearLayout by bindView(R.id.emoji_cursor)

    private val tvSend: TextView by bindView(R.id.tv_send)

    private val ivMore: ImageView by bindView(R.id.iv_more)

    private val ivEmoji: ImageView by bindView(R.id.iv_emoji)

    private val ivVoice: ImageView by bindView(R.id.iv_voice)

    private val chatVm by lazy {
        viewModelProvider.get(ChatViewModel::class.java)
    }

    /**
     * Created on first access, which throws IllegalArgumentException if chatId is still null.
     * setUnreadCount runs once, at creation, before any caller uses the ViewModel.
     */
    private val userMessageViewModel by lazy {
        viewModelProvider.get(UserMessageViewModel::class.java).apply {
            receiverId = chatId ?: throw IllegalArgumentException("聊天对方Id是必传")
            setUnreadCount()
        }
    }

    /**
     * init runs once, on first access; the same instance is shared with the message adapter and
     * released in onDestroy.
     */
    private val audioPlayerHelper: MediaManager by lazy {
        MediaManager().apply {
            init()
        }
    }

    /**
     * The activity itself receives long presses, which route to onItemLongClick.
     */
    private val mMessageAdapter by lazy {
        MessageAdapter(this, audioPlayerHelper).apply {
            setOnItemLongClickListener(this@UserChatActivity)
        }
    }

    private val mRxPermissions by lazy {
        RxPermissions(this)
    }

    override fun initStatusBar() {
        StatusBarUtil.setTranslucentForView(this, 0, findViewById<View>(R.id.toolbar))
        StatusBarUtil.setLightMode(this)
    }

    /**
     * inject must run first because every later step reads chatId. If chatId is null, targetId
     * becomes "" instead of throwing.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        chatVm.targetId = chatId ?: ""
        chatVm.chatType.set(1)
        initTitleBar()
        requestPermissions()
        observeConversation()
        setupInputMenu()
        restoreDraft()
        // The background chosen in settings (CHAT_CONFIRM: a drawable's resource uri or a picked image).
        ImageBindingAdapter.loadImage(binding.chatBg, getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("CHAT_CONFIRM", null))
    }

    /**
     * The nick of a locally stored user takes priority; otherwise the conversation title is used,
     * and the title stays empty if neither is found.
     */
    private fun initTitleBar() {
        var title = ""
        if (null != UserUtil.findFromLocal(chatId.toString())) {
            UserUtil.findFromLocal(chatId.toString())?.let { title = it.nick }
        } else {
            ConversationUtil.findFromLocal(chatId.toString())?.let { title = it.title }
        }
        // Clicks that ClickFilter rejects are dropped before the profile is opened.
        val optionClickListener = View.OnClickListener {
            if (!ClickFilter.isValidClick(it)) return@OnClickListener
            chatVm.openUserProfile()
        }
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue, null,
                R.drawable.ic_menu_more, optionClickListener, null, R.color.text_color_blue, 0, null, 0)
    }

    /**
     * Keeps setupMessageList from running again when the conversation LiveData emits later
     * updates.
     */
    private var messageListReady = false

    private fun observeConversation() {
        // The load is started before the observer is attached; LiveData still delivers the latest
        // value to the new observer.
        chatVm.loadConversation()
        // The message list is wired only once, after the first non-null conversation arrives.
        chatVm.conversationLiveData.observe(this, Observer {
            if (null != it && !messageListReady) {
                messageListReady = true
                setupMessageList()
            }
        })
    }

    /**
     * Must run only once, because each call would register the database listeners again. onDestroy
     * removes them with the same instances.
     */
    private fun setupMessageList() {
        binding.setUserMessageViewModel(userMessageViewModel)
        binding.messageList.apply {
            layoutManager = WrapLinearLayoutManager(this@UserChatActivity)
            adapter = mMessageAdapter
            observeViewModel(this)
        }
        DbHelper.getInstance().addChangedListener(User::class.java, userListener)
        DbHelper.getInstance().addChangedListener(Conversation::class.java, conversationListener)
        // jumpToLast is set after the load starts, so newMessagePreEvent scrolls to the end of the
        // list.
        userMessageViewModel.loadMessage()  //真的去获取消息
        userMessageViewModel.jumpToLast.set(true)
        // Older history comes only from pull-to-refresh, so bottom load-more is disabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            val chatId = this.chatId!!
            MessageUtil.pullSingleChatMsgList(chatId.toLong(), {
                // 成功  位置保持增量下拉处
                userMessageViewModel.jumpToLast.set(false)
                userMessageViewModel.count.set(it)
                refreshLayout.finishRefresh(true)
            }, {
                // On failure, later new messages scroll to the end again.
                userMessageViewModel.jumpToLast.set(true)
                // 失败
                refreshLayout.setNoMoreData(false)
                refreshLayout.finishRefresh(false)
            })
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        val chatId = this.chatId!!
        val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("SHARED_IM_CHAT_ID_PARAMS", chatId)
        edit.apply()
        userMessageViewModel.loadNetMessage(null)
    }

    /**
     * Drafts are keyed by chatId and written in onPause. The text goes through emoji conversion
     * and the cursor is placed after the last character.
     */
    fun restoreDraft() {
        val draftContent = MoClient.clientManager.draftContent[chatId]
        if (!(draftContent.isNullOrEmpty())) {
            mEtInput.setText(EmojiConversionUtils.getExpressionString(this, draftContent))
            mEtInput.setSelection(mEtInput.length())
        }
    }

    private fun setupInputMenu() {
        // Focus is requested 500 ms after setup rather than immediately.
        mEtInput.postDelayed({ mEtInput.requestFocus() }, 500)
        mMoreMenu.setData(chatVm.menuItems)
        emojiPanel = EmojiPanel(this, mEtInput, emojiViewpage, emojiCursor)
        mMoreMenu.setChatMenuItemListener(menuClickListener)
        audioRecord.setHasRecordPromission(true)
        audioRecord.setAudioFinishRecorderListener(this)
        // The controller receives the send, more, emoji, voice and record buttons together with
        // the panel containers, and it handles showing and hiding them.
        val chatInputController = ChatInputController.create(this)
        chatInputController.setSendButton(tvSend)
                .setEditText(mEtInput)
                .setEmojiPanel(binding.includeView)
                .setPanelContainer(binding.flBottomContainer)
                .setExtendMenu(binding.extendMenu)
                .setMoreButton(ivMore)
                .setEmojiButton(ivEmoji)
                .setRecordButton(audioRecord)
                .setVoiceButton(ivVoice)
        // The bottom edge of the list shrinking (for example from 1800 to 1100 px when the
        // keyboard opens) triggers a scroll to the last item. The post defers the scroll until the
        // layout pass has finished, and the itemCount check avoids scrolling to position -1.
        binding.messageList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                binding.messageList.post {
                    if (mMessageAdapter.itemCount > 0) {
                        binding.messageList.smoothScrollToPosition(
                                mMessageAdapter.itemCount - 1)
                    }
                }
            }
        }

        // Any touch on the list closes the keyboard and panels. Returning false lets the
        // RecyclerView still scroll and handle clicks.
        binding.messageList.setOnTouchListener { v, event ->
            // 点击聊天内容listview
            chatInputController.hideSoftInput()
            chatInputController.hidePanels()
            mEtInput.clipBounds
            false
        }

        // The keyboard's send action sends the raw text, while the send buttons in onClick first
        // convert emoji codes. Empty text falls through to false, so the IME handles the action
        // itself.
        mEtInput.setOnEditorActionListener { v, actionId, event ->
            if (v == mEtInput && actionId == EditorInfo.IME_ACTION_SEND && mEtInput.text.toString().isNotEmpty()) {
                if (mEtInput.text.toString() == "") return@setOnEditorActionListener true
                // The limit is measured in characters: 500 can be sent, 501 shows a toast and
                // nothing is sent.
                if (mEtInput.text.toString().length > 500) {
                    toastTooLong(this)//最多只能发送500字
                    return@setOnEditorActionListener true
                }
                // The text is read and the field cleared inside the loadAll callback, not at the
                // moment of the key press.
                userMessageViewModel.loadAll {
                    chatVm.sendTextMessage2(mEtInput.text.toString())
                    v.setText(null as CharSequence?)
                }
                true
            } else false
        }
    }

    /**
     * tv_count disables the input until the loadAll callback turns it back on. The send buttons
     * apply the same empty and 500-character checks as the keyboard's send action.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_count -> {
                mEtInput.isEnabled = false
                userMessageViewModel.loadAll {
                    mEtInput.isEnabled = true
                }
            }
            R.id.tv_emoji_send, R.id.tv_send -> {
                if (mEtInput.text.toString() == "") return
                if (mEtInput.text.toString().length > 500) {
                    toastTooLong(this)//最多只能发送500字
                    return
                }
                userMessageViewModel.loadAll {
                    // Emoji codes are converted to their expression form before the text is turned
                    // back into a String for sending.
                    val expressionString = EmojiConversionUtils.getExpressionString(this, mEtInput.text.toString())
                    chatVm.sendTextMessage2(expressionString.toString())
                    mEtInput.setText(null as CharSequence?)
                }
            }
        }
    }

    /**
     * LOCATION, GRAPH and PHOTO open screens that return results under request codes 163, 161 and
     * 160, which onActivityResult handles. CALL starts a screen without a result, and BATTLE does
     * nothing.
     */
    private val menuClickListener = object : EaseChatExtendMenu.ChatMenuItemListener {
        override fun onClick(itemId: String) {
            when (itemId) {
                "LOCATION" -> {
                    ARouter.getInstance().build("/map/index").navigation(this@UserChatActivity, 163)
                }
                "CALL" -> {
                    startVoiceChat()
                }
                "GRAPH" -> {
                    Matisse.from(this@UserChatActivity)
                            .choose(supportedMimeTypes())
                            .applyLimitPerType(9, 9, true)
                            .forResult(161)
                }
                "PHOTO" -> {
                    ARouter.getInstance().build("/camera_video/index").navigation(this@UserChatActivity, 160)
                }
                "BATTLE" -> {
                }
            }
        }
    }

    /**
     * The chat id is passed as a Long with the sender flag true; a non-numeric id throws here.
     */
    private fun startVoiceChat() {
        ARouter.getInstance().build("/voice_chat/index")
                .withLong("AR_BUNDLE_USER_UIN", chatId!!.toLong())
                .withBoolean("AR_BUNDLE_IS_SENDER", true)
                .navigation()
    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Camera result: a picture takes priority. A video is sent only when both the
                // cover and the video path are present; otherwise nothing is sent.
                160 -> {
                    data?.apply {
                        val picture = getStringExtra("picture")
                        val video = getStringExtra("video")
                        val cover = getStringExtra("cover")
                        when {
                            !picture.isNullOrEmpty() -> chatVm.sendImageFiles(picture)
                            !cover.isNullOrEmpty() && !video.isNullOrEmpty() -> chatVm.sendVideoFile(cover, video)
                        }
                    }
                }
                // The first path decides the type of the whole selection. If it ends in mp4, every
                // path is sent as a video with its own generated thumbnail, so [a.mp4, b.jpg] goes
                // out as two videos; otherwise every path is sent as an image.
                161 -> {
                    val path = Matisse.obtainPathResult(data)
                    if (path.isNotEmpty() && path[0].endsWith("mp4")) {
                        val messageList = ArrayList<ChatViewModel.VideoBean>()
                        path.forEach {
                            messageList.add(ChatViewModel.VideoBean(saveVideoThumbnail(it), it))
                        }
                        chatVm.sendVideoFiles(*messageList.toTypedArray())
                    } else
                        chatVm.sendImageFiles(*path.toTypedArray())
                }
                // A location is sent only when both the AddressBean and its cover image came back.
                163 -> {
                    data?.apply {
                        val addressBean = getParcelableExtra<AddressBean>("data")
                        val cover = getStringExtra("cover")
                        if (addressBean != null && !cover.isNullOrEmpty()) {
                            chatVm.sendLocationFile(cover, addressBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * The frame is first taken at MICRO_KIND size, then scaled and center-cropped to 210×210 px by
     * extractThumbnail. The path returned by saveCoverBitmap becomes the video cover.
     */
    fun saveVideoThumbnail(filePath: String): String {
        var bitmap = android.media.ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND)
        bitmap = android.media.ThumbnailUtils.extractThumbnail(bitmap, 210, 210)
        return FileUtils.saveCoverBitmap(this, bitmap)
    }

    override fun onAudioRecordFinished(time: Float, filePath: String) {
        // Recordings with a non-positive duration or no file are dropped.
        if (time > 0 && filePath.isNotEmpty()) {
            chatVm.sendAudioFile(time, filePath)
        }
    }

    /**
     * Saved conversations that do not belong to this chat, or that do not raise the unread count,
     * are skipped. With a count of 0 and an unread count of 3, messages are reloaded from the
     * network; with a count of 2 and an unread count of 5, the count becomes 5.
     */
    private val conversationListener: SimpleDBDataChangedListener<Conversation> =
        object : SimpleDBDataChangedListener<Conversation>() {

            override fun onDataSave(vararg list: Conversation) {
                super.onDataSave(*list)
                list.forEach {
                    if(!isCurrent(it)) return@forEach
                    if (userMessageViewModel.count.get() <= 0) {
                        userMessageViewModel.loadNetMessage(null)
                    } else {
                        userMessageViewModel.count.set(it.unReadCount)
                    }
                }
            }

            private fun isCurrent(conversation: Conversation): Boolean {
                XLog.d("conversationChangedListener", arrayOf<Any>("unReadCount " + conversation.unReadCount + "   count " + userMessageViewModel.count.get()))
                // The update counts only when the unread count is strictly greater than the
                // current one; an equal count is ignored.
                return (conversation.id == chatId && conversation.unReadCount > userMessageViewModel.count.get())
            }
        }

    /**
     * A refresh value of 3 marks the adapter as having no more data and rebinds item 0. A
     * smoothScrollEvent of -1 means "scroll to the end".
     */
    private fun observeViewModel(messageLayout: RecyclerView) {
        userMessageViewModel.refresh.observe(this, Observer {
            it?.let {
                if (it == 3) {
                    mMessageAdapter.noMoreData = true
                    mMessageAdapter.notifyItemChanged(0)
                }
            }
        })
        userMessageViewModel.newMessagePreEvent.observe(this, Observer {
            it?.let {
                val lm = messageLayout.layoutManager
                if (lm is LinearLayoutManager) {
                    if (userMessageViewModel.jumpToLast.get())
                        // lastIndex + 1 equals dataList.size; with 10 messages the target is
                        // position 10.
                        messageLayout.smoothScrollToPosition(userMessageViewModel.dataList.lastIndex + 1)
                    else {
                        messageLayout.smoothScrollToPosition(lm.findLastVisibleItemPosition())
                    }
                }
            }
        })
        userMessageViewModel.smoothScrollEvent.observe(this, Observer {
            it?.let {
                if (it != -1)
                    messageLayout.scrollToPosition(it)
                else
                    messageLayout.scrollToPosition(userMessageViewModel.dataList.lastIndex + 1)
            }
        })
        // Every change to dataList is passed to MessageListCallback along with the RecyclerView
        // and adapter.
        userMessageViewModel.dataList.addOnListChangedCallback(MessageListCallback(messageLayout, mMessageAdapter))
    }

    /**
     * When a saved or deleted user is the sender of any loaded message, the whole list is redrawn.
     * runOnUiThread keeps the adapter update on the main thread whichever thread calls the
     * listener.
     */
    private val userListener: SimpleDBDataChangedListener<User> =
        object : SimpleDBDataChangedListener<User>() {
            override fun onDataSave(vararg list: User) {
                super.onDataSave(*list)
                list.forEach {
                    if (it != null && hasSender(it)) {
                        runOnUiThread {
                            binding.messageList.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Linear scan over the loaded messages that stops at the first sender match.
            private fun hasSender(user: User): Boolean {
                for (item in userMessageViewModel.dataList) {
                    if (item.senderId == user.getId())
                        return true
                }
                return false
            }

            override fun onDataDelete(vararg list: User) {
                super.onDataDelete(*list)
                list.forEach {
                    if (it != null && hasSender(it)) {
                        runOnUiThread {
                            binding.messageList.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }


    /**
     * A false result warns the user and closes the chat. bindUntilEvent ends the subscription when
     * the activity is destroyed.
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).compose(bindUntilEvent<Boolean>(ActivityEvent.DESTROY)).subscribe { aBoolean ->
            if (!aBoolean) {
                // The warning is skipped when Utils.context is null, but finish still runs.
                val context = Utils.context
                if (context != null) {
                    showToast(context, getString(R.string.permissions), IToast.WARING)
                }
                finish()
            }
        }
    }

    /**
     * The count is reset to 0 and ChatExitEvent is posted. The listeners are removed with the same
     * instances registered in setupMessageList.
     */
    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("SHARED_IM_CHAT_ID_PARAMS", "")
        edit.apply()
        userMessageViewModel.count.set(0)
        EventBus.getDefault().post(ChatExitEvent())
        DbHelper.getInstance().removeChangedListener(User::class.java, userListener)
        DbHelper.getInstance().removeChangedListener(Conversation::class.java, conversationListener)
        audioPlayerHelper.release()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        // The current text is saved even when empty; restoreDraft ignores empty drafts.
        chatId?.let { MoClient.clientManager.draftContent.put(it, mEtInput.text.toString()) }
    }

    private fun toastTooLong(activity: Activity) {
        showToast(activity, "最多只能发送500字", IToast.NORMAL)
    }

    /**
     * Each IToast type maps to a Toasty style; any other value falls back to a plain Toast.
     */
    private fun showToast(context: Context, text: CharSequence, type: IToast) {
        when (type) {
            IToast.NORMAL -> Toasty.normal(context, text, Toast.LENGTH_SHORT, null, false).show()
            IToast.INFO -> Toasty.info(context, text, Toast.LENGTH_SHORT, false).show()
            IToast.SUCCESS -> Toasty.success(context, text, Toast.LENGTH_SHORT, false).show()
            IToast.WARING -> Toasty.warning(context, text, Toast.LENGTH_SHORT, false).show()
            IToast.ERROR -> Toasty.error(context, text, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
