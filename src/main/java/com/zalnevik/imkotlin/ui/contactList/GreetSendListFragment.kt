/*
 * Shows the greetings this user has sent, using the same GreetFragmentViewModel and adapter as the
 * received list, but reading sentGreets and loadSentGreets. init sets up the list and refresh
 * handlers and starts a first load, and onViewCreated binds the view model. Rows point at
 * receiveUin: a row tap opens the recipient's profile, and any child-view tap opens a chat with
 * them.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.packet.GreetInfo
import com.zalnevik.imkotlin.databinding.GreetFragmentBinding2
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.contactList.adapter.GreetAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel
import com.xm.xlog.XLog

class GreetSendListFragment : IMVVMFragment<GreetFragmentBinding2>(R.layout.fragment_greet_send_list),
        BaseBindingAdapter.OnItemClickListener<GreetInfo>, BaseBindingAdapter.OnItemChildClickListener<GreetInfo> {

    companion object {}

    /**
     * Lazy because requireContext needs attachment; this fragment receives both kinds of click.
     */
    private val mAdapter by lazy{  GreetAdapter(requireContext()).apply {
        setOnItemClickListener(this@GreetSendListFragment)
        setOnItemChildClickListener(this@GreetSendListFragment)
    }}

    private val vm by lazy { viewModelProvider[GreetFragmentViewModel::class.java] }

    /**
     * The first load passes an empty callback because no refresh or load-more indicator is running
     * yet.
     */
    override fun init(rootView: View?, savedInstanceState: Bundle?) {
        Log.e("GreetSendListFragment",vm.hashCode().toString())
        initViews()
        vm.loadSentGreets {}
    }

    private fun initViews(){
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter =  this@GreetSendListFragment.mAdapter
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                vm.loadSentGreets() {
                    // Called on the refresh layout itself (the apply receiver) once loading
                    // completes.
                    finishRefresh()
                }
            }
            setOnLoadMoreListener {
                // With nothing loaded there is no greetId cursor, so load-more only finishes.
                if (vm.sentGreets.isEmpty()) {
                    finishLoadMore()
                    return@setOnLoadMoreListener
                }
                val list = vm.sentGreets
                // For example, a last greetId of 120 requests the page after 120.
                val greetId = list.lastOrNull()?.greetId?: 0L
                vm.loadSentGreets(greetId) {
                    // Logs whatever value loadSentGreets passes to its callback.
                    XLog.d("loadmore","$it")
                    finishLoadMore()
                }
            }
        }
    }

    /**
     * The binding gets its viewModel here instead of in init.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = vm
    }

    override fun onItemClick(
        view: View,
        adapter: BaseBindingAdapter<GreetInfo, *>,
        bean: GreetInfo,
        position: Int
    ) {
        // Opens the profile of the recipient, using receiveUin, not the sender.
        ARouter.getInstance()
            .build("/user/profile")
            .withLong("AR_BUNDLE_USER_UIN", bean.receiveUin)
            .navigation()
    }

    override fun onItemChildClick(
        view: View,
        adapter: BaseBindingAdapter<GreetInfo, *>,
        bean: GreetInfo,
        position: Int
    ) {
        // The view id is not checked, so any child view of a row opens the chat with the
        // recipient.
        ARouter.getInstance()
            .build("/chat/user")
            .withString("chat_id", "${bean.receiveUin}")
            .navigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

}
