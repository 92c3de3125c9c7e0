/*
 * Gathers a post's text, pictures, place and visibility into EditFriendsCircleViewModel, and the
 * model does the posting. The picture grid displays vm.images itself, so every change to the
 * pictures goes into that list and is followed by notifyDataSetChanged. The picker and the map
 * screen answer through onActivityResult, told apart by request codes 23 and 24.
 */
package com.zalnevik.imkotlin.ui.discovery.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.EditFriendsCircleBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.discovery.adapter.UploadImgAdapter
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModel
import com.zalnevik.imkotlin.widget.SimpleItemTouchCallback
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

/**
 * 发布朋友圈 (`/friends_circle/edit`): text, up to [MAX_IMAGES] pictures (dragged to reorder, tapped
 * to remove), a place from the map, and who may see it; [EditFriendsCircleViewModel.publish]
 * uploads the media and posts.
 */
class EditFriendCircleActivity : IMVVMActivity<EditFriendsCircleBinding>(R.layout.activity_edit_friend_circle,
        R.id.tv_location, R.id.tv_add_image, R.id.tv_publish), BaseBindingAdapter.OnItemChildClickListener<String> {

    private val vm by lazy { viewModelProvider[EditFriendsCircleViewModel::class.java] }

    private val imageAdapter by lazy { UploadImgAdapter(this, null) }

    override fun initData() {
        binding.viewModel = vm
        // From here on the adapter and the model share one list.
        imageAdapter.data = vm.images
        imageAdapter.setOnItemChildClickListener(this)
        binding.imageList.layoutManager = GridLayoutManager(this, 3)
        binding.imageList.adapter = imageAdapter
        // Drag gestures on the grid are handled by SimpleItemTouchCallback working on
        // imageAdapter.
        ItemTouchHelper(SimpleItemTouchCallback(imageAdapter)).attachToRecyclerView(binding.imageList)
        // Each option writes its code into vm.permission: publishOption 0, friendOption 1,
        // selfOption 2.
        binding.publishOption.setOnClickListener { vm.permission.set(0) }
        binding.friendOption.setOnClickListener { vm.permission.set(1) }
        binding.selfOption.setOnClickListener { vm.permission.set(2) }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // The picker allows only the free slots. With 4 pictures, maxSelectable is 9 - 4 = 5;
            // with 9 the button does nothing.
            R.id.tv_add_image -> if (vm.images.size < MAX_IMAGES) {
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(MAX_IMAGES - vm.images.size).forResult(REQUEST_IMAGES)
            }
            // The map screen, opened with the friend-circle flag, returns an AddressBean under
            // "data".
            R.id.tv_location -> ARouter.getInstance().build("/map/index")
                    .withBoolean("AR_BUNDLE_IS_FRIEND_CIRCLE", true)
                    .navigation(this, REQUEST_LOCATION)
            R.id.tv_publish -> vm.publish()
        }
    }

    /** The delete mark removes a picture. */
    override fun onItemChildClick(view: View, adapter: BaseBindingAdapter<String, *>, bean: String, position: Int) {
        if (view.id == R.id.delete) {
            // position indexes vm.images directly, since that list is the adapter's data.
            vm.images.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or map, or a result without an intent, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_IMAGES -> {
                // New paths go after the existing ones; the earlier maxSelectable keeps the total
                // at no more than 9.
                vm.images.addAll(Matisse.obtainPathResult(data))
                imageAdapter.notifyDataSetChanged()
            }
            REQUEST_LOCATION -> data.getParcelableExtra<AddressBean>("data")?.let {
                // The coordinates are stored as strings, and the place title serves as both the
                // address and the shown label.
                vm.location.set(DataBean.LocationBean().apply {
                    longitude = it.latLonPoint.longitude.toString()
                    latitude = it.latLonPoint.latitude.toString()
                    address = it.title
                })
                binding.locationText.text = it.title
            }
        }
    }

    companion object {
        const val MAX_IMAGES = 9
        private const val REQUEST_IMAGES = 23
        private const val REQUEST_LOCATION = 24
    }
}
