/*
 * setData builds the cells from the item list. The click listener is looked up only when a cell is
 * tapped, so it can be set before or after the data.
 */
package com.zalnevik.imkotlin.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import com.zalnevik.imkotlin.bean.message.ChatMenuItemModel

/**
 * The chat's "more" panel: one cell (icon over name) per menu item, four a row; a tap reports the
 * item's id.
 */
class EaseChatExtendMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {

    fun interface ChatMenuItemListener {
        fun onClick(itemId: String)
    }

    private var listener: ChatMenuItemListener? = null

    init {
        columnCount = 4
    }

    fun setData(items: List<ChatMenuItemModel>) {
        // Dropping the old cells lets setData be called again to replace the menu rather than add
        // to it.
        removeAllViews()
        val padding = (resources.displayMetrics.density * 12).toInt()
        items.forEach { item ->
            val cell = TextView(context)
            cell.text = item.name
            cell.gravity = Gravity.CENTER
            cell.setPadding(padding, padding, padding, padding)
            // item.image is a drawable resource placed above the text.
            cell.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0)
            cell.tag = item.itemId
            cell.setOnClickListener { listener?.onClick(item.itemId) }
            addView(cell)
        }
    }

    fun setChatMenuItemListener(listener: ChatMenuItemListener) {
        this.listener = listener
    }
}
