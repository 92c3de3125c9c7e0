/*
 * Lists CountryInfo items with the item_rv_country_list layout, passing the click listener to the
 * base adapter as its item-click listener.
 */
package com.zalnevik.imkotlin.di.module.login

import android.content.Context

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.packet.CountryInfo
import com.zalnevik.imkotlin.databinding.ContactNameBinding

class CountryRvAdapter(context: Context, itemClickListener: BaseBindingAdapter.OnItemClickListener<CountryInfo>) : BaseBindingAdapter<CountryInfo, ContactNameBinding>(context, R.layout.item_rv_country_list, onItemClickListener = itemClickListener) {
    /**
     * Runs for each bound row and puts that row's CountryInfo into its ContactNameBinding through
     * the untyped setVariable call.
     */
    override fun bindItem(holder: BaseBindingViewHolder<ContactNameBinding>, bean: CountryInfo, i: Int) {
        // 16 is the data binding variable id the item layout binds the bean to
        holder.binding.setVariable(16, bean)
    }

}
