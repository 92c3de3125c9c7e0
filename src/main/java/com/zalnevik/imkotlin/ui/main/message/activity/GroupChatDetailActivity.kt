/*
 * Shows a group chat's detail screen. It injects the chat id from the route, binds a
 * GroupChatDetailViewModel that loads the group, and fills a horizontal member strip and a
 * vertical list of notes. Clicks on the four view ids passed to the base class go to the view
 * model or to GroupUtil. Tapping note row 0 or 1 opens a ModifyDialog, and the confirmed text
 * updates that row, the stored group data and the list item.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.NoteBean
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.databinding.GroupChatDetailBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.adapter.ChatDetailNoteAdapter
import com.zalnevik.imkotlin.ui.main.message.adapter.GroupMemberIconAdapter
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModel
import com.zalnevik.imkotlin.widget.dialog.ModifyDialog

class GroupChatDetailActivity : IMVVMActivity<GroupChatDetailBinding>(R.layout.activity_group_chat_detail,
        intArrayOf(R.id.tv_quit_group, R.id.tv_clear_data, R.id.iv_silence_switch, R.id.iv_stick_top)),
        BaseBindingAdapter.OnItemClickListener<NoteBean> {

    /**
     * ARouter fills this in initData. It stays 0 until then, so every use of the chat id must come
     * after the inject call.
     */
    @Autowired(name = "AR_BUNDLE_CHAT_ID")
    @JvmField
    var chatId: Long = 0L

    @Autowired(name = "AR_BUNDLE_USER_UIN")
    @JvmField
    var userUin: Long = 0L

    private val rvMember: RecyclerView by ViewFinder.findActivityView(this, R.id.rv_member)
    private val rvNote: RecyclerView by ViewFinder.findActivityView(this, R.id.rv_note)

    private val vm by lazy { viewModelProvider[GroupChatDetailViewModel::class.java] }

    /**
     * The adapter is built lazily on first use in setupRecyclerViews. A member tap opens the user
     * profile route.
     */
    private val mMemberAdapter: GroupMemberIconAdapter by lazy {
        GroupMemberIconAdapter(this, object : BaseBindingAdapter.OnItemClickListener<GroupMember> {
            /**
             * 成员点击事件
             */
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<GroupMember, *>,
                                     bean: GroupMember, i: Int) {
                // The member's userId is converted to Long because the profile route reads the id
                // as a long extra.
                ARouter.getInstance()
                        .build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", bean.userId.toLong())
                        .navigation()
            }
        })
    }

    private val mNoteAdapter: ChatDetailNoteAdapter by lazy {
        ChatDetailNoteAdapter(this, this)
    }

    override fun initData() {
        // Inject must run first so chatId holds the routed value before loadGroup and any
        // GroupUtil call read it.
        ARouter.getInstance().inject(this)

        val title = getString(R.string.title_chat_detail)
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, title, true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)

        // The view model is bound before loading so the layout can show the loaded data once it
        // arrives.
        binding.setViewModel(vm)

        setupRecyclerViews()

        vm.loadGroup(chatId)
    }

    private fun setupRecyclerViews() {
        // The member strip scrolls horizontally in normal order, and the notes list uses the
        // default vertical layout.
        rvMember.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvMember.adapter = mMemberAdapter

        rvNote.layoutManager = LinearLayoutManager(this)
        rvNote.adapter = mNoteAdapter
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_silence_switch -> vm.toggleNotify()
            R.id.iv_stick_top -> vm.toggleTop()
            R.id.tv_clear_data -> vm.clearChatRecords()
            R.id.tv_quit_group -> {
                // The callback runs after quitting. CLEAR_TOP removes activities stacked above an
                // existing main index, so the closed chat screens are not left behind.
                GroupUtil.quitGroup(chatId) {
                    ARouter.getInstance()
                            .build("/main/index")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(this)
                }
            }
        }
    }

    /**
     * 群资料项点击事件
     */
    override fun onItemClick(view: View, adapter: BaseBindingAdapter<NoteBean, *>,
                             bean: NoteBean, i: Int) {
        // The row position picks the field: 0 is the group name and 1 is my alias in the group.
        // Other rows do nothing.
        when (i) {
            0 -> {
                // 群名称
                ModifyDialog.create(this, "修改群名称", bean.value) {
                    // The bean is changed in place. Without notifyItemChanged, the row would keep
                    // showing the old text.
                    bean.value = it
                    GroupUtil.modifyGroupName(chatId, name = it)
                    mNoteAdapter.notifyItemChanged(i)
                }.show()
            }
            1 -> {
                // 我在本群的昵称
                ModifyDialog.create(this, "修改我在群中的昵称", bean.value) {
                    bean.value = it
                    GroupUtil.modifyGroupMemberAlias(chatId, alias = it)
                    mNoteAdapter.notifyItemChanged(i)
                }.show()
            }
        }
    }
}
