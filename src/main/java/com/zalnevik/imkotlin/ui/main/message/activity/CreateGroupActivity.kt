/*
 * Lets the user pick friends either to create a group or to invite them into an existing group,
 * with the mode set by the launch extras. initData injects the extras, chooses the toolbar title
 * and confirm action, wires a horizontal strip of selected friends above a vertical friend list,
 * hooks up the search box and asks the view model to load contacts. A tap in either list changes
 * the selection held in the view model, refreshes the tapped row and re-checks whether the confirm
 * button may be tapped.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.databinding.CreateGroupBinding2
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.CreateGroupCheckedUsersAdapter
import com.zalnevik.imkotlin.ui.main.message.adapter.CreateGroupUsersAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import es.dmoral.toasty.Toasty

class CreateGroupActivity : IMVVMActivity<CreateGroupBinding2>(R.layout.activity_create_group) {

    /**
     * Set only in initModeViews, from inviteTag. It stays false until initData has run.
     */
    private var inviteMode = false

    /**
     * Filled by inject from the extra "AR_BUNDLE_FOR_GROUP_INVITE"; it becomes null when that
     * extra is absent, which selects create mode.
     */
    @JvmField
    var inviteTag: String? = ""

    /**
     * Id of the group to invite into; it stays 0 when the launch has no such extra.
     */
    @JvmField
    var groupInviteId: Long = 0

    val isInviteMode: Boolean get() = inviteMode

    private val etSearch: EditText by findActivityView(R.id.et_search)

    /**
     * Strip of already selected friends; tapping one removes it from the selection.
     */
    private val checkedUsersAdapter by lazy {
        CreateGroupCheckedUsersAdapter(this, object : BaseBindingAdapter.OnItemClickListener<Friend> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<Friend, *>, bean: Friend, i: Int) {
                // removeSelected returns a row index for the main list, and a negative result
                // means there is no row to refresh.
                vm.removeSelected(bean, i).takeIf { it >= 0 }?.let {
                    groupUsersAdapter.notifyItemChanged(it)
                    updateConfirmButton()
                }
            }
        })
    }

    private val groupUsersAdapter by lazy {
        CreateGroupUsersAdapter(this, object : BaseBindingAdapter.OnItemClickListener<Friend> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<Friend, *>, bean: Friend, i: Int) {
                // In invite mode, people already in the group cannot be selected or unselected.
                if (isInviteMode && bean.isGroupMember) {
                    return
                }
                vm.toggleSelection(bean, i)
                adapter.notifyItemChanged(i)
                updateConfirmButton()
                // Clearing the box fires the TextWatcher, so filterFriends runs again with an
                // empty query.
                etSearch.setText(null)
            }
        })
    }

    private val vm by lazy { viewModelProvider.get(CreateGroupViewModel::class.java) }

    private fun updateConfirmButton() {
        // Create mode accepts 2 to 99 selected friends, invite mode 1 to 100. With 1 selected in
        // create mode the button is disabled with no toast; with 100 in create mode it is disabled
        // and a limit toast is shown.
        if (vm.getSelectedFriends().size in (if (inviteMode) 1..100 else 2..99)) {
            findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = true
            findViewById<TextView>(R.id.tv_right)!!.setTextColor(resources.getColor(R.color.blue))
        } else {
            if (!inviteMode && vm.getSelectedFriends().size > 99) showToast("创建群聊至多选择99个好友")
            if (inviteMode && vm.getSelectedFriends().size > 100) showToast("一次只能邀请100个好友加群")
            findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = false
            findViewById<TextView>(R.id.tv_right)!!.setTextColor(resources.getColor(R.color.color_9b9b9b))
        }
    }

    // Shows the message as a toast of the NORMAL style
    private fun showToast(message: CharSequence) {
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
    }

    /**
     * Order matters: inject fills inviteTag and groupInviteId, initModeViews turns them into
     * inviteMode, and loadFriends then passes both to the view model. Moving loadFriends earlier
     * would always load in create mode.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        initModeViews()
        initSearch()
        loadFriends()
    }

    private fun initModeViews() {
        // The tag is compared with the same string that is used as its extra key.
        if (inviteTag == "AR_BUNDLE_FOR_GROUP_INVITE") {
            inviteMode = true
            val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
            configureToolbar(toolbar, getString(R.string.group_invite_in), true, null, 15,
                    R.color.text_color_blue, null, 0,
                    View.OnClickListener { if (ClickFilter.isClickAllowed(it)) vm.inviteMembers(groupInviteId) },
                    getString(R.string.btn_confirm), R.color.text_color_blue, 0, null, 0
            )
        } else {
            val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
            configureToolbar(toolbar, getString(R.string.title_create_group), true, null, 15,
                    R.color.text_color_blue, null, 0,
                    View.OnClickListener { if (ClickFilter.isClickAllowed(it)) vm.goToGroupInfo() },
                    getString(R.string.btn_confirm), R.color.text_color_blue, 0, null, 0
            )
        }
        // Starts disabled; updateConfirmButton then applies the current mode's range to the
        // current selection.
        findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = false
        updateConfirmButton()
        binding.emptyStateList.apply {
            layoutManager = LinearLayoutManager(this@CreateGroupActivity, RecyclerView.HORIZONTAL, false)
            adapter = checkedUsersAdapter
        }
        binding.friendList.apply {
            // The qualifier is needed because a bare layoutManager inside apply would refer to the
            // RecyclerView's own property. The activity field is set during construction, so it
            // already exists here.
            layoutManager = this@CreateGroupActivity.layoutManager
            adapter = groupUsersAdapter
        }
    }

    /**
     * Both values must already be set by inject and initModeViews, or contacts load in create mode
     * with id 0.
     */
    private fun loadFriends() = vm.loadContacts(inviteMode, groupInviteId)

    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this)


    private fun initSearch() {
        etSearch.hint = getString(R.string.search_by_nickname)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the box itself rather than s and trims it, so a query of only spaces is
                // sent as empty.
                vm.filterFriends(etSearch.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private val footer: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.messge_list_footer, null)
    }
}
