/*
 * Shows a group chat's details as a five-column member grid backed by GroupDetailLargeViewModel,
 * with menu actions to quit the group or clear its chat history. initData injects chatId through
 * ARouter before it attaches the view model and sets up the grid, and onResume reloads the group
 * each time the screen comes back. A member tap does one of three things: it opens the invite
 * screen for the entry with no userId, shows a restriction tip, or opens a profile. The
 * restriction check reads group, isAdmin and isOwner from the view model. Both menu actions pass
 * through a bottom chooser and then a confirm dialog before they call the view model.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.databinding.GroupDetailBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemberAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.dialog.BottomMultiChooseDialog
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog

class GroupDetailLargeActivity : IMVVMActivity<GroupDetailBinding>(R.layout.activity_large_group_detail, viewId = intArrayOf(R.id.iv_group_menu, R.id.tv_clear_data)) {

    private val vm by lazy { viewModelProvider.get(GroupDetailLargeViewModel::class.java) }

    private val mMemberAdapter by lazy {
        GroupMemberAdapter(this@GroupDetailLargeActivity, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int) {
                if (!ClickFilter.isClickAllowed(view))
                    return
                // An entry with a null or empty userId is the invite slot, not a real member. It
                // opens the group-creation route in invite mode for this chatId.
                if (bean.userId.isNullOrEmpty()) {
                    // 点击邀请成员
                    ARouter.getInstance()
                            .build("/create_group/index")
                            .withLong("AR_BUNDLE_GROUP_INVITE_ID", chatId)
                            .withString("AR_BUNDLE_FOR_GROUP_INVITE", "AR_BUNDLE_FOR_GROUP_INVITE")
                            .navigation()
                    return
                }

                // Ordinary members may only open the profile of members with status 5 unless the group allows it
                if (vm.group.get()!!.viewProfileChatSet != 1
                        && !vm.isAdmin.get()!! && !vm.isOwner.get()!!) {
                    val u = UserUtil.findFromLocal(bean.userId)
                    // A member missing from the local store gives a null status. Null is not 5, so
                    // it also shows the tip and blocks the profile.
                    if (u?.userStatus != 5) {
                        val cd = CommenShowDialog.create(this@GroupDetailLargeActivity,
                                getString(R.string.dialog_tip), getString(R.string.group_manage_mem_setting_tip_content),
                                confirm = getString(R.string.known)
                        ) {}
                        cd.show()
                        return
                    }
                }
                // Tapping your own entry does nothing. The userId is parsed with toLong, so a
                // non-numeric id would throw here.
                if (bean.userId != MoClient.getUserId()) {
                    ARouter.getInstance().build("/user/profile")
                            .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                            .navigation()
                }
            }
        })
    }

    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    @JvmField
    var chatId: Long = 0

    @Autowired(name = "AR_BUNDLE_USER_UIN")
    @JvmField
    var userUin: String = ""

    override fun initData() {
        // This must run before vm.attach, or attach would get "0" as the chat id.
        ARouter.getInstance().inject(this)

        binding.setModel(vm)
        vm.attach(this@GroupDetailLargeActivity, chatId.toString())

        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        binding.rvMembers.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = GridLayoutManager(context, 5)
            adapter = mMemberAdapter
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on screens opened from here, such as
        // invites or profile edits.
        vm.loadGroupDetail(chatId)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The chooser's callback ignores which option was picked. Owners get a different
            // confirm message, and the group name is formatted into it.
            R.id.iv_group_menu -> BottomMultiChooseDialog.createFromArrayRes(this,
                    R.array.group_chat_quit_intention_array,
                    { _, _ ->
                        val isOwner = vm.isOwner.get()!!
                        val title = getString(R.string.dialog_tip)
                        val msg = if (isOwner)
                            getString(R.string.group_sure_to_quit_owner)
                        else getString(R.string.group_sure_to_quit)
                        val content = String.format(msg, vm.groupName.get()!!)
                        val btnLeft = getString(R.string.cancel)
                        val btnRight = getString(R.string.btn_confirm)
                        CommenShowDialog.create(this, title, content, btnLeft, btnRight) {
                            vm.quitGroup()
                        }.show()
                    }).show()
            // This uses the same chooser-then-confirm flow, but the confirm step clears the chat
            // history instead of leaving the group.
            R.id.tv_clear_data -> BottomMultiChooseDialog.createFromArrayRes(this,
                    R.array.group_chat_delete_intention_array,
                    { _, _ ->
                        val title = getString(R.string.dialog_tip)
                        val content = getString(R.string.group_chat_log_sure_to_delete)
                        val btnLeft = getString(R.string.cancel)
                        val btnRight = getString(R.string.btn_confirm)
                        CommenShowDialog.create(this, title, content, btnLeft, btnRight) {
                            vm.clearChatHistory()
                        }.show()
                    }).show()
        }
    }
}
