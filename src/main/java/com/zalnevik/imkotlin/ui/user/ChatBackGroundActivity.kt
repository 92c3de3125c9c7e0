/*
 * Lists chat background images in a three-column staggered grid and passes the picked image, as a
 * Uri, to the view model's openConfirm. The view model is fetched, given this activity and bound
 * before the adapter is built, since the adapter reads the view model's imageUris. Activity
 * results with code 955 also go to openConfirm with the returned Uri, and code 9955 refreshes the
 * grid.
 */
package com.zalnevik.imkotlin.ui.user

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatBackgroundBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.user.adapter.ChatBgAdapter
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModel

class ChatBackGroundActivity : MVVMActivity<ChatBackgroundBinding>(R.layout.activity_chat_background, intArrayOf()) {
    override fun initData() {
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, getString(R.string.user_setting_background), true, null, 15, R.color.text_color_blue,
                null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        bindViewModel()
        initRecyclerView()
    }

    private val mBgAdapter: ChatBgAdapter by lazy {
        // Lazy, so it must first be read after bindViewModel has set binding.viewModel, as
        // initData does.
        return@lazy ChatBgAdapter(this, binding.viewModel!!.imageUris, object : BaseBindingAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, adapter: BaseBindingAdapter<String, *>, bean: String, position: Int) {
                // Each item is the string form of a Uri and is parsed back before being handed on.
                val uri = Uri.parse(bean)
                binding.viewModel!!.openConfirm(uri)
            }

        })
    }

    private fun bindViewModel() {
        val model = getViewModelProvider2().get(ChatBackGroundViewModel::class.java)
        model.bindActivity(this)
        binding.viewModel = model
    }

    private fun initRecyclerView() {
        val manager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.chatBgRv.layoutManager = manager
        binding.chatBgRv.adapter = mBgAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cases are chosen by request code alone; for 955, a missing Intent gives a null Uri to
        // openConfirm.
        when (requestCode) {
            955 -> {
                val uri = data?.data
                binding.viewModel!!.openConfirm(uri)
            }
            9955 -> {
                // Redraws the grid from the same imageUris list the adapter was built with.
                mBgAdapter.notifyDataSetChanged()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object

}
