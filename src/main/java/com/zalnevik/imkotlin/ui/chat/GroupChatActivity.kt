package com.zalnevik.imkotlin.ui.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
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
import com.zalnevik.framework.main.ex.bind
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.bind.image.ImageBindingAdapter
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatBinding2
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.listener.SimpleDBDataChangedListener
import com.zalnevik.imkotlin.core.vm.GroupMessageViewModel
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.extensions.applyLimit
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.chat.adapter.MessageListCallback
import com.zalnevik.imkotlin.ui.chat.adapter.message.MessageAdapter
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel
import com.zalnevik.imkotlin.ui.main.ChatExitEvent
import com.zalnevik.imkotlin.utils.ChatInputController
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.utils.MediaManager
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.widget.AudioRecordButton
import com.zalnevik.imkotlin.widget.chat.EaseChatExtendMenu
import com.zalnevik.imkotlin.widget.chat.EmojiPanel
import com.zalnevik.imkotlin.widget.chat.WrapLinearLayoutManager
import com.zalnevik.imkotlin.widget.dialog.BottomMultiChooseDialog
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog
import com.trello.rxlifecycle2.android.ActivityEvent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

import util.thread.ui.main.executor.UiThreadExecutor
import util.thread.ui.main.executor.task.UiTask

/**
 * desc :聊天界面
 */
class GroupChatActivity : MVVMActivity<ChatBinding2>(R.layout.activity_group_chat, intArrayOf(R.id.tv_send, R.id.tv_emoji_send, R.id.tv_count)), BaseBindingAdapter.OnItemLongClickListener<MessageWrapper>, AudioRecordButton.AudioFinishRecorderListener {

    /**
     * Set by ARouter.inject() from the "chat_id" extra. The `chat` view model throws if this is
     * still null when first used, and onResume and the refresh listener call `!!` on it.
     */
    @JvmField
    var chatId: String? =null
    @JvmField
    var nickname: String = ""

    var banned: Boolean= false

    val tvCount: TextView by bind(R.id.tv_count)

    private val mEtInput: EditText by bind(R.id.et_input)

    private val mMoreMenu: EaseChatExtendMenu by bind(R.id.normal_extend_menu)
    private val audioRecord: AudioRecordButton by bind(R.id.audioRecord)
    private val emojiViewpage: ViewPager by bind(R.id.emoji_viewpage)
    private val emojiCursor: LinearLayout by bind(R.id.emoji_cursor)

    private val tvSend: TextView by bind(R.id.tv_send)
    private val ivMore: ImageView by bind(R.id.iv_more)
    private val ivEmoji: ImageView by bind(R.id.iv_emoji)
    private val ivVoice: ImageView by bind(R.id.iv_voice)
    private var chatExtendController: EmojiPanel? = null

    private val tv_actionbar_title: TextView by bind(R.id.tv_actionbar_title)
    private val tv_banned_member: TextView by bind(R.id.tv_banned_member)
    private val tv_banned_all: TextView by bind(R.id.tv_banned_all)

