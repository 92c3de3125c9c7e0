/*
 * Lists the groups the user belongs to, with a footer showing how many there are and a toolbar
 * action that opens group creation. initData finds the empty-state views, sets up the toolbar,
 * binds the view model and wires the list. Changes to dataList reach the adapter through a
 * list-changed callback, and dataCount drives the footer. Each onResume refreshes the groups, and
 * onDestroy detaches the callback.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupListBinding2
import com.zalnevik.imkotlin.databinding.TextItemBinding2
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.base.adapter.AdapterListChangedCallback
import com.zalnevik.imkotlin.ui.base.adapter.BaseViewHolder
import com.zalnevik.imkotlin.ui.base.adapter.SimpleItemClickListener
import com.zalnevik.imkotlin.ui.base.adapter.wrapper.HAFWrapper
import com.zalnevik.imkotlin.ui.contactList.adapter.GroupRvAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel
import com.zalnevik.imkotlin.widget.chat.WrapLinearLayoutManager

class GroupListActivity : IMVVMActivity<GroupListBinding2>(R.layout.activity_group_list) {
  lateinit var mEmptyImageView: ImageView
  lateinit var mEmptyTextView: TextView
  lateinit var mEmptyLayout: RelativeLayout
  /**
   * Inflated in initRecyclerView before dataCount is observed, because the count observer writes
   * to it.
   */
  private lateinit var bottomLayout: TextItemBinding2

  /**
   * Tapping a group opens the group chat route, passing the group id as chat_id.
   */
  private val mAdapter by lazy {
    GroupRvAdapter(this, object : SimpleItemClickListener<Group>() {
      override fun onItemClick(holder: BaseViewHolder<Group>, data: Group) {
        ARouter.getInstance().build("/chat/group").withString("chat_id", data.id).navigation()
      }
    })
  }

  private val vm by lazy {
    this.getViewModelProvider().get(GroupListViewModel::class.java)
  }


  override fun initData() {
    mEmptyImageView = findViewById(R.id.arr_empty_iv_content)!!
    mEmptyTextView = findViewById(R.id.arr_empty_tv_title)!!
    mEmptyLayout = findViewById(R.id.arr_rl_empty)!!
    val titleStr = getString(R.string.contact_group)
    val rightTitle = getString(R.string.title_create_group)
    val toolbar = findViewById<ViewGroup>(R.id.toolbar)
    configureToolbar(toolbar, titleStr, true, null, 15, R.color.text_color_blue,
        null, 0, CreateGroupClickListener, rightTitle, R.color.text_color_blue, 0, null, 0)
    binding.viewModel = vm
    initRecyclerView()
    initEmptyView()
  }

  /**
   * Holds no reference to the activity and only starts the group-creation route.
   */
  object CreateGroupClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
      ARouter.getInstance().build("/create_group/index").navigation()
    }
  }

  @SuppressLint("MissingSuperCall")
  override fun onResume() {
    super.onResume()
    // Refreshing on each resume also reloads the list after coming back from group creation.
    vm.refreshGroups()
  }

  override fun onDestroy() {
    // Removed before teardown so the view model's list stops notifying this activity's adapter.
    vm.dataList.removeOnListChangedCallback(listChangedCallback)
    super.onDestroy()
  }

  private fun initEmptyView() {
    mEmptyImageView.setImageResource(R.drawable.contact_no_msg)
    mEmptyTextView.setText("你还没加入的群聊")
    // The state is read only once here, so the centred text and grey background apply only if the
    // layout is already EMPTY at this point.
    if (binding.stateLayout.stateLayout == IStateLayout.EMPTY) {
      mEmptyTextView.gravity = Gravity.CENTER_HORIZONTAL
          mEmptyLayout.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
    }
  }

  private fun initRecyclerView() {
    val recyclerView = binding.rvGroupList
    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    recyclerView.layoutManager = WrapLinearLayoutManager(this)
    bottomLayout = DataBindingUtil.inflate(layoutInflater, R.layout.item_rv_address_bottom, recyclerView, false)
    val hafWrapper = HAFWrapper(mAdapter)
    hafWrapper.addFooterView(bottomLayout.root)
    recyclerView.adapter = hafWrapper
    // Notifications go to the wrapper, which is the adapter the RecyclerView holds, not to the
    // inner GroupRvAdapter.
    listChangedCallback.adapter = hafWrapper
    vm.dataList.addOnListChangedCallback(listChangedCallback)
    vm.dataCount.observe(this, onChangedObserver)
    // Seeds the footer from a value the LiveData already holds: 3 yields "3" plus the count
    // suffix, while null or 0 keeps the layout's default text.
    if (vm.dataCount.value != null && vm.dataCount.value != 0)
      bottomLayout.text = vm.dataCount.value.toString() + "个群聊"
  }

  /**
   * A null or zero count leaves the previous footer text in place.
   */
  private val onChangedObserver = Observer<Int> { t ->
    if (t != null && t != 0) {
      bottomLayout.text = t.toString() + "个群聊"
    }
  }

  private val listChangedCallback = AdapterListChangedCallback<Group>()


}
