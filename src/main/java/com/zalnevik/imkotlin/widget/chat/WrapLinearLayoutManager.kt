package com.zalnevik.imkotlin.widget.chat

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log

/**
 * The chat list's layout manager. The list's data is swapped from posted callbacks, so a layout
 * pass can meet a stale position; that pass is dropped instead of crashing the screen.
 */
class WrapLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapLinearLayoutManager", "layout of a stale position", e)
        }
    }
}