    override fun initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, 0, findViewById<View>(R.id.toolbar))
        StatusBarHelper.setLightMode(this)
    }

    override fun initData() {
        // This must run first: every step below reads chatId or nickname, and both are empty until
        // injection.
        ARouter.getInstance().inject(this)
        val viewModel: ChatViewModel = chatVm
        viewModel.targetId = chatId ?:""
        chatVm.chatType.set(2)
        val title: String = when {
            // Title order is local group name, then local conversation title, then the nickname
            // extra. A group found with a null name also falls back to the nickname.
            GroupUtil.findFromLocal(chatId.toString())!=null -> {
                GroupUtil.findFromLocal(chatId.toString())?.name ?: nickname
            }
            else -> {
                ConversationUtil.findFromLocal(chatId.toString())?.title ?: nickname
            }
        }
        val toolbar: ViewGroup = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(this, toolbar,
                title, true, null, 15, R.color.text_color_blue, null,
                R.drawable.ic_menu_more, View.OnClickListener {
            if (!ClickFilter.isClickAllowed(it)) return@OnClickListener
            chatVm.openGroupChat()
        }, null, R.color.text_color_blue, 0, null, 0)
        // initObservers starts the conversation load, and the message list is only built once a
        // non-null conversation arrives. restoreDraft runs last, after the input controller is set
        // up.
        initObservers()
        initChatMenu()
        requestPermissions()
        initListeners()

        restoreDraft()
        // The background chosen in settings (CHAT_CONFIRM: a drawable's resource uri or a picked image).
        ImageBindingAdapter.loadImage(binding.chatBg, getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("CHAT_CONFIRM", null))
    }

    /**
     * Drafts are keyed by chatId and written in onPause. A missing or non-String entry becomes "",
     * which leaves the input untouched. The cursor is moved to the end so typing continues the
     * draft.
     */
    fun restoreDraft() {
        val drafts = MoClient.clientManager.draftContent
        val draftContent = drafts[chatId] as? String ?: ""
        if (!draftContent.isNullOrEmpty()){
            mEtInput.setText(EmojiConversionUtils.getExpressionString(this@GroupChatActivity, draftContent))
            mEtInput.setSelection(mEtInput.length())
        }
    }

    /**
     * Only the bubble and text views react. Returning true consumes the long press, and false lets
     * other views handle it.
     */
    override fun onItemLongClick(view: View, adapter: BaseBindingAdapter<MessageWrapper, *>, bean: MessageWrapper, position: Int): Boolean {
        if (view.id == R.id.contentLayout || view.id == R.id.messageText) {
            val vibrator = App.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // 获取系统震动服务
            vibrator.vibrate(50)
            // "text" and "link" rows offer copy (index 0) and delete (index 1). All other types
            // offer only delete, at index 0. Delete always asks for confirmation first.
            when (bean.msgType) {
                "text", "link" -> BottomMultiChooseDialog.createFromArrayRes(this, R.array.chat_copy_and_delete, { i, _ ->
                    when (i) {
                        0 -> {
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies the raw content field, not the rendered emoji spans.
                            val clip = ClipData.newPlainText("copyMessage", bean.content)
                            clipboard.setPrimaryClip(clip)
                        }
                        1 -> DeleteMsgDialog.create(this, "确定删除这条聊天记录", "") {
                            MessageUtil.quitDeleteMessage(bean.id)
                        }.show()
                    }
                }).also { it.show() }
                else -> BottomMultiChooseDialog.createFromArrayRes(this, R.array.chat_delete, { i, _ ->
                    when (i) {
                        0 -> DeleteMsgDialog.create(this, "确定删除这条聊天记录", "") {
                            MessageUtil.quitDeleteMessage(bean.id)
                        }.also { it.show() }
                    }
                }).also { it.show() }
            }
            return true
        }
        return false
    }

    private fun initListeners() {
        // Focus is requested after 500 ms rather than at once.
        mEtInput.postDelayed({
            mEtInput.requestFocus()
        }, 500)
        // The record button is told permission is held up front. requestPermissions finishes the
        // screen if any permission is denied.
        audioRecord.setHasRecordPromission(true)
        audioRecord.setAudioFinishRecorderListener(this)
        val controller: ChatInputController = ChatInputController.create(this)
        controller.apply {
            setSendButton(tvSend)
            setEditText(mEtInput)
            setPanelContainer(binding.frameContainer)
            setEmojiPanel(binding.emojiView)
            setExtendMenu(binding.extendMenu)
            setMoreButton(ivMore)
            setEmojiButton(ivEmoji)
            setRecordButton(audioRecord)
            setVoiceButton(ivVoice)
        }
        // 列表高度变小（如弹出键盘）时滚动到最后一条
        binding.messageList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.messageList.post {
                    if (mMessageAdapter.itemCount > 0)
                        binding.messageList.smoothScrollToPosition(
                            mMessageAdapter.itemCount - 1
                        )
                }
            }

        }

        // Touching the list closes panels and the keyboard. Returning false still lets the list
        // scroll and handle clicks.
        binding.messageList.setOnTouchListener { _, _ ->
            controller.hidePanels()
            controller.hideKeyboard()
            mEtInput.clipBounds
            false
        }
        mEtInput.setOnEditorActionListener(EditorActionListener())
    }

    inner class EditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the IME "send" action on this field with non-empty text is handled. The text is
            // then checked against the 500-character limit and the ban flag. Rejected sends still
            // return true, so the action counts as consumed.
            if (v == mEtInput && actionId == EditorInfo.IME_ACTION_SEND && mEtInput.text.toString().isNotEmpty()) {
                if (mEtInput.text.toString() == "") {
                    return true
                }
                if (mEtInput.text.toString().length > 500) {
                    val activity = this@GroupChatActivity
                    val message = "最多只能发送500字"
                    val type = IToast.NORMAL
                    val icon: Drawable? = null
                    when (type) {
                        IToast.NORMAL -> Toasty.normal(activity, message, Toast.LENGTH_SHORT, icon, false).show()
                        IToast.INFO -> Toasty.info(activity, message, Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(activity, message, Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(activity, message, Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(activity, message, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                if (banned) {
                    return true
                }
                // The text is read when the callback runs and the field is cleared after sending.
                // This path sends the raw text, while the send button converts emoji first.
                chat.loadAll {
                    chatVm.sendTextMessage2(mEtInput.text.toString())
                    v.text = null
                }
                return true
            }
            return false
        }
    }

    private val chatVm: ChatViewModel by lazy {
        viewModelProvider.get(ChatViewModel::class.java)
    }
    /**
     * Built once, on first access. A null chatId throws IllegalArgumentException here. Creation
     * also sets the unread count and requests group details.
     */
    private val chat: GroupMessageViewModel by lazy {
        val vm: GroupMessageViewModel = viewModelProvider.get(GroupMessageViewModel::class.java)
        vm.receiverId = chatId ?: throw IllegalArgumentException("聊天对方Id是必传")
        vm.setUnreadCount()
        vm.getGroupDatile()
        vm
    }

    private val audioPlayerHelper: MediaManager by lazy {
        MediaManager().apply {
            init()
        }
    }

    /**
     * The adapter reports long presses back to onLongClick.
     */
    private val mMessageAdapter: MessageAdapter  by lazy {
        MessageAdapter(this, audioPlayerHelper).apply {
            this.setOnItemLongClickListener(this@GroupChatActivity)
        }
    }

    private val mRxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Handles the ids passed to the constructor: tv_send, tv_emoji_send and tv_count.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_emoji_send, R.id.tv_send -> {
                if (mEtInput.text.toString() == "") {
                    return
                }
                when {
                    mEtInput.text.toString().length > 500 ->{
                        val message = "最多只能发送500字"
                        val type = IToast.NORMAL
                        val icon: Drawable? = null
                        when (type) {
                            IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, icon, false).show()
                            IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                        return
                    }

                    banned -> return

                    else -> {
                        // Text goes through EmojiConversionUtils before sending, then the field is
                        // cleared.
                        chat.loadAll {
                            val expressionString = EmojiConversionUtils.getExpressionString(this@GroupChatActivity, mEtInput.text.toString())
                            chatVm.sendTextMessage2(expressionString.toString())
                            mEtInput.setText(null)
                        }
                    }
                }
            }

            R.id.tv_count -> {
                // Input stays disabled until the loadAll callback re-enables it.
                mEtInput.isEnabled = false
                chat.loadAll {
                    mEtInput.isEnabled = true
                }
            }
        }
    }


    private fun initObservers() {
        chatVm.loadConversation()
        // Null emissions are ignored. Each non-null emission runs initMessageList.
        chatVm.conversationLiveData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            initMessageList()
        })
    }


    /**
     * The adapter is attached before observeMessages, because the list callback needs it. DB
     * listeners added here are removed in onDestroy.
     */
    private fun initMessageList() {
        binding.setGroupViewModel(chat)
        binding.messageList.apply {
            layoutManager = WrapLinearLayoutManager(this@GroupChatActivity)
            adapter = mMessageAdapter
        }

        observeMessages(binding.messageList)

        DbHelper.getInstance().addChangedListener(User::class.java,userListener)
        DbHelper.getInstance().addChangedListener(Group::class.java,groupListener)
        DbHelper.getInstance().addChangedListener(Conversation::class.java,conversationListener)

        chat.loadMessage()
        chat.jumpToLast.set(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(refreshListener)

    }

    inner class ConversationListener :SimpleDBDataChangedListener<Conversation>(){
        /**
         * Acts only on saves for this chat whose unread count rose above chat.count.
         */
        override fun onDataSave(vararg t: Conversation) {

            super.onDataSave(*t)
            t.forEach {conversation->
                if (isCurrentChat(conversation)) {
                    // With no unread count yet, it reloads from the network. Otherwise it updates
                    // the count and posts the label change to the UI thread, since the label is a
                    // view.
                    if(chat.count.get()<=0){
                        chat.loadNetMessage(null)
                    }else{
                        chat.count.set(conversation.unReadCount)
                        UiThreadExecutor.runOnUiThread(object : UiTask{
                            override fun call() {
                                binding.tvCount.text = chat.getUnreadCountString(conversation.unReadCount)
                            }
                        })
                    }
                }
            }
        }

        private fun isCurrentChat(conversation: Conversation): Boolean {
            // Example: chat.count = 3 and a saved unReadCount of 5 gives true. A saved count of 3
            // gives false.
            return conversation.id==chatId &&conversation.unReadCount > chat.count.get()
        }

    }



    /**
     * Rebinds the whole list when a saved or deleted user sent any loaded message, so that
     * sender's rows re-render.
     */
    private val userListener = object : SimpleDBDataChangedListener<User>(){
        override fun onDataSave(vararg t: User) {
            super.onDataSave(*t)
            t.forEach { user ->
                if (user != null && isChatPerson(user)) {
                    runOnUiThread { binding.messageList.adapter?.notifyDataSetChanged() }
                }
            }
        }

        private fun isChatPerson(user: User): Boolean {
            return chat.dataList.any { it.senderId == user.id }
        }

        override fun onDataDelete(vararg ids: User) {
            super.onDataDelete(*ids)
            ids.forEach { user ->
                if (user != null && isChatPerson(user)) {
                    runOnUiThread { binding.messageList.adapter?.notifyDataSetChanged() }
                }
            }
        }
    }

    private val groupListener = GroupListener()
    inner class GroupListener :SimpleDBDataChangedListener<Group>(){
        override fun onDataSave(vararg t: Group) {
            super.onDataSave(*t)
            onGroupsSaved(t)
        }

        // Only the first group whose id equals chatId is applied. The return then skips the
        // remaining groups.
        private fun onGroupsSaved(groups: Array<out Group>) {
            groups.forEach { group ->
                when{
                    group.id == chatId -> {

                        runOnUiThread {
                            tv_actionbar_title.text = group.name
                            // bannedMe != 0 hides the member banner. bannedAll != 0 or being a
                            // group manager hides the all-banned banner. This block mirrors
                            // onResume, so the two must change together.
                            if(group.bannedMe!=0){
                                tv_banned_member.visibility= View.GONE
                            }else{
                                tv_banned_member.visibility= View.VISIBLE
                            }
                            if (group.bannedAll!=0 || group.isGroupManagement){
                                tv_banned_all.visibility= View.GONE
                            }else{
                                tv_banned_all.visibility= View.VISIBLE
                            }
                            // banned is derived from the banners, so it must be set after both
                            // visibilities. Example: bannedMe = 0 shows the member banner, which
                            // makes banned true.
                            banned= tv_banned_member.visibility==View.VISIBLE || tv_banned_all.visibility==View.VISIBLE
                        }
                        return
                    }
                }
            }
        }
    }

    private fun initChatMenu() {
        mMoreMenu.setData(chatVm.menuItems)
        chatExtendController = EmojiPanel(this, mEtInput, emojiViewpage, emojiCursor)

        // Request codes 160, 161 and 163 must match the cases in onActivityResult.
        mMoreMenu.setChatMenuItemListener { itemId ->
            when (itemId) {
                "PHOTO" -> {
                    ARouter.getInstance().build("/camera_video/index").navigation(this@GroupChatActivity, 160)
                }
                "GRAPH" -> {

                    Matisse.from(this@GroupChatActivity)
                            .choose(MimeType.ofImage())
                            .applyLimit(9, true)
                            .forResult(161)

                }
                "LOCATION" -> {
                    ARouter.getInstance().build("/map/index").navigation(this@GroupChatActivity, 163)
                }
                "CALL" -> {
                    popCallWindow()
                }
                "BATTLE" -> {
                }
            }

        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        // The request emits false if any permission is denied. That shows a warning when
        // Utils.context is available and always finishes the screen. bindUntilEvent drops the
        // result after DESTROY.
        mRxPermissions
                .request(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.READ_PHONE_STATE
                )
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { aBoolean: Boolean ->
                    if (!aBoolean) {
                        val context = Utils.context
                        if (context != null) {
                            val message = getString(R.string.permissions)
                            val type = IToast.WARING
                            val icon: Drawable? = null
                            when (type) {
                                IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, icon, false).show()
                                IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
                                IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
                                IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
                                IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
                                else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        finish()
                    }
                }
    }

    /**
     * 显示呼叫弹窗
     */
    private fun popCallWindow() {
        // Utils.context must be non-null here, or `!!` throws.
        Utils.context!!.run {


            BottomMultiChooseDialog.createFromArrayRes(this, R.array.choose_call_type_array, { index, item ->
                when (index) {
                    // Only index 1 acts. It starts a voice call with chatId parsed as Long, which
                    // throws NumberFormatException for a non-numeric id.
                    1 -> {
                        val postcard = ARouter.getInstance().build("/voice_chat/index")
                        postcard.withLong("AR_BUNDLE_USER_UIN", chatId!!.toLong()).withBoolean("AR_BUNDLE_IS_SENDER", true).navigation()
                    }
                }

            }).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Results other than RESULT_OK are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    160 -> {
                        data?.let { intent ->
                            val picture = intent.getStringExtra("picture")
                            val video = intent.getStringExtra("video")
                            val cover = intent.getStringExtra("cover")
                            when {
                                // A picture takes priority. A video is sent only when both cover
                                // and video paths are present.
                                !picture.isNullOrEmpty() -> {
                                    chatVm.sendImageFiles(picture)
                                }
                                !cover.isNullOrEmpty() && !video.isNullOrEmpty() -> {

                                    chatVm.sendVideoFile(cover, video)
                                }
                            }

                        }
                    }
                    161 -> {
                        val mSelected = Matisse.obtainPathResult(data)
                        // All paths picked in Matisse are sent in one call.
                        chatVm.sendImageFiles(*mSelected.toTypedArray())
                    }

                    163 -> {
                        data?.let { intent ->
                            val address = intent.getParcelableExtra<AddressBean>("data")
                            val cover = intent.getStringExtra("cover")
                            // A location is sent only with both the address and its cover image.
                            if (address != null && !cover.isNullOrEmpty()) {
                                chatVm.sendLocationFile(cover, address)
                            }
                        }
                    }


                }
            }
        }
    }

    override fun onAudioRecordFinished(seconds: Float, filePath: String) {
        // Zero-length recordings and empty paths are dropped.
        if (seconds > 0 && filePath.isNotEmpty()) {
            chatVm.sendAudioFile(seconds, filePath)
        }
    }

    /**
     * 监听列表变化
     */
    private fun observeMessages(b: RecyclerView) {
        val mLifecycleOwner = this
        //下拉刷新的操作
        chat.refresh.observe(mLifecycleOwner, Observer {
            // A refresh value of 3 marks no more history and rebinds position 0.
            if (it != null && it == 3) {
                mMessageAdapter.noMoreData = true
                mMessageAdapter.notifyItemChanged(0)
            }
        })
        //接受到新数据滚动到最下方
        chat.newMessagePreEvent.observe(mLifecycleOwner, Observer {
            if (it != null && b.layoutManager is LinearLayoutManager && chat.jumpToLast.get()) {
                // Scrolls only while jumpToLast is set. The target is dataList.lastIndex + 1, so
                // with 10 messages it scrolls to position 10.
                b.smoothScrollToPosition(chat.dataList.lastIndex + 1)
            }
        })

        //刷新滚动到当前位置
        chat.smoothScrollEvent.observe(mLifecycleOwner, Observer {
            if (it != null) {
                // -1 means jump to the end. Any other value is an exact adapter position.
                if (it == -1)
                    b.scrollToPosition(chat.dataList.lastIndex + 1)
                else
                    b.scrollToPosition(it)
            }
        })

        // 处理消息列表状态更新、删除、插入
        chat.dataList.addOnListChangedCallback(MessageListCallback(b, mMessageAdapter))

    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()

        // Records the open chat id under SHARED_IM_CHAT_ID_PARAMS. onDestroy resets it to "".
        val h = chatId!!
        val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Activity.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("SHARED_IM_CHAT_ID_PARAMS", h)
        edit.apply()
        // Messages are reloaded from the network on every resume.
        chat.loadNetMessage(null)
        val group = GroupUtil.findFromLocal(chatId.toString())
        if(group!=null) {
            tv_actionbar_title.text = group.name
            if(group.bannedMe!=0){
                tv_banned_member.visibility= View.GONE
            }else{
                tv_banned_member.visibility= View.VISIBLE
            }
            if (group.bannedAll!=0 || group.isGroupManagement){
                tv_banned_all.visibility= View.GONE
            }else{
                tv_banned_all.visibility= View.VISIBLE
            }
            banned= tv_banned_member.visibility==View.VISIBLE || tv_banned_all.visibility==View.VISIBLE
        }
    }

    companion object {
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Activity.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("SHARED_IM_CHAT_ID_PARAMS", "")
        edit.apply()

        // Clears the unread count and announces the exit with ChatExitEvent. Every DB listener
        // added in initMessageList is removed here, and the audio player is released.
        chat.count.set(0)
        EventBus.getDefault().post( ChatExitEvent())
        DbHelper.getInstance().removeChangedListener(User::class.java,userListener)
        DbHelper.getInstance().removeChangedListener(Conversation::class.java,conversationListener)
        DbHelper.getInstance().removeChangedListener(Group::class.java,groupListener)
        audioPlayerHelper.release()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        chatId?.let {
            // Saves the current text even when empty, so clearing the field also clears the stored
            // draft.
            MoClient.clientManager.draftContent[it] = mEtInput.text.toString()
        }
    }

    /**
     * Property initializers run when the instance is built, so this exists before initMessageList
     * registers it.
     */
    private val conversationListener = ConversationListener()

    private val refreshListener= object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
            // Pulls older messages for chatId as a Long. The first callback receives a count: it
            // stops auto-scroll to the bottom and shows that count. The second callback turns
            // auto-scroll back on.
            MessageUtil.pullLargeGroupMsgList(chatId!!.toLong(),{
                chat.jumpToLast.set(false)
                chat.count.set(it)
                binding.tvCount.text = chat.getUnreadCountString(it)
                refreshLayout.finishLoadMore(true)
            }, {
                chat.jumpToLast.set(true)
                refreshLayout.finishLoadMore(true)
            })
        }

    }

}
