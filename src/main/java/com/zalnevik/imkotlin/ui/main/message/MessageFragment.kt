/*
 * Shows the message tab: a list of conversations bound to a ConversationViewModel, a toolbar whose
 * add button opens a pop-up menu, and click routing from list rows to chat, profile or greeting
 * screens. bindViews builds the toolbar and RecyclerView once, then reloads conversations and
 * contacts each time it runs and registers with NetWorkReceiver. Network changes and onResume ask
 * MoClient's conversation manager for new or latest messages. Row actions for pinning and deleting
 * go through ConversationUtil and then refresh the adapter in place.
 */
package com.zalnevik.imkotlin.ui.main.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.broadcast.NetWorkReceiver
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.vm.ConversationViewModel
import com.zalnevik.imkotlin.databinding.ConversationFragmentBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.contactList.GreetActivity
import com.zalnevik.imkotlin.ui.main.ConversationChangedEvent
import com.zalnevik.imkotlin.ui.main.message.adapter.ConversationAdapter
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.utils.NetworkUtils
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog
import com.xm.xlog.XLog
import org.greenrobot.eventbus.EventBus

/**
 * onClick routes only the first three IDs passed here; any other ID reaching it just toggles the
 * menu.
 */
@SuppressLint("MissingSuperCall")
class MessageFragment : IMVVMFragment<ConversationFragmentBinding>(R.layout.fragment_message,R.id.tv_add_person, R.id.tv_add_group, R.id.tv_scan,R.id.menu_layout),
        BaseBindingAdapter.OnItemChildClickListener<Conversation>, NetWorkReceiver.NetworkListener {
    private val TAG = "MessageFragment"
    /**
     * Set to false at the end of the first bindViews, so later calls skip toolbar and RecyclerView
     * setup.
     */
    private var firstLoad = true
    /**
     * Assigned in onActivityCreated; row clicks and the delete dialog use it as their Context, so
     * they rely on that having run first.
     */
    lateinit var mainActivity: Context

    companion object {
        fun create(): MessageFragment = MessageFragment()
    }

    private val conversationVm: ConversationViewModel by lazy { viewModelProvider.get(ConversationViewModel::class.java) }
    /**
     * Built on first use with this fragment as its child-click listener, so onItemChildClick
     * receives every row button tap.
     */
    private val mMsgAdapter: ConversationAdapter by lazy {
        ConversationAdapter(requireContext()).apply {
            setOnItemChildClickListener(this@MessageFragment)
        }
    }

    /**
     * Any change of network type, whatever the new type, triggers a pull of new messages.
     */
    override fun onNetworkTypeChanged(networkType: NetworkUtils.NetworkType) {
        MoClient.conversationManager.pullNewMessage()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on each resume before asking for the latest message, so row content
        // changed while the fragment was hidden shows up.
        mMsgAdapter.notifyDataSetChanged()
        MoClient.conversationManager.refreshTheLatestMessage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.activity?.let {
            mainActivity= it
        }
    }

    override fun bindViews(rootView: View?, savedInstanceState: Bundle?) {
        if (firstLoad && rootView != null) {
            setupToolbar(rootView)
            setupRecyclerView()
        }
        val start = System.currentTimeMillis()
        // Only this load is timed; the logged value is the elapsed milliseconds of
        // loadConversation alone.
        conversationVm.loadConversation()
        XLog.log("++++++++++++++++++loadConversation", "time = ${System.currentTimeMillis() - start}")
        conversationVm.loadContacts()

        XLog.log(TAG, "----$this")

        firstLoad = false
        // Runs on every bindViews call; the listener is removed only in onDestroy.
        NetWorkReceiver.getReceiver().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        NetWorkReceiver.getReceiver().removeListener(this)
    }

    private fun setupToolbar(rootView: View?) {
        StatusBarHelper.setTranslucentForView(requireActivity(), 0, view?.findViewById<View>(R.id.toolbar))
        StatusBarHelper.setLightMode(requireActivity())
        val title = getString(R.string.main_tab_message)
        val imageAction = View.OnClickListener { _ ->
            toggleMenuLayout()
        }
        val toolbar = rootView!!.findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(activity!!, toolbar, title, false, null,
                R.dimen.default_text_size, R.color.text_color_blue, null,
                R.drawable.ic_menu_add, imageAction,
                null, R.color.text_color_blue, 0, null, 0)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mMsgAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(conversationVm)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_add_person -> ARouter.getInstance().build("/addfriend/index").navigation()
            R.id.tv_add_group -> ARouter.getInstance().build("/create_group/index").navigation()
            R.id.tv_scan -> ARouter.getInstance().build("/zxing/index").navigation()
        }
        toggleMenuLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return with this request code reloads the greeting conversation, whatever the
        // resultCode.
        if(requestCode== GREET_REQUEST_CODE){
            conversationVm.loadGreetConversation()
        }
    }

    override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<Conversation,*>, bean: Conversation, position: Int) {
        if (!ClickFilter.isClickAllowed(view)) {
            return
        }
        when (view.id) {
            R.id.imageView -> {
                // This id is handled apart from normal rows: it is marked read and GreetActivity
                // opens for a result, and the return skips the routing below.
                if (bean.id == "100000") {
                    MoClient.conversationManager.markAllIsRead(bean.id)
                    startActivityForResult(Intent(mainActivity,GreetActivity::class.java), GREET_REQUEST_CODE)
                    return
                }
                // receiverType 2 opens the group chat; any other type parses the id as a Long for
                // the profile, so a non-numeric id throws NumberFormatException.
                if (bean.receiverType == 2) {
                    ARouter.getInstance().build("/chat/group").withString("chat_id", bean.id).navigation()
                } else {
                    ARouter.getInstance().build("/user/profile")
                        .withLong("AR_BUNDLE_USER_UIN", bean.id.toLong()).navigation()
                }
            }
            // Unlike the avatar tap above, a non-group row here opens the user chat rather than
            // the profile.
            R.id.surfaceView -> {
                if (bean.id == "100000") {
                    MoClient.conversationManager.markAllIsRead(bean.id)
                    startActivityForResult(Intent(mainActivity,GreetActivity::class.java), GREET_REQUEST_CODE)
                    return
                }
                if (bean.receiverType == 2) {
                    ARouter.getInstance().build("/chat/group").withString("chat_id", bean.id).navigation()
                } else {
                    ARouter.getInstance().build("/chat/user").withString("chat_id", bean.id).navigation()
                }
            }
            R.id.tv_stick -> {
                (adapter as ConversationAdapter).closeAllItems()
                // The flag toggles: 1 becomes 0, and any other value, such as 0, becomes 1.
                if (bean.stickyFlag == 1) {
                    ConversationUtil.modifyStickyFlag(bean.id.toLong(), 0)
                } else {
                    ConversationUtil.modifyStickyFlag(bean.id.toLong(), 1)
                }
                adapter.notifyDataSetChanged()
            }
            R.id.tv_delete -> {

                // Nothing changes until the dialog confirms; the block then deletes the stored
                // conversation, calls sendAllArrivalMsg, and drops the row from adapter data
                // before notifying.
                DeleteMsgDialog.create(mainActivity, "删除会话并清空聊天记录", "") {
                    (adapter as ConversationAdapter).closeAllItems()
                    ConversationUtil.deleteConversation(bean.id)
                    conversationVm.sendAllArrivalMsg(bean.id.toLong(),bean.receiverType)
                    adapter.data.remove(bean)
                    // Uses the position captured at click time, so it assumes the list did not
                    // shift while the dialog was open.
                    adapter.notifyItemRemoved(position)
                    // Posts an event so other listeners learn the conversation set changed.
                    EventBus.getDefault().post(ConversationChangedEvent())
                }.show()
            }
        }
    }


    private fun toggleMenuLayout() {
        // Flips between VISIBLE and GONE; any other state, such as INVISIBLE, becomes VISIBLE.
        binding.menuLayout!!.visibility = if(binding.menuLayout!!.visibility==View.VISIBLE)View.GONE else View.VISIBLE
    }

    /**
     * Losing the network triggers no action here; only type changes pull messages.
     */
    override fun onNoNetwork() {

    }


}

/**
 * Shared by startActivityForResult in the row handlers and the check in onActivityResult, so both
 * must keep the same value.
 */
const val GREET_REQUEST_CODE=17
