/*
 * Shows a group's admins and members in two lists, with search filtering, pull-to-refresh, paging
 * and a menu for inviting or removing members. initData injects the route arguments, registers
 * with EventBus, binds the ViewModel and wires the lists and listeners. onResume and every group
 * update event call refreshData, which has the ViewModel reload members and then reads the cached
 * group to set the member count, the toolbar and the long-click ban menus. The lateinit group is
 * set only by loadGroup, so readers check whether it is initialized first, and edit mode comes
 * from user JSON kept in shared preferences.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.data.message.MessageUtils
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.GroupMemberDetailBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemberDetailAdminsAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.dialog.BottomMultiChooseDialog
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description:  群成员详情
 */
class GroupMemberDetailActivity :
        IMVVMActivity<GroupMemberDetailBinding>(R.layout.activity_group_member_detail, intArrayOf(R.id.menu_layout, R.id.tv_invite, R.id.tv_delete)), BaseBindingAdapter.OnItemChildLongClickListener<GroupMember> {

    @JvmField
    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    var groupId = 0L

    /**
     * Assigned only in loadGroup, and only when the local lookup finds the group; any read must
     * first check ::group.isInitialized.
     */
    lateinit var group: Group

    /**
     * Its trimmed text is the keyword for refresh, load-more and filtering alike.
     */
    private val etSearch by bindView<EditText>(R.id.et_search)

    /**
     * ViewModel
     */
    private val vm by lazy {
        viewModelProvider.get(GroupMemberDetailViewModel::class.java)
    }

    /**
     * 管理员列表 Adapter
     */
    private val adminsAdapter by lazy {
        // Admin rows open the profile for anyone except the viewer, with no permission check,
        // unlike member rows below.
        GroupMemberDetailAdminsAdapter(this, object : BaseBindingAdapter.OnItemChildClickListener<GroupMember> {
            override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int) {
                if (!ClickFilter.isClickAllowed(view)) {
                    return
                }
                // Tapping your own row does nothing.
                if (bean.userId != MoClient.getUserId()) {
                    ARouter.getInstance().build("/user/profile")
                            .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                            .navigation()
                }
            }

        })
    }

    /**
     * 群成员列表 Adapter
     */
    private val memberAdapter by lazy {
        GroupMemberDetailAdminsAdapter(this, object : BaseBindingAdapter.OnItemChildClickListener<GroupMember> {
            override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int) {
                if (!ClickFilter.isClickAllowed(view)) {
                    return
                }
                // The viewer's rights come with the group, so nothing opens before it is cached.
                if (!::group.isInitialized) return

                // When viewProfileChatSet is 1, any member may open any profile. Otherwise the
                // profile opens only if the target's local user has userStatus 5, or the target's
                // memberType is 1 or 2, or the viewer's own memberType is 1 or 2. Example: a
                // viewer with memberType 0 taps a memberType 0 user with no local record, and gets
                // the tip dialog.
                if (group.viewProfileChatSet != 1) {
                    val user = UserUtil.findFromLocal(bean.userId)
                    if (!((user != null && user.userStatus == 5) || bean.memberType == 1 || bean.memberType == 2)) {
                        if (group.currentMember?.memberType != 1 && group.currentMember?.memberType != 2) {
                            // The confirm callback is empty, so the dialog only informs and the
                            // method returns without navigating.
                            CommenShowDialog.create(
                                    this@GroupMemberDetailActivity,
                                    getString(R.string.dialog_tip),
                                    getString(R.string.group_manage_mem_setting_tip_content),
                                    confirm = getString(R.string.known)
                            ) {

                            }.show()
                            return
                        }
                    }
                }

                ARouter.getInstance().build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                        .navigation()
            }
        })
    }

    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * inject must run before anything reads groupId, and registering here lets groupUpdate receive
     * events until onDestroy.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)

        binding.setViewModel(vm)

        setupRecyclerViews()
        setupListeners()
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the invite or remove screens shows the
        // changed list.
        refreshData()
    }

    /**
     * 初始化数据
     */
    fun refreshData() {
        // The callback runs after the ViewModel reloads. Load-more stays enabled only while
        // vm.page equals 1. loadGroup has to run before the checks below because it is what sets
        // group.
        vm.refreshMembers(groupId, etSearch.text.toString().trim()) {
            binding.refreshLayout.setEnableLoadMore(vm.page == 1)
            bindSharedUserInfo()
            loadGroup()

            // This reads the lateinit group only once GroupUtil has found the group locally.
            // Listeners are only ever attached, never removed, so a later loss
            // of rights keeps them until the activity is recreated.
            if (::group.isInitialized && group.ownerId == MoClient.getUserId()) {
                adminsAdapter.setOnItemChildLongClickListener(this)
            }
            if (::group.isInitialized && group.isGroupManagement) {
                memberAdapter.setOnItemChildLongClickListener(this)
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerViews() {
        // Change animations are off, so the notifyItemChanged after a ban toggle redraws the row
        // without a crossfade. Each touch hides the keyboard, and the activity's own onTouchEvent
        // result decides whether the touch is consumed.
        binding.managerList.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adminsAdapter
            it.setOnTouchListener { _, event ->
                hideKeyboardIfShown()
                super.onTouchEvent(event)
            }
        }

        // Same setup as the admin list, for the member list.
        binding.memberList.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = memberAdapter
            it.setOnTouchListener { _, event ->
                hideKeyboardIfShown()
                super.onTouchEvent(event)
            }
        }
    }

    /**
     * 设置Listener
     */
    private fun setupListeners() {
        binding.refreshLayout.let {
            it.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Paging keeps the current search keyword. The footer is finished before
                    // load-more is re-enabled or disabled by vm.page.
                    vm.loadMoreMembers(groupId, etSearch.text.toString().trim()) {
                        it.finishLoadMore(true)
                        binding.refreshLayout.setEnableLoadMore(vm.page == 1)
                    }
                }
            })
            it.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // This matches refreshData except that long-click listeners are not attached
                    // here.
                    vm.refreshMembers(groupId, etSearch.text.toString().trim()) {
                        it.finishRefresh(true)
                        binding.refreshLayout.setEnableLoadMore(vm.page == 1)
                        bindSharedUserInfo()
                        loadGroup()
                    }
                }
            })
        }

        etSearch.setHint(getString(R.string.search_by_nickname))
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Each keystroke passes the trimmed text to vm.filterMembers; the other two callbacks
            // do nothing.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                vm.filterMembers(etSearch.text.toString().trim())
            }
        })
    }

    /**
     * This is attached only to lists whose viewer passed the checks in refreshData. It returns
     * true on every path, including a long-press on your own row, which shows no menu.
     */
    override fun onItemChildLongClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int): Boolean {
        if (MoClient.getUserId() == bean.userId) {
            return true
        }

        val items = ArrayList<String>()
        // The menu always has a single entry, whose label depends on bean.banned: 1 shows the
        // banned string and any other value shows release_banned.
        if (bean.banned == 1) {
            items.add(getString(R.string.banned))
        } else {
            items.add(getString(R.string.release_banned))
        }

        BottomMultiChooseDialog.create(this, items, { index, str ->
            when (index) {
                0 -> {
                    // Index 0 is the only choice; after the ViewModel toggles the ban, only that
                    // row is redrawn.
                    vm.toggleMemberBan(bean) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        })
                .show()
        return true
    }

    /**
     * 刷新群组信息
     */
    private fun loadGroup() {
        // When the group isn't cached locally, nothing changes: group keeps its earlier value and
        // the toolbar is left as it was.
        val group = GroupUtil.findFromLocal(groupId.toString())
        if (group != null) {
            this@GroupMemberDetailActivity.group = group
            // Admins are listed separately, so they are excluded here, e.g. totalCount 50 and
            // adminCount 3 give 47.
            vm.memberCount.set(group.totalCount - group.adminCount)

            // Viewers with memberType 1 or 2 get a more-icon that toggles the invite and remove
            // menu; everyone else gets a plain toolbar.
            if (group.currentMember?.memberType == 1 || group.currentMember?.memberType == 2) {
                configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, getString(R.string.group_member), true, null, 15,
                        R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue,
                        rightLastIconRes = R.drawable.ic_menu_more,
                        lastRightClickListener = View.OnClickListener {
                            toggleMenuLayout()
                        }, titleImageRes = 0
                )
            } else {
                configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, getString(R.string.group_member), true, null, 15,
                        R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
            }
        }
    }

    /**
     * 如果键盘可见则隐藏
     */
    private fun hideKeyboardIfShown(): Boolean {
        // If the window's softInputMode equals 2, it returns false without hiding; otherwise it
        // asks the input manager to hide the keyboard through the search field's window token.
        if (window.attributes.softInputMode == 2)
            return false
        inputMethodManager.hideSoftInputFromWindow(etSearch.windowToken, 2)
        return true
    }

    /**
     * Handles the three view ids passed to the base constructor. Both navigation items close the
     * menu after starting the next screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.menu_layout -> {
                toggleMenuLayout()
            }
            R.id.tv_invite -> {
                ARouter.getInstance().build("/create_group/index")
                        .withLong("AR_BUNDLE_GROUP_INVITE_ID", groupId)
                        .withString("AR_BUNDLE_FOR_GROUP_INVITE", "AR_BUNDLE_FOR_GROUP_INVITE")
                        .navigation()
                toggleMenuLayout()
            }
            R.id.tv_delete -> {
                ARouter.getInstance().build("/group_detail/member/remove")
                        .withLong("AR_BUNDLE_CHAT_ID", groupId)
                        .navigation()
                toggleMenuLayout()
            }
        }
    }

    private fun toggleMenuLayout() {
        // Flips between VISIBLE and GONE. An INVISIBLE menu becomes VISIBLE on the next call.
        binding.menuLayout!!.visibility = if (binding.menuLayout!!.visibility == View.VISIBLE)
            View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so no events arrive after destruction.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any MessageUtils event posted on the default bus triggers a full refreshData on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupUpdate(event: MessageUtils) {
        Log.d("lyt", "GroupUpdateEvent")
        refreshData()
    }

    /**
     * Reads the stored user JSON. If it is null or empty, nothing changes; otherwise uinType 3
     * turns edit mode on for both adapters and any other value turns it off, and every row is then
     * redrawn.
     */
    fun bindSharedUserInfo() {
        val userPre = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val userInfoString = userPre.getString("SHARED_USER_INFO", null)
        val userInfo = if (userInfoString != null && userInfoString.length > 0) {
            Gson().fromJson(userInfoString, UserInfo::class.java)
        } else {
            null
        }

        if (userInfo != null) {
            adminsAdapter.setEditMode(userInfo.uinType == 3)
            adminsAdapter.notifyDataSetChanged()

            memberAdapter.setEditMode(userInfo.uinType == 3)
            memberAdapter.notifyDataSetChanged()
        }
    }
}
