/*
 * Lists new friend entries and opens a user's profile when one is tapped. The activity is its own
 * item click listener and hands itself to NewFriendRvAdapter. After any returned result, it
 * reloads the list through the view model.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.NewFriendBinding
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.contactList.adapter.NewFriendRvAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel

class NewFriendActivity : IMVVMActivity<NewFriendBinding>(R.layout.activity_new_friend),
  BaseBindingAdapter.OnItemClickListener<User> {
  override fun onItemClick(view: View, adapter: BaseBindingAdapter<User, *>, bean: User, position: Int) {
    // The profile route takes the user id as a Long under AR_BUNDLE_USER_UIN, so bean.id is
    // converted first.
    ARouter.getInstance().build("/user/profile").withLong("AR_BUNDLE_USER_UIN", bean.id.toLong())
        .navigation(this)
  }

  private val vm by lazy {
    getViewModelProvider().get(NewFriendViewModel::class.java)
  }
  private val mAdapter by lazy {
    // Both arguments are this activity, which implements the item click interface.
    NewFriendRvAdapter(this, this)
  }

  override fun initData() {
    val toolbar = findViewById<ViewGroup>(R.id.toolbar)
    // Unlike the group list, no right-side action or title is given.
    configureToolbar(toolbar, "新朋友", true, null, 15, R.color.text_color_blue,
        null, 0, null, null, R.color.text_color_blue, 0, null, 0)
    binding.viewModel = vm
    initRecyclerView()
  }

  private fun initRecyclerView() {
    val mRecyclerView = binding.rvFriends
    mRecyclerView.layoutManager = LinearLayoutManager(this)
    mRecyclerView.adapter = mAdapter
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Reloads on every result, whatever the request and result codes.
    vm.loadNewFriends()
  }
}
