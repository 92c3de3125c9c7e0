package com.zalnevik.imkotlin.ui.base.adapter

/**
 * item点击的监听
 */

interface ItemClickListener<Data> {

    /**
     * item的点击应该要收集当前 position对应的data数据
     */
    fun onItemClick(holder: BaseViewHolder<Data>, item: Data)

    /**
     * item的长点击
     */
    fun onItemLongClick(holder: BaseViewHolder<Data>, item: Data): Boolean

}
