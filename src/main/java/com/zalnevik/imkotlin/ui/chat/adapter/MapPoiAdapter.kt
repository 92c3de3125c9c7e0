/*
 * Binds each AddressBean into poi_list_item_layout rows. bindItem hands the bean to the row
 * binding under variable id 16, which must match a variable the layout declares.
 */
package com.zalnevik.imkotlin.ui.chat.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.databinding.AddressItemBinding

class MapPoiAdapter(context: Context) : BaseBindingAdapter<AddressBean, AddressItemBinding>(
        context, R.layout.poi_list_item_layout) {
    
    
    override fun bindItem(holder: BaseBindingViewHolder<AddressItemBinding>, bean: AddressBean, position: Int) {
        holder.binding.setVariable(16, bean)
    }
}
