/*
 * Shows a scrolling list of circle posts kept in the view model's observable list, in either
 * discovery mode or a friend's-page mode, as chosen by the arguments. bindViews reads the
 * arguments, wires the adapter, list callback and refresh listeners, then starts the first load.
 * Refresh, load-more and EventBus notices all reload through the view model's two load calls. Each
 * load reports whether more data exists, which switches load-more and the no-more-data image. Item
 * clicks go to the hosting DiscoveryFragment or PersonalPageActivity, depending on the mode.
 */
package com.zalnevik.imkotlin.ui.user

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.PersonalFragmentBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.discovery.DiscoveryConstants
import com.zalnevik.imkotlin.ui.discovery.adapter.DataListChangedCallback
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendCircleFragment : IMVVMFragment<PersonalFragmentBinding>(R.layout.fragment_friend_circle),
    BaseBindingAdapter.OnItemChildClickListener<DataBean>, BaseBindingAdapter.OnItemLongClickListener<DataBean> {

    private val vm by lazy { viewModelProvider().get(PersonalFragmentViewModel::class.java) }
    /**
     * Kept so that onDestroyView can detach the same callback it attached. It is null before
     * initRecyclerView runs and after the view is destroyed.
     */
    private var listChangedCallback: DataListChangedCallback? = null
    private var friendUin: Long = 0
    /**
     * Both keep their defaults of 0 and empty when bindViews returns early, which sends every
     * later reload down the friend-page branch.
     */
    private var fromPage: String = ""
    /**
     * Assigned in bindViews from the content view; reading them before that, or after an early
     * return, throws.
     */
    lateinit var emptyImageView: ImageView
    lateinit var emptyTextView: TextView
    lateinit var emptyLayout: RelativeLayout
    /**
     * Built on first use in initRecyclerView, with this fragment registered so that row clicks
     * come back to onItemChildClick and onItemLongClick.
     */
    private val adapter by lazy {
        UserProfileAdapter(requireContext()).apply {
            setOnItemChildClickListener(this@FriendCircleFragment)
            setOnItemLongClickListeners(this@FriendCircleFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView, so noticeRefreshDelete only receives
        // events while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun bindViews(contentView: View?, savedInstanceState: Bundle?) {
        // Nothing is set up without a friend uin in the arguments
        if (arguments == null || arguments?.getLong(FRIEND_UIN) == 0L) return
        arguments?.apply {
            friendUin = getLong(FRIEND_UIN)
            fromPage = getString(FROM_PAGE)
        }
        binding.viewModel = vm

        contentView?.apply {
            emptyImageView = findViewById(R.id.arr_empty_iv_content)
            emptyTextView = findViewById(R.id.arr_empty_tv_title)
            emptyLayout = findViewById(R.id.arr_rl_empty)
        }

        initRecyclerView()
        initEmptyView()

        // The discovery load passes no callback, so the load-more state stays as it is; a friend's
        // page passes its has-more flag to dispatchUserVisible.
        if (fromPage == FROM_PAGE_DISCOVERY) {
            vm.loadMiyouList()
        } else {
            vm.loadMiyouPage(friendUin.toInt()) { dispatchUserVisible(it) }
        }
    }

    private fun initRecyclerView() {
        val list = vm.miyouList
        val recycleView = binding.timeLine
        listChangedCallback = DataListChangedCallback(recycleView, adapter)
        // The view model's list pushes its changes to the RecyclerView through this callback.
        list.addOnListChangedCallback(listChangedCallback)
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        recycleView.adapter = adapter

        binding.refreshLayout.apply {
            setOnRefreshListener(RefreshListener())
            setOnLoadMoreListener(LoadMoreListener())
        }

    }

    /**
     * When hasMore is true, pull-to-load-more is enabled and the no-more-data image is hidden.
     * When it is false, loading more is disabled and the image is shown.
     */
    private fun dispatchUserVisible(hasMore: Boolean) {
        if (hasMore) {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.ivNoMoreData.visibility = View.GONE
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            binding.ivNoMoreData.visibility = View.VISIBLE
        }
    }

    private fun initEmptyView() {
        emptyImageView.setImageResource(R.drawable.friend_circle_no_msg)
        // The centring applies only if the state layout is already EMPTY when the view is bound.
        if (binding.stateLayout.stateLayout == IStateLayout.EMPTY) {
            emptyTextView.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Reloads the first page of the active mode and ignores the has-more result.
     */
    fun setupViews() {
        if (fromPage == FROM_PAGE_DISCOVERY) {
            vm.loadMiyouList()
        } else {
            vm.loadMiyouPage(friendUin.toInt()) { }
        }
    }

    /**
     * Any DiscoveryConstants event on the default bus reloads the current list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun noticeRefreshDelete(event: DiscoveryConstants) {
        if (fromPage == FROM_PAGE_DISCOVERY) {
            vm.loadMiyouList()
        } else {
            vm.loadMiyouPage(friendUin.toInt()) { }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the callback stops the view model's list from driving the RecyclerView of a
        // destroyed view.
        listChangedCallback?.let { vm.miyouList.removeOnListChangedCallback(it) }
        listChangedCallback = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds a new fragment whose arguments carry the uin and source page that bindViews reads.
     * Because it is an instance method, calling it needs an existing FriendCircleFragment.
     */
    fun newInstance(friendUin: Long, from: String): FriendCircleFragment {
        val bundle = Bundle()
        bundle.putLong(
            FRIEND_UIN,
            friendUin
        )
        bundle.putString(
            FROM_PAGE,
            from
        )
        val fragment = FriendCircleFragment()
        fragment.arguments = bundle
        return fragment
    }

    companion object {
        const val FRIEND_UIN = "FRIEND_UIN"
        const val FROM_PAGE = "FROM_PAGE"
        /**
         * This is the only FROM_PAGE value that selects discovery mode; any other value is treated
         * as a friend's page.
         */
        const val FROM_PAGE_DISCOVERY = "discovery"
    }

    inner class RefreshListener : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            if (fromPage == FROM_PAGE_DISCOVERY) {
                vm.loadMiyouList {
                    refreshLayout.finishRefresh(true)
                    dispatchUserVisible(it)
                }
            } else {
                vm.loadMiyouPage(friendUin.toInt()) {
                    refreshLayout.finishRefresh(true)
                    dispatchUserVisible(it)
                }
            }
        }
    }

    inner class LoadMoreListener : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            if (fromPage == FROM_PAGE_DISCOVERY) {
                if (vm.miyouList.isEmpty()) {
                    refreshLayout.finishLoadMore(true)
                } else {
                    // The id of the last loaded post is the cursor for the next page; for example,
                    // a list ending with id 42 loads from 42 onwards. An empty list has no cursor,
                    // so loading ends at once.
                    val lastBean = vm.miyouList.last()
                    vm.loadMiyouList(lastBean.id) {
                        refreshLayout.finishLoadMore(true)
                        dispatchUserVisible(it)
                    }
                }
            } else {
                // A friend's page has no paged loading here, so the request is closed at once.
                refreshLayout.finishLoadMore(true)
            }
        }
    }


    override fun onItemChildClick(
        view: View,
        adapter: BaseBindingAdapter<DataBean, *>,
        t: DataBean,
        position: Int
    ) {
        // In discovery mode the parent fragment must be a DiscoveryFragment; on a friend's page
        // the activity must be a PersonalPageActivity. If the host is null, the click is dropped.
        if (fromPage == FROM_PAGE_DISCOVERY) {
            if (parentFragment != null) {
                (parentFragment as DiscoveryFragment).onItemChildClick(view, adapter, t, position)
            }
        } else {
            if (activity != null) {
                (activity as PersonalPageActivity).onItemChildClick(view, adapter, t, position)
            }
        }
    }

    override fun onItemLongClick(
        view: View,
        adapter: BaseBindingAdapter<DataBean, *>,
        t: DataBean,
        position: Int
    ): Boolean {
        // A row tap or long press: in discovery mode it opens the post detail, on a friend's page it
        // toggles the voice.
        if (fromPage == FROM_PAGE_DISCOVERY) {
            if (parentFragment != null) {
                (parentFragment as DiscoveryFragment).openCircleDetail(view, t)
            }
        } else {
            if (activity != null) {
                (activity as PersonalPageActivity).toggleVoice(view, t)
            }
        }
        // Returning true marks the long press as handled.
        return true
    }


}
