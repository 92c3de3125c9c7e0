package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.PictureCardBinding
import com.zalnevik.imkotlin.widget.SimpleItemTouchCallback
import java.util.Collections

/**
 * Provides a reorderable list of image path strings that also serves as the drag listener for
 * SimpleItemTouchCallback. The constructor passes the click listener and the delete and item view
 * ids on to the base adapter.
 */
class UploadImgAdapter (context : Context, listener : BaseBindingAdapter.OnItemClickListener<String>?) : BaseBindingAdapter<String, PictureCardBinding>(context, R.layout.friend_circle_img_item_layout, null, listener, R.id.delete, R.id.item), SimpleItemTouchCallback.ItemMoveListener{

    override fun bindItem(holder: BaseBindingViewHolder<PictureCardBinding>, bean: String, position: Int) {
        // data-binding variable id of the item layout
        holder.binding.setVariable(14, bean)
    }

    override fun onItemDismiss(position: Int) {
    }

    /**
     * A move is refused if either end is the add-item slot. For example, with addItemPosition 3,
     * moving 1 to 3 returns false and leaves data unchanged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == addItemPosition || toPosition == addItemPosition) {
            return false
        }
        // Swapping the backing data before notifying keeps the list order in step with the
        // animated move.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
