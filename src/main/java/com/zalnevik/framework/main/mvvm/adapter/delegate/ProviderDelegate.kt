package com.zalnevik.framework.main.mvvm.adapter.delegate

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder

/**
 * 维护 viewType 与 [ItemProvider] 的映射，viewType 即 provider 的布局 id。
 */
class ProviderDelegate(vararg itemProviders: ItemProvider<*, *>) {

    @Suppress("UNCHECKED_CAST")
    val providers: Map<Int, ItemProvider<Any?, BaseBindingViewHolder<*>>> =
        itemProviders.associateBy { it.getLayoutId() } as Map<Int, ItemProvider<Any?, BaseBindingViewHolder<*>>>
}
