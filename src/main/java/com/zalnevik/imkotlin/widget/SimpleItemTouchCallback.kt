/*
 * ItemTouchHelper asks getMovementFlags what a held item may do. It then calls onMove while the
 * item is dragged over another and onSwiped when it is swiped away; both pass adapter positions to
 * the listener.
 */
package com.zalnevik.imkotlin.widget

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * Drag to reorder (and swipe to dismiss) the items of a grid or list, reported to an
 * [ItemMoveListener]; a subclass turns swiping off through [resolveSwipeFlags].
 */
open class SimpleItemTouchCallback(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    interface ItemMoveListener {
        fun onItemDismiss(position: Int)
        /**
         * Return true only if the data was moved, since ItemTouchHelper takes true as the move
         * having happened.
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // All four drag directions, so items can also move sideways in a grid.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, resolveSwipeFlags(recyclerView, viewHolder))
    }

    open fun resolveSwipeFlags(view: RecyclerView?, holder: RecyclerView.ViewHolder?): Int =
        ItemTouchHelper.START or ItemTouchHelper.END

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemDismiss(viewHolder.adapterPosition)
    }
}
