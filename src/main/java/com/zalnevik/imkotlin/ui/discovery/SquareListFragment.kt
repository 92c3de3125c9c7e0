/*
 * Shows a refreshable, pageable list of DataBean items for the friend whose uin arrives in the
 * arguments, and hands item clicks to the parent DiscoveryFragment. bindViews wires the view model
 * into the binding, sets up the RecyclerView and refresh layout, then starts the first load. The
 * two nested listeners call the view model again on pull-to-refresh and on load-more. Each one
 * stops its own animation inside the load callback, then lets updateList turn load-more on or off
 * depending on whether the page came back empty.
 */
package com.zalnevik.imkotlin.ui.discovery

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.PersonalListBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel

class SquareListFragment : IMVVMFragment<PersonalListBinding>(R.layout.fragment_squre_list),
		BaseBindingAdapter.OnItemClickListener<DataBean>, BaseBindingAdapter.OnItemChildClickListener<DataBean> {

	companion object

	fun newInstance(uin: Long) = SquareListFragment().apply {
		arguments = Bundle().apply { putLong("FRIEND_UIN", uin) }
	}

	private var friendUin: Long = 0

	private val vm: PersonalFragmentViewModel by lazy { viewModelProvider[PersonalFragmentViewModel::class.java] }

	private val timeLineRv: RecyclerView by ViewFinder.findFragmentView(this, R.id.timeLine)

	/**
	 * Built on first access, which happens in setupViews2. It needs the fragment attached because
	 * context is forced non-null. It registers this fragment for both item clicks and child
	 * clicks.
	 */
	private val mAdapter: UserProfileAdapter by lazy {
		val adapter = UserProfileAdapter(context!!)
		adapter.setOnItemClickListener(this as BaseBindingAdapter.OnItemClickListener<DataBean>)
		adapter.setOnItemChildClickListener(this as BaseBindingAdapter.OnItemChildClickListener<DataBean>)
		adapter
	}

	override fun bindViews(view: View?, bundle: Bundle?) {
		arguments?.apply {
			// Bundle.getLong returns 0 for a missing key, so without a nonzero FRIEND_UIN nothing
			// is bound and no list is loaded.
			if (getLong("FRIEND_UIN") != 0L) {
				friendUin = getLong("FRIEND_UIN")
				binding.viewModel = vm
				setupViews2()
				vm.loadPublicList();
			}
		}
	}

	private fun setupViews2() {
		binding.apply {
			recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
			recyclerView.adapter = mAdapter
			refreshLayout.setOnRefreshListener(RefreshListener(this@SquareListFragment))
			refreshLayout.setOnLoadMoreListener(LoadMoreListener(this@SquareListFragment))
		}
	}

	private class RefreshListener(private val fragment: SquareListFragment) : OnRefreshListener {
		override fun onRefresh(rl: RefreshLayout) {
			// Reloads with no cursor, and the refresh animation is only stopped once the callback
			// delivers the list.
			fragment.vm.loadPublicList(callback = { list ->
				/**
				 * 获取数据完成手动调用结束刷新
				 */
				rl.finishRefresh(true)
				fragment.updateList(list)
			})
		}

	}

	/**
	 * 加载更多伴随列表没有更多
	 */
	private class LoadMoreListener(private val fragment: SquareListFragment) : OnLoadMoreListener {
		/**
		 * Pages from the id of the last item in publicList, or from 0 when that id is null.
		 */
		override fun onLoadMore(rl: RefreshLayout) {
			// With nothing loaded yet there is no last id to page from, so the spinner is stopped
			// without a request.
			if (fragment.vm.publicList.isEmpty()) {
				rl.finishLoadMore()
				return
			}
			/**
			 * view model加载数据
			 */
			fragment.vm.loadPublicList(fragment.vm
					.publicList.lastOrNull()?.id ?: 0) { list ->
				/**
				 * 获取数据完成手动调用结束刷新
				 */
				rl.finishLoadMore(true)
				fragment.updateList(list)
			}

		}

	}

	/**
	 * An empty page disables load-more and shows the no-more-data image. A non-empty page
	 * re-enables load-more and hides the image, so a later refresh that returns items undoes the
	 * end state.
	 */
	private fun updateList(it: List<DataBean>) {
		if (it.isNotEmpty()) {
			binding.refreshLayout.setEnableLoadMore(true)
			binding.ivNoMoreData.visibility=View.GONE
		} else {//无数据
			binding.refreshLayout.setEnableLoadMore(false)
			binding.ivNoMoreData.visibility=View.VISIBLE
		}
	}
	
	
	fun setupViews(){

		vm.loadPublicList()

	}
	
	
	/**
	 * Forwards to the parent's onItemChildClick. The cast throws if this fragment is not hosted
	 * inside a DiscoveryFragment.
	 */
	override fun onItemClick(view: View, adapter: BaseBindingAdapter<DataBean, *>, bean: DataBean, position: Int) {
		(parentFragment as DiscoveryFragment).onItemChildClick(view,adapter,bean,position)
	}
	
	/**
	 * Opens the circle detail through the parent DiscoveryFragment, with the same requirement on
	 * the host.
	 */
	override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<DataBean, *>, bean: DataBean, position: Int) {
		(parentFragment as DiscoveryFragment).openCircleDetail(view,bean)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
