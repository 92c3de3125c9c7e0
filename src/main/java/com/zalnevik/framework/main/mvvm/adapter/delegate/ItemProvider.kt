package com.zalnevik.framework.main.mvvm.adapter.delegate

import android.support.annotation.LayoutRes
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder

/**
 * @Description:     列表中条目的代理实现类，设置layoutid和对应数据的绑定，以及条目的点击事件
 */
abstract class ItemProvider<T, BindingHolder: BaseBindingViewHolder<*>> {


    /**
     * @Description 子类需实现不同的布局id实现条目的多样性
     */
    @LayoutRes
    open fun getLayoutId(): Int = layoutId()

    /** The same as [getLayoutId]; a provider overrides one of the two. */
    @LayoutRes
    open fun layoutId(): Int = 0


    /**
     *  @Description 在这里可以对布局中的控件进行家蛇那个如何监听处理或者数据绑定
     *  @param  baseBindingHolder Adapter的ViewHolder
     *  @param  item Adapter的对应条目Item
     */
    open fun bindItem(baseBindingHolder: BindingHolder, item: T,position : Int) = convert(baseBindingHolder, item, position)

    /** 绑定数据的另一个名字，[bindItem] 默认调用它 */
    open fun convert(baseBindingHolder: BindingHolder, item: T, position: Int) {}

    /**
     *  @Description  条目点击事件
     *              @param view 点击的View
     *              @param baseBindingHolder Adapter的ViewHolder
     *              @param  item Adapter的对应条目Item
     */
    open  fun onClick(view: View,baseBindingHolder: BindingHolder, item: T,position : Int) {}

    /**
     *  @Description  条目长按点击事件
     *                @param view 点击的View
     *                @param baseBindingHolder Adapter的ViewHolder
     *                @param  item Adapter的对应条目Item
     */
    open fun onItemLongClick(view: View,baseBindingHolder: BindingHolder, item: T,position : Int) {}
}
