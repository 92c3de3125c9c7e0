package com.zalnevik.imkotlin.ui.main.addresslist

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper
import com.zalnevik.imkotlin.databinding.ContactItemBinding

/**
 * A row per contact (avatar and nick) in the friend list and the contact search; a tap goes to
 * [listener].
 */
class AddressRvAdapter(context: Context, listener: BaseBindingAdapter.OnItemClickListener<ContactWrapper>)
    : BaseBindingAdapter<ContactWrapper, ContactItemBinding>(context, R.layout.item_rv_address, onItemClickListener = listener) {

    override fun bindItem(holder: BaseBindingViewHolder<ContactItemBinding>, bean: ContactWrapper, position: Int) {
        holder.binding.setContact(bean)
    }
}
