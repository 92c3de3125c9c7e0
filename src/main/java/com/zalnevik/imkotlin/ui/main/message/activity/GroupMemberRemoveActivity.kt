/*
 * Lets a user select group admins and members and remove them from a chat after a confirmation
 * dialog. `initData` runs first: it fills `chatId` through ARouter, registers with EventBus,
 * builds the toolbar and two lists, then reads the local group record and asks the view model to
 * load admins and members. Both lists have their own adapter but share one view model, which holds
 * the selection, paging and search results. Row taps update that selection and recompute the
 * delete button, while paging, search and EventBus updates also go through the view model.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupMemberRemoveBinding
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.data.message.MessageUtils
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemRemoveAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog

import es.dmoral.toasty.Toasty


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberRemoveActivity :
    IMVVMActivity<GroupMemberRemoveBinding>(
        R.layout.activity_group_member_remove, intArrayOf(
            R.id.tv_msg_read,
            R.id.tv_msg_delete,
            R.id.menu_layout
        )
    ) {

    @JvmField
    var chatId = 0L

    private val etSearch: EditText by findActivityView(R.id.et_search)
    private val ll_right_bar: LinearLayout by findActivityView(R.id.ll_right_bar)
    private val iv_right_text: TextView by findActivityView(R.id.tv_right)

    private val vm by lazy { viewModelProvider.get(GroupMemberRemoveViewModel::class.java) }

    /**
     * Adapter for the admin list; a tap only counts when the click filter lets it through and the
     * row's checkbox is visible, and it then toggles the selection in the view model, redraws that
     * row and refreshes the delete button.
     */
    private val adminsAdapter by lazy {
        GroupMemRemoveAdapter(
            this,
            object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
                override fun onItemClick(
                    view: View,
                    adapter: BaseBindingAdapter<GroupMember, *>,
                    bean: GroupMember,
                    pos: Int
                ) {
                    if (ClickFilter.isClickAllowed(view)) {
                        if (bean.isCheckVisible) {
                            vm.onAdminChecked(bean, pos)
                            adapter.notifyItemChanged(pos)
                            updateDeleteButton()
                        }
                    }
                }
            }
        )
    }
    /**
     * Same as the admin adapter, but selection goes through `onMemberChecked`, so members and
     * admins are tracked by separate view-model calls.
     */
    private val memberAdapter by lazy {
        GroupMemRemoveAdapter(
            this,
            object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
                override fun onItemClick(
                    view: View,
                    adapter: BaseBindingAdapter<GroupMember, *>,
                    bean: GroupMember,
                    pos: Int
                ) {
                    if (ClickFilter.isClickAllowed(view)) {
                        if (bean.isCheckVisible) {
                            vm.onMemberChecked(bean, pos)
                            adapter.notifyItemChanged(pos)
                            updateDeleteButton()
                        }
                    }
                }
            }
        )
    }

    /**
     * Sets the delete button from the selection size: empty gives a grey, unclickable plain label;
     * 1 to 100 gives a blue, clickable label with the count; above 100 shows a toast and greys the
     * button but still shows the count, so 101 selected shows the label with 101 in grey.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDeleteButton() {
        if (vm.selectedMembers.isEmpty()) {
            ll_right_bar.isClickable = false
            iv_right_text.text = "删除"
            iv_right_text.setTextColor(resources.getColor(R.color.color_9b9b9b))
        } else {
            if (vm.selectedMembers.size > 100) {
                val message = "一次只能最多删除100个群成员"
                // The type is fixed to NORMAL, so the `when` below always takes its first branch.
                val type = IToast.NORMAL
                val drawable: Drawable? = null
                when (type) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, drawable, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                ll_right_bar.isClickable = false
                iv_right_text.setTextColor(resources.getColor(R.color.color_9b9b9b))
            } else {
                ll_right_bar.isClickable = true
                iv_right_text.setTextColor(resources.getColor(R.color.blue))
            }
            iv_right_text.text = "删除（" + vm.selectedMembers.size + "）"
        }
    }

    /**
     * Only assigned in `groupUpdate`; reading it before an update event arrives throws.
     */
    lateinit var group: Group

    override fun initData() {
        // Injection must come first so `chatId` holds the intent value before `loadGroupData` uses
        // it.
        ARouter.getInstance().inject(this)
        // Paired with the unregister in onDestroy: group change notices reload the count.
        EventBus.getDefault().register(this)
        binding.setViewModel(vm)

        initToolbarAndLists()
        initListeners()

        // Runs after the lists and listeners exist, because its callback touches the refresh
        // layout and both adapters.
        loadGroupData()
    }

    private fun loadGroupData() {
        // Load Group and Configure Available Actions
        val chatRoomTag = chatId.toString()
        // The group is looked up by the chat id as a string; if there is no local record, the
        // removal permission and member count are left as the view model had them.
        val groupDB = GroupUtil.findFromLocal(chatRoomTag)
        if (groupDB != null) {
            // Only member type 1 may remove members; the count excludes admins, e.g. totalCount 30
            // and adminCount 3 gives 27.
            vm.setCanRemoveMembers(groupDB.currentMember?.memberType == 1)
            vm.memberCount.set(groupDB.totalCount - groupDB.adminCount)
        }

        // Load Members
        vm.loadAdminsAndMembers(chatId) {
            // Load-more is enabled only while the view model reports page 1.
            binding.refreshLayout.setEnableLoadMore(vm.getPage() == 1)
            // Edit mode is reapplied after each load so newly bound rows pick it up.
            bindClickListeners()
        }
    }

    private fun initToolbarAndLists() {
        configureToolbar(
            findViewById<ViewGroup>(R.id.toolbar)!!, null, true,
            getString(R.string.cancel), 11, R.color.text_color_blue,
            null, 0,
            ConfirmClickListener(this),
            getString(R.string.check_delete),
            R.color.text_color_blue, 0,
            null, 0
        )
        // The button starts unclickable; `updateDeleteButton` then sets its label and colour for
        // the empty selection.
        ll_right_bar.isClickable = false
        updateDeleteButton()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adminsAdapter
        }
        binding.memberList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = memberAdapter
        }
    }

    /**
     * Holds the activity explicitly instead of being an inner class; only the dialog's confirm
     * action calls `removeMembers`, so cancelling leaves the selection intact.
     */
    private class ConfirmClickListener(private val activity: GroupMemberRemoveActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            CommenShowDialog.create(
                activity,
                activity.getString(R.string.dialog_tip),
                activity.getString(R.string.group_member_sure_to_remove),
                activity.getString(R.string.cancel),
                activity.getString(R.string.btn_confirm)
            ) {
                activity.vm.removeMembers(activity.chatId)
            }.show()
        }
    }

    private fun initListeners() {
        binding.refreshLayout.setOnLoadMoreListener(RefreshListener(smartRefresh = binding.refreshLayout, activity = this))
        etSearch.hint = getString(R.string.search_by_nickname)
        etSearch.addTextChangedListener(SearchTextWatcher(activity = this))
    }

    /**
     * Reads the user info JSON from shared preferences; when it is missing or empty, neither
     * adapter's edit mode is changed, otherwise uinType 3 turns edit mode on for both lists and
     * anything else turns it off.
     */
    fun bindClickListeners() {
        val userInfoJson = getSharedPreferences(
            "Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE
        ).getString("SHARED_USER_INFO", null)
        val userInfo = if (userInfoJson != null && userInfoJson.isNotEmpty()) Gson().fromJson(userInfoJson, UserInfo::class.java) else null

        if (userInfo != null) {
            adminsAdapter.setEditMode(userInfo.uinType == 3)
            adminsAdapter.notifyDataSetChanged()

            memberAdapter.setEditMode(userInfo.uinType == 3)
            memberAdapter.notifyDataSetChanged()
        }
    }

    private class RefreshListener
        (private val smartRefresh: SmartRefreshLayout, private val activity: GroupMemberRemoveActivity) : OnLoadMoreListener {

        // Fetches the next page, then stops the load-more animation, recomputes whether more can
        // load, and reapplies edit mode to the new rows.
        override fun onLoadMore(layout: RefreshLayout) {
            activity.vm.loadMembers(activity.chatId) {
                smartRefresh.finishLoadMore(true)
                activity.binding.refreshLayout.setEnableLoadMore(activity.vm.getPage() == 1)

                activity.bindClickListeners()
            }
        }
    }

    private class SearchTextWatcher(private val activity: GroupMemberRemoveActivity) : TextWatcher {
        /**
         * Each text change filters by the trimmed search text, so leading or trailing spaces do
         * not affect matching.
         */
        override fun afterTextChanged(s: Editable) {
            activity.apply {
                vm.filterMembers(etSearch.text.toString().trim()) {
                    adminsAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Undoes the registration from `initData` so the bus holds no reference to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; any `MessageUtils` event re-reads the local group and
     * recomputes the non-admin count the layout shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupUpdate(event: MessageUtils) {
        Log.d("lyt", "GroupUpdateEvent")
        val chatRoomTag = chatId.toString()
        val groupDB = GroupUtil.findFromLocal(chatRoomTag)
        if (groupDB != null) {
            group = groupDB
            vm.memberCount.set(groupDB.totalCount - groupDB.adminCount)
        }
    }
}
