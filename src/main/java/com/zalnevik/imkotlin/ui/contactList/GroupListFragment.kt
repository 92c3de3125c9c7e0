/*
 * Shows the same group list as a fragment. bindViews finds the empty-state views in the inflated
 * container and then wires the RecyclerView and the empty view. The list reaches the adapter
 * through a callback on the view model's dataList, and dataCount drives the footer count. Groups
 * load when the base class calls onLazyLoad, and the callback is detached in onDestroyView.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupListBinding
import com.zalnevik.imkotlin.databinding.TextItemBinding2
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.base.adapter.AdapterListChangedCallback
import com.zalnevik.imkotlin.ui.base.adapter.BaseViewHolder
import com.zalnevik.imkotlin.ui.base.adapter.SimpleItemClickListener
import com.zalnevik.imkotlin.ui.base.adapter.wrapper.HAFWrapper
import com.zalnevik.imkotlin.ui.contactList.adapter.GroupRvAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.chat.WrapLinearLayoutManager

class GroupListFragment : IMVVMFragment<GroupListBinding>(R.layout.fragment_group_list) {
  private lateinit var bottomLayout: TextItemBinding2

  lateinit var mEmptyImageView: ImageView

  lateinit var mEmptyTextView: TextView

  lateinit var mEmptyLayout: RelativeLayout


  /**
   * container must be non-null; otherwise the lateinit empty views stay unset and initEmptyView
   * throws.
   */
  override fun bindViews(container: View?, savedInstanceState: Bundle?) {
    container?.let {
      mEmptyImageView = it.findViewById(R.id.arr_empty_iv_content)
      mEmptyTextView = it.findViewById(R.id.arr_empty_tv_title)
      mEmptyLayout = it.findViewById(R.id.arr_rl_empty)
    }

    initRecyclerView()
    initEmptyView()
  }

  private val mAdapter by lazy {
    GroupRvAdapter(requireContext(), object : SimpleItemClickListener<Group>() {
      override fun onItemClick(holder: BaseViewHolder<Group>, data: Group) {
        // Taps that ClickFilter rejects for this row's view are dropped before navigation.
        if (!ClickFilter.isClickAllowed(holder.itemView)) return
        ARouter.getInstance().build("/chat/group").withString("chat_id", data.id).navigation()
      }
    })
  }

  private val vm by lazy {
    this.getViewModelProvider().get(GroupListViewModel::class.java)
  }

  /**
   * The refresh is tied to the base class's lazy-load hook rather than to resume.
   */
  override fun onLazyLoad() {
    super.onLazyLoad()
    vm.refreshGroups()
  }

  /**
   * Observation starts only after initRecyclerView has inflated bottomLayout; a null or zero count
   * leaves the text unchanged.
   */
  private val onChangedObserver = Observer<Int> { t ->
    if (t != null && t != 0) {
      bottomLayout.text = t.toString() + "个群聊"
    }
  }

  private val listChangedCallback = AdapterListChangedCallback<Group>()


  private fun initRecyclerView() {
    val mRecyclerView = binding.rvGroupList
    (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    // activity!! throws if the fragment is detached when the list is built.
    mRecyclerView.layoutManager = WrapLinearLayoutManager(activity!!)
    bottomLayout = DataBindingUtil.inflate(layoutInflater, R.layout.item_rv_address_bottom, mRecyclerView, false)
    val hafWrapper = HAFWrapper(mAdapter)
    // The footer lives in the wrapper, so list callbacks are pointed at the wrapper as well.
    hafWrapper.addFooterView(bottomLayout.root)
    mRecyclerView.adapter = hafWrapper
    listChangedCallback.adapter = hafWrapper
    vm.dataList.addOnListChangedCallback(listChangedCallback)
    vm.dataCount.observe(this, onChangedObserver)
    // Seeds the footer with a count already held, so 12 gives "12" plus the suffix.
    if (vm.dataCount.value != null && vm.dataCount.value != 0)
      bottomLayout.text = vm.dataCount.value.toString() + "个群聊"
  }

  private fun initEmptyView() {
    mEmptyImageView.setImageResource(R.drawable.contact_no_msg)
    mEmptyTextView.setText("你还没加入的群聊")
    // The state is checked only once, at setup; unlike in the activity, no background colour is
    // set here.
    if (binding.stateFrameLayout.stateLayout == IStateLayout.EMPTY) {
      mEmptyTextView.gravity = Gravity.CENTER_HORIZONTAL
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Gives the layout access to the view model's state.
    binding.viewModel = vm
  }

  override fun onDestroyView() {
    // Detached together with the view so the list stops notifying an adapter whose RecyclerView is
    // gone.
    vm.dataList.removeOnListChangedCallback(listChangedCallback)
    super.onDestroyView()
  }
}
