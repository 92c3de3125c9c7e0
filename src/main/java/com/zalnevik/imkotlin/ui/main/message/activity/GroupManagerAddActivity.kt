/*
 * Lets the user pick group members for adding admins. Once the intent extras are injected, members
 * load into a vertical list whose taps toggle a checked state in the view model, and checked
 * members also show in a horizontal strip where a tap unchecks them. Every change re-colours the
 * confirm button, which is clickable only while something is checked, and confirming hands chatId
 * and memberNum to addAdmins. The search box filters as the user types, and refresh and load more
 * reload members with the trimmed search text.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.GroupManagerAddBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemRemoveAdapter
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemberCheckedAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManagerAddViewModel
import com.zalnevik.imkotlin.utils.ClickFilter

class GroupManagerAddActivity : IMVVMActivity<GroupManagerAddBinding>(R.layout.activity_group_manager_add, intArrayOf()) {

    @JvmField
    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    var chatId: Long = 0

    @JvmField
    @Autowired(name = "AR_BUNDLE_NUM")
    var memberNum: Int = 0

    private val etSearch: EditText by bindView(R.id.et_search)

    /**
     * Both adapters and vm are lazy; the click listeners only reach vm when a click arrives, so
     * creation order among them does not matter.
     */
    private val checkedMemsAdapter by lazy {
        GroupMemberCheckedAdapter(this, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, pos: Int) {
                if (!ClickFilter.isClickAllowed(view)) return

                // A negative position means no row in the member list needs redrawing, so neither
                // that list nor the confirm button is touched.
                val updatedPos = vm.uncheckMember(bean, pos)
                if (updatedPos >= 0) {
                    groupMemsAdapter.notifyItemChanged(updatedPos)
                    updateRightBar()
                }
            }
        })
    }

    private val groupMemsAdapter by lazy {
        GroupMemRemoveAdapter(this, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, pos: Int) {
                if (!ClickFilter.isClickAllowed(view)) return

                // Toggling, redrawing the tapped row and re-checking the confirm button happen in
                // that order, so the button reflects the new checked set.
                vm.toggleMemberChecked(bean, pos)
                adapter.notifyItemChanged(pos)
                updateRightBar()
            }
        })
    }

    private val vm by lazy {
        viewModelProvider.get(GroupManagerAddViewModel::class.java)
    }

    /**
     * chatId must be injected before loadData, which uses it as the lookup key and load argument.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        initToolbar()
        bindListeners()
        loadData()
    }

    private fun initToolbar() {
        configureToolbar(this, findViewById<ViewGroup>(R.id.toolbar)!!,
            getString(R.string.group_add_manager), true,
            null, 15, R.color.text_color_blue, null, 0,
            View.OnClickListener {
                // RESULT_OK is set as soon as addAdmins returns; the activity is not finished
                // here.
                vm.addAdmins(chatId, memberNum)
                setResult(Activity.RESULT_OK)
            },
            getString(R.string.btn_confirm), R.color.text_color_blue, 0, null, 0
        )

        // The button starts unclickable; updateRightBar then enables it only if the view model
        // already has checked members.
        findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = false
        updateRightBar()
        etSearch.hint = getString(R.string.search_by_nickname)

        // Checked members scroll horizontally; the full member list scrolls vertically below.
        binding.memberList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.memberList.adapter = checkedMemsAdapter

        binding.adminList.layoutManager = LinearLayoutManager(this)
        binding.adminList.adapter = groupMemsAdapter
    }

    private fun loadData() {
        val group = GroupUtil.findFromLocal("$chatId")
        // Example: a locally stored group with totalCount 20 and adminCount 3 sets checkedCount to
        // 17; with no local group, checkedCount keeps its existing value.
        if (group != null) vm.checkedCount.set(group.totalCount - group.adminCount)

        vm.loadMembers(chatId) {
            // Load more stays enabled only while vm.totalCount is exactly 1.
            binding.refreshLayout.setEnableLoadMore(vm.totalCount == 1)
            updateAdminState()
        }
    }

    private fun updateAdminState() {
        // The current user is read as JSON from private preferences; a missing or empty entry
        // leaves userInfo null.
        val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val userString = sp.getString("SHARED_USER_INFO", null)
        val userInfo = if (userString != null && userString.isNotEmpty()) {
            Gson().fromJson(userString, UserInfo::class.java)
        } else null

        if (userInfo != null) {
            // Edit mode is on only for uinType 3 and off for any other type; with no stored user,
            // the adapter's mode is left unchanged.
            groupMemsAdapter.setEditMode(userInfo.uinType == 3)
            groupMemsAdapter.notifyDataSetChanged()
        }
    }

    private fun bindListeners() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, filtering with the trimmed text, so a query of only spaces
            // filters by an empty string.
            override fun afterTextChanged(s: Editable?) {
                vm.filterMembers(etSearch.text.toString().trim())
            }
        })

        val refreshLayout = binding.refreshLayout
        // Refresh reloads the members with the current search keyword
        refreshLayout.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            // Load more calls loadMembers without isRefresh, then ends the loading animation and
            // recomputes load-more and edit mode.
            vm.loadMembers(chatId, query = etSearch.text.toString().trim()) {
                refreshLayout.finishLoadMore(true)
                binding.refreshLayout.setEnableLoadMore(vm.totalCount == 1)
                updateAdminState()
            }
        })
        // Load more appends the next members with the current search keyword
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            // isRefresh = true starts again from the first page, replacing the loaded members.
            vm.loadMembers(chatId, isRefresh = true, query = etSearch.text.toString().trim()) {
                // Each completion path finishes its own animation, then repeats the same load-more
                // and edit-mode update that loadData runs.
                refreshLayout.finishRefresh(true)
                binding.refreshLayout.setEnableLoadMore(vm.totalCount == 1)
                updateAdminState()
            }
        })
    }

    private fun updateRightBar() {
        // No checked members: the button is grey and ignores taps; otherwise it turns blue and
        // accepts them.
        if (vm.checkedMembers.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = false
            findViewById<TextView>(R.id.tv_right)!!.setTextColor(resources.getColor(R.color.color_9b9b9b))
        } else {
            findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = true
            findViewById<TextView>(R.id.tv_right)!!.setTextColor(resources.getColor(R.color.blue))
        }
    }

}
