/*
 * Data-binding view holder that keeps the item it was last bound to and the adapter that owns it;
 * bind stores the item and then calls the subclass's onBind.
 */
package com.zalnevik.imkotlin.ui.base.adapter

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

abstract class BaseViewHolder<Data> constructor(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    private var item: Data? = null
    private var adapter: AdapterOwner<Data>? = null

    fun setAdapter(adapter: AdapterOwner<Data>) {
        this.adapter = adapter
    }

    fun bind(item: Data) {
        this.item = item
        onBind(item)
    }

    protected abstract fun onBind(item: Data)

}
