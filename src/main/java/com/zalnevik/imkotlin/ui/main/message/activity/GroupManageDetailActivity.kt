/*
 * Shows a group's creator and admins in two lists and lets the user remove admins from the second
 * list. initData injects chatId, binds the view model, sets up the toolbar and both lists, then
 * loads; each load ends in refreshAdminState, which reads a stored UserInfo to set edit mode on
 * both adapters. The toolbar's right button flips vm.isEditable and every member's remove flag. In
 * edit mode a tap on a row's remove icon asks for confirmation, calls removeAdmin, leaves edit
 * mode and reloads.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.GroupManageDetailBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemberDetailAdminsAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageDetailViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog

class GroupManageDetailActivity : IMVVMActivity<GroupManageDetailBinding>(R.layout.activity_group_manage_detail) {

    /**
     * Set by the ARouter injector in initData from the intent extra of the same name; 0 until
     * then.
     */
    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    @JvmField
    var chatId: Long = 0

    /**
     * Created on first use; holds isEditable, members and the load and remove calls this screen
     * depends on.
     */
    private val vm by lazy { viewModelProvider.get(GroupManageDetailViewModel::class.java) }

    /**
     * Adapter for binding.memberList; its taps always open the tapped user's profile, whatever the
     * edit mode.
     */
    private val adminsAdapter by lazy {
        GroupMemberDetailAdminsAdapter(this, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int) {
                // Taps that ClickFilter rejects for this view do nothing.
                if (!ClickFilter.isClickAllowed(view)) {
                    return
                }

                ARouter.getInstance().build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                        .navigation()
            }
        })
    }

    /**
     * Adapter for binding.managerList; what a tap does depends on vm.isEditable at the moment of
     * the tap.
     */
    private val memberAdapter by lazy {
        GroupMemberDetailAdminsAdapter(this, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>, bean: GroupMember, position: Int) {
                if (!ClickFilter.isClickAllowed(view)) {
                    return
                }

                // Outside edit mode any tap opens the profile; in edit mode only taps on iv_remove
                // do anything, and all other taps are ignored.
                if (!vm.isEditable.get()!!) {
                    ARouter.getInstance().build("/user/profile")
                            .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                            .navigation()
                } else {
                    if (view.id == R.id.iv_remove) {
                        // The removal sits in the dialog's trailing lambda, so nothing is removed
                        // until the dialog runs that callback.
                        CommenShowDialog
                                .create(this@GroupManageDetailActivity, getString(R.string.dialog_tip), getString(R.string.group_admin_sure_to_remove),getString(R.string.cancel),getString(R.string.btn_confirm)
                                ) {
                                    // Once removeAdmin calls back, the screen leaves edit mode,
                                    // reloads creator and admins, then reapplies edit mode to both
                                    // adapters.
                                    vm.removeAdmin(chatId, bean.userId.toLong()) {
                                        // Only the text of tv_right changes here; configureToolbar
                                        // is not called again.
                                        findViewById<TextView>(R.id.tv_right)!!.text = getString(R.string.manage)
                                        vm.isEditable.set(false)
                                        vm.loadCreatorAndAdmins(chatId) {
                                            refreshAdminState()
                                        }
                                    }
                                }.show()
                    }

                }
            }
        })
    }

    override fun initData() {
        // Must run before setupViews and loadData, since it fills chatId from the launching
        // intent. Every load and removal below uses that id, which stays 0 if the extra is absent.
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        vm.attach(this)
        setupViews()
        loadData()
    }

    /**
     * Public so it can be rerun after an OK result; refreshAdminState runs only when the view
     * model invokes the callback.
     */
    fun loadData() {
        vm.loadCreatorAndAdmins(chatId) {
            refreshAdminState()
        }
    }

    private fun setupViews() {
        val title = getString(R.string.manager)
        val rightTxt = getString(R.string.manage)
        // The right label starts as manage; its click listener is the only place in this file that
        // sets isEditable to true.
        this.configureToolbar(
            toolbar = findViewById<View>(R.id.toolbar) as ViewGroup,
            title = title,
            showBack = true,
            leftText = null, leftTextSize = 15,
            leftTextColor = R.color.text_color_blue, leftClickListener = null, rightImageRes = 0,
            rightText = rightTxt,
            rightTextColor = R.color.text_color_blue,
            rightLastIconRes = 0, lastRightClickListener = null, titleImageRes = 0,
            // Toggles between normal mode and admin-removal mode
            rightImageClickListener = View.OnClickListener {
                // Entering edit mode relabels the right text to complete, sets isEditable and
                // marks every member for remove mode.
                if (!vm.isEditable.get()!!) {
                    val title = getString(R.string.manager)
                    val rightTxt = getString(R.string.complete)
                    this.configureToolbar(
                        toolbar = findViewById<View>(R.id.toolbar) as ViewGroup,
                        title = title,
                        showBack = false,
                        leftText = null, leftTextSize = 15,
                        leftTextColor = R.color.text_color_blue, leftClickListener = null, rightImageRes = 0,
                        rightImageClickListener = null,
                        rightText = rightTxt,
                        rightTextColor = R.color.text_color_blue,
                        rightLastIconRes = 0, lastRightClickListener = null, titleImageRes = 0
                    )

                    vm.isEditable.set(true)
                    // The flags are changed on the model objects in place, which is why the
                    // adapter has to be notified at the end.
                    vm.members.forEach {
                        it.isManageRemoveMode = true
                    }
                } else {
                    val title = getString(R.string.manager)
                    val rightTxt = getString(R.string.manage)
                    this.configureToolbar(
                        toolbar = findViewById<View>(R.id.toolbar) as ViewGroup,
                        title = title,
                        showBack = false,
                        leftText = null, leftTextSize = 15,
                        leftTextColor = R.color.text_color_blue, leftClickListener = null, rightImageRes = 0,
                        rightImageClickListener = null,
                        rightText = rightTxt,
                        rightTextColor = R.color.text_color_blue,
                        rightLastIconRes = 0, lastRightClickListener = null, titleImageRes = 0
                    )

                    // Leaving edit mode clears the same flags, so rows go back to normal.
                    vm.isEditable.set(false)
                    vm.members.forEach {
                        it.isManageRemoveMode = false
                    }
                }
                // Only managerList's adapter is refreshed here; memberList is redrawn on the next
                // refreshAdminState.
                memberAdapter.notifyDataSetChanged()
            }
        )

        binding.memberList.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this.context)
            // memberList shows adminsAdapter and managerList shows memberAdapter; the listeners
            // above follow this pairing.
            adapter = adminsAdapter
        }

        binding.managerList.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this.context)
            adapter = memberAdapter
        }
    }

    /**
     * Reads UserInfo stored as JSON under SHARED_USER_INFO and turns on edit mode for both
     * adapters only when its uinType equals 3, e.g. 3 gives true, 2 gives false.
     */
    private fun refreshAdminState() {
        val userInfoJson = this.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            .getString("SHARED_USER_INFO", null)
        // A missing or empty string yields null, and then neither adapter is touched, so each
        // keeps its last edit mode.
        val userInfo = if (userInfoJson != null && userInfoJson.isNotEmpty()) {
            Gson().fromJson(userInfoJson, UserInfo::class.java)
        } else {
            null
        }

        userInfo?.let { user ->
            adminsAdapter.apply {
                setEditMode(user.uinType == 3)
                notifyDataSetChanged()
            }

            memberAdapter.apply {
                setEditMode(user.uinType == 3)
                notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored before the request code is looked at.
        if (resultCode != android.app.Activity.RESULT_OK) return

        when (requestCode) {
            // Only request code 161 triggers a reload; other codes do nothing.
            161 -> loadData()
        }
    }
}
