/*
 * Binds each cover image string into the image-card layout's data variable. Layout, data and
 * clicks are left to the base adapter, which receives only nulls and 0 from this protected
 * constructor.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.databinding.ImageCardBinding

/**
 * @packageName com.zalnevik.imkotlin.ui.user.adapter
 * FileName UploadCoverAdapter
 * @describe 上传封面adapter
 */
class UploadCoverAdapter protected constructor()
    : BaseBindingAdapter<String, ImageCardBinding>(null, 0, null, null) {

    override fun bindItem(holder: BaseBindingViewHolder<ImageCardBinding>, bean: String, position:Int) {
        // 14: 布局数据变量的 BR id
        holder.binding.setVariable(14, bean)
    }
}
