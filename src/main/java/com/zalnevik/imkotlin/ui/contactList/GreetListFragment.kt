/*
 * Shows the greetings this user has received in a pull-to-refresh list, with loading and the list
 * itself held by GreetFragmentViewModel. init wires the RecyclerView and refresh layout, binds the
 * view model and starts a first load. Refresh reloads from the start, while load-more pages
 * forward using the last item's greetId. Tapping a row opens the sender's profile. Tapping the
 * greet button calls addFriend2, and its callback marks the row, shows a toast, finishes the host
 * activity and routes to a chat with the sender.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.packet.GreetInfo
import com.zalnevik.imkotlin.databinding.GreetFragmentBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.contactList.adapter.GreetAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel
import es.dmoral.toasty.Toasty

class GreetListFragment : IMVVMFragment<GreetFragmentBinding>(R.layout.fragment_greet_list),
        BaseBindingAdapter.OnItemClickListener<GreetInfo>, BaseBindingAdapter.OnItemChildClickListener<GreetInfo> {

    companion object {

        fun newInstance() = GreetListFragment()
    }

    /**
     * Lazy because requireContext needs the fragment to be attached; its first use is in
     * initViews. The fragment registers itself for both row and child-view clicks.
     */
    private val mAdapter by lazy{  GreetAdapter(requireContext()).apply {
        setOnItemClickListener(this@GreetListFragment)
        setOnItemChildClickListener(this@GreetListFragment)
    }}

    /**
     * Resolved lazily on first use, which is the log call in init, so the view model exists before
     * initViews and loading run.
     */
    private val vm by lazy { viewModelProvider[GreetFragmentViewModel::class.java] }


    /**
     * Captured in onActivityCreated so the accept callback can finish the screen; the safe call
     * skips finishing while it is still null.
     */
    private var hostActivity: FragmentActivity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity = activity
    }

    /**
     * Views and the binding's viewModel are set before the first load so the results have an
     * attached adapter and binding. The empty callback is there because no refresh indicator is
     * running yet.
     */
    override fun init(rootView: View?, savedInstanceState: Bundle?) {
        Log.e("GreetListFragment",vm.hashCode().toString())
        initViews()
        binding.viewModel = vm
        vm.loadReceivedGreets {}
    }

    private fun initViews(){
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter =  this@GreetListFragment.mAdapter
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // A refresh calls loadReceivedGreets without a cursor and stops the spinner only
                // in the completion callback.
                vm.loadReceivedGreets { binding.refreshLayout.finishRefresh() }
            }
            setOnLoadMoreListener {
                // Paging uses the last loaded item's greetId as the cursor. With nothing loaded
                // there is no cursor, so load-more only finishes.
                if (vm.receivedGreets.isEmpty()) {
                    binding.refreshLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                val list = vm.receivedGreets
                // For example, if the last loaded greeting has greetId 57, the next page is
                // requested after 57. The 0L fallback cannot be reached after the empty check
                // above.
                val greetId = list.lastOrNull()?.greetId?: 0L
                vm.loadReceivedGreets(greetId) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun onItemClick(
        view: View,
        adapter: BaseBindingAdapter<GreetInfo, *>,
        bean: GreetInfo,
        position: Int
    ) {
        // The row's sendUin is passed as AR_BUNDLE_USER_UIN, so the profile shown is the sender's.
        ARouter.getInstance()
            .build("/user/profile")
            .withLong("AR_BUNDLE_USER_UIN", bean.sendUin)
            .navigation()
    }

    override fun onItemChildClick(
        view: View,
        adapter: BaseBindingAdapter<GreetInfo, *>,
        bean: GreetInfo,
        position: Int
    ) {
        when (view.id) {
            // Accept the greeting, then close the host screen and open the chat
            R.id.tv_greet ->{vm.addFriend2(bean){
                // Sets the status on the bean, then redraws only that row, using the position
                // captured when the click happened.
                bean.greetStatus = 1
                mAdapter.notifyItemChanged(position)
                activity?.let { context ->
                    val toast = IToast.NORMAL
                    val drawable: Drawable? = null
                    when (toast) {
                        IToast.NORMAL -> Toasty.normal(context, "结识好友成功", Toast.LENGTH_SHORT, drawable, false).show()
                        IToast.INFO -> Toasty.info(context, "结识好友成功", Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(context, "结识好友成功", Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(context, "结识好友成功", Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(context, "结识好友成功", Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(context, "结识好友成功", Toast.LENGTH_SHORT).show()
                    }
                }
                // The host is finished before routing, and chat_id is the sender's uin as a
                // string.
                hostActivity?.finish()
                ARouter.getInstance()
                    .build("/chat/user")
                    .withString("chat_id", "${bean.sendUin}")
                    .navigation()
            }}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

}
