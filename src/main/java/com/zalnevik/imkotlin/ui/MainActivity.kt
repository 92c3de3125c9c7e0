package com.zalnevik.imkotlin.ui

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.main.MainTab
import com.zalnevik.imkotlin.bean.message.MainFinishEvent
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.databinding.MainTabBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.ChatExitEvent
import com.zalnevik.imkotlin.ui.main.ConversationChangedEvent
import com.zalnevik.imkotlin.ui.main.ConversationRefreshEvent
import com.zalnevik.imkotlin.ui.main.ConversationUpdateEvent
import com.zalnevik.imkotlin.ui.main.FriendCircleStatusEvent
import com.zalnevik.imkotlin.ui.main.MainRefreshEvent
import com.zalnevik.imkotlin.ui.main.MainViewModel
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment
import com.zalnevik.imkotlin.ui.main.message.MessageFragment
import com.zalnevik.imkotlin.ui.main.mine.MineFragment
import com.zalnevik.imkotlin.widget.dialog.GreetDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * The main screen (`/main/index`): the messages, contacts, discovery and mine tabs over a pager
 * that does not swipe, the unread badge on the messages tab (recounted on every conversation
 * event), the new-posts mark on the discovery tab. Opened from a notification it opens the chat
 * of `chat_id`; opened from a group link (`AR_BUNDLE_FROM_WAKE_UP`) it opens the join dialog; after
 * a new account's first login it shows the greet dialog once.
 */
class MainActivity : IMVVMActivity<MainTabBinding>(R.layout.activity_main, hasToolbar = false, autoRegisterEventBus = true) {

    // filled in by MainActivity$$ARouter$$Autowired
    @JvmField
    var chatId: String? = null

    @JvmField
    var wakeParams: String? = null

    val mainViewModel: MainViewModel by lazy { viewModelProvider.get(MainViewModel::class.java) }

    val tabs: List<MainTab> by lazy {
        listOf(MainTab(MessageFragment::class.java, getString(R.string.main_tab_message), R.drawable.main_tab_message),
                MainTab(AddressListFragment::class.java, getString(R.string.main_tab_address), R.drawable.main_tab_address),
                MainTab(DiscoveryFragment::class.java, getString(R.string.main_tab_discovery), R.drawable.main_tab_discovery),
                MainTab(MineFragment::class.java, getString(R.string.main_tab_mine), R.drawable.main_tab_mine))
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        setupTabs()
        mainViewModel.loadUnreadCount()
        showUnreadCount()
        handleIntentParams()
        if (mainViewModel.takeShowGreetDialog()) {
            GreetDialog.create(this) { binding.viewPager.currentItem = 1 }.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        handleIntentParams()
    }

    private fun setupTabs() {
        binding.viewPager.offscreenPageLimit = tabs.size - 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = tabs[position].fragmentClass.newInstance() as Fragment
            override fun getCount(): Int = tabs.size
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        tabs.forEachIndexed { i, tab ->
            val view = LayoutInflater.from(this).inflate(R.layout.custom_tab_item, binding.tabLayout, false)
            view.findViewById<TextView>(R.id.tv_title).apply {
                text = tab.text
                setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0)
            }
            binding.tabLayout.getTabAt(i)?.customView = view
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Opening discovery clears its new-posts mark.
                if (tab.position == DISCOVERY_TAB) showFriendCircleMark(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /** A notification names a chat to open; a group link names a group to join. */
    private fun handleIntentParams() {
        chatId?.takeIf { it.isNotEmpty() }?.let {
            openChat(it)
            chatId = null
        }
        wakeParams?.takeIf { it.isNotEmpty() }?.let {
            ARouter.getInstance().build("/group_manage/group_join_dialog").withString("AR_BUNDLE_QR_CODE", it).navigation(this)
            wakeParams = null
        }
    }

    /** A stored conversation tells a group from a user; otherwise ids from 100000000 are groups. */
    private fun openChat(chatId: String) {
        val conversation = ConversationUtil.findFromLocal(chatId)
        val isGroup = if (conversation != null) conversation.receiverType == 2 else (chatId.toLongOrNull() ?: 0) >= 100000000
        ARouter.getInstance().build(if (isGroup) "/chat/group" else "/chat/user").withString("chat_id", chatId).navigation(this)
    }

    private fun badgeOf(position: Int): TextView? = binding.tabLayout.getTabAt(position)?.customView?.findViewById(R.id.tv_icon)

    /** Counts above 999 are shown in thousands to one decimal, as on the conversation rows. */
    private fun showUnreadCount() {
        val count = mainViewModel.unreadCount.get()
        badgeOf(MESSAGE_TAB)?.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = if (count > 999) BigDecimal(count / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "k" else count.toString()
        }
    }

    private fun showFriendCircleMark(show: Boolean) {
        mainViewModel.hasNewFriendCircle.set(show)
        badgeOf(DISCOVERY_TAB)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            text = ""
        }
    }

    private fun refreshUnreadCount() {
        mainViewModel.loadUnreadCount()
        showUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationRefresh(event: ConversationRefreshEvent) = refreshUnreadCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationUpdate(event: ConversationUpdateEvent) = refreshUnreadCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationChanged(event: ConversationChangedEvent) = refreshUnreadCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatExit(event: ChatExitEvent) = refreshUnreadCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainRefresh(event: MainRefreshEvent) = refreshUnreadCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendCircleStatus(event: FriendCircleStatusEvent) {
        if (binding.viewPager.currentItem != DISCOVERY_TAB) showFriendCircleMark(true)
    }

    /** Posted on kick-off and logout: the login screen takes over. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainFinish(event: MainFinishEvent) = finish()

    companion object {
        const val MESSAGE_TAB = 0
        const val DISCOVERY_TAB = 2
    }
}
