/*
 * Keeps the base touch callback and its item-move listener for the upload-cover list. It returns 0
 * swipe flags, which means no swipe direction is enabled.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.support.v7.widget.RecyclerView
import com.zalnevik.imkotlin.widget.SimpleItemTouchCallback

/**
 * @packageName com.zalnevik.imkotlin.ui.user.adapter
 * FileName UploadCoverTouchCallback
 * @describe 上传封面触摸回调
 */
class UploadCoverTouchCallback(itemMoveListener: SimpleItemTouchCallback.ItemMoveListener)
    : SimpleItemTouchCallback(itemMoveListener) {

    override fun resolveSwipeFlags(view: RecyclerView?, holder: RecyclerView.ViewHolder?): Int {
        return 0
    }
}
