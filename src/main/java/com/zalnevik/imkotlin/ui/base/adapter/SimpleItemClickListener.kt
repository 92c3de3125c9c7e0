/*
 * No-op ItemClickListener, so subclasses override only the callback they need; long clicks stay
 * unconsumed by default.
 */
package com.zalnevik.imkotlin.ui.base.adapter

/**
 * 简单的item点击监听
 */

abstract class SimpleItemClickListener<Data> : ItemClickListener<Data> {
    override fun onItemClick(holder: BaseViewHolder<Data>, item: Data) {

    }

    override fun onItemLongClick(holder: BaseViewHolder<Data>, item: Data): Boolean {
        return false
    }
}
