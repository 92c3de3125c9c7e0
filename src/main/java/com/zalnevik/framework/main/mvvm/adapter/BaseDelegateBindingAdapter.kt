/*
 * Routes each per-type decision of a multi-type list through ItemProvider objects held in a
 * ProviderDelegate, which the subclass builds on the first use of providerDelegate. The layout to
 * inflate, the data binding, and the tap and long-press callbacks each look up the provider
 * registered for the row's view type. That view type comes from getItemType of the item, through
 * getItemViewType2. For taps and long presses the provider is called first, and the parent
 * classes' listener dispatch follows.
 */
package com.zalnevik.framework.main.mvvm.adapter

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.delegate.ItemProvider
import com.zalnevik.framework.main.mvvm.adapter.delegate.ProviderDelegate

/**
 * ================================================
 * 这是一个用于列表多选择条目的Adapter，在该Adapter中提供了一种更友好的实现方式，
 * 用于多条目之间完全不同样式的需求，在该Adapter中一切以ItemProvider为主。
 * 利用ItemProvider将不同条目之间完全剥离出去，且能设置条目点击处理方法等操作。
 * ================================================
 */
abstract class BaseDelegateBindingAdapter<T> (context: Context)
    : BaseMultiBindingAdapter<T>(context) {

    //维护一个ItemProvider和viewType之间的映射关系的Provider代理类
    protected val providerDelegate : ProviderDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createProviderDelegate() }

    //供子类实现 返回ProviderDelegate的具体实现子类
    abstract fun createProviderDelegate(): ProviderDelegate

    /**
     * 这里会通过ProviderDelegate来获取viewType和layoutId的映射关系
     */
    @LayoutRes
    override fun getLayoutId(viewType: Int): Int {
        // Unlike the parent, where the view type is itself the layout id, here the view type is
        // only a key into the provider map.
        var itemProvider =  providerDelegate.providers[viewType] as ItemProvider<T, BaseBindingViewHolder<*>>?
        if(itemProvider == null){
            // An unregistered view type stops inflation here with an exception, so every type that
            // getItemType can return needs a provider.
            throw RuntimeException("未注册viewType=${viewType} 的Provider")
        }else{
            return itemProvider.getLayoutId()
        }
    }

    /**
     * 绑定数据，这里几乎把代理类的一切事物都委托交给了代理处理
     */
    override fun bindItem(holder: BaseBindingViewHolder<out ViewDataBinding>, item: T, position: Int) {
        // The view type is worked out again from the item at this position; if no provider is
        // found, the row is left unbound instead of throwing.
        var itemProvider = providerDelegate.providers[getItemViewType2(position)] as ItemProvider<T, BaseBindingViewHolder<*>>?
        if(itemProvider != null)
            itemProvider.bindItem(holder,item,position)
    }


    /**
     * 这里需要对BaseBindingAdapter的bindListeners方法进行一次重写，主要的目的：
     * 1.Holder实现了子条目点击回调接口且子条目点击需要接受回调时该方法才有事可做。
     * 2.同时在Adapter没有实现ItemClick等方法的情况下，在此进行点击回调，
     *   这样就不用两个条目的点击监听了。
     */
     override fun bindListeners(itemView: View, baseBindingHolder: BaseBindingViewHolder<out ViewDataBinding>, viewType: Int) {
        // The parent's listeners are set first. The blocks below then add child listeners only for
        // types that have a provider, and only when no adapter-level listener of that kind is set.
        super.bindListeners(itemView, baseBindingHolder,viewType)
        // The lookup uses the view type the holder was created for, not a position, because no
        // item is bound yet.
        var itemProvider = providerDelegate.providers[viewType]
        //判断是否是自己注册的type
        if(itemProvider != null  && getOnItemClickListener() == null){
            // Ids that the holder lists but this layout lacks give null from findViewById and are
            // skipped.
            baseBindingHolder.getChildClickViewIds().forEach { id ->
                itemView.findViewById<View>(id)?.setOnClickListener(View.OnClickListener { v ->
                    onItemClick(
                        v,
                        baseBindingHolder
                    )
                })
            }
        }

        if(itemProvider != null  && getOnItemLongClickListener() == null){
            // Long presses follow the same rule: each child id found in the layout forwards to
            // onItemLongClick.
            baseBindingHolder.getChildLongClickViewIds().forEach { id ->
                itemView.findViewById<View>(id)?.setOnLongClickListener(View.OnLongClickListener { v ->
                    onItemLongClick(
                        v,
                        baseBindingHolder) })
            }
        }
        // The row itself: its tap reaches onItemClick whatever listeners are set.
        if (itemProvider != null) itemView.setOnClickListener { v -> onItemClick(v, baseBindingHolder) }
    }

    /**
     * 将点击事件传递给外面
     * 同时触发ItemProvider对应的点击事件
     */
    override fun onItemClick(view: View, holder: BaseBindingViewHolder<out ViewDataBinding>) {
        // The position is read from the holder when the tap happens, so the item passed on matches
        // the row's current place in the list.
        val position = getItemPosition(holder)
        var itemProvider = providerDelegate.providers[getItemViewType2(position)] as ItemProvider<T, BaseBindingViewHolder<*>>?
        if(itemProvider!=null)
            // The provider's onClick runs before the adapter notifies outside listeners below.
            itemProvider.onClick(view,holder,getList()[position], position)
        // The callers hear a row tap beside the listener that takes the child views (see
        // onChildClick): the child-click one where an item listener is set, else the long-click one.
        if (getOnItemClickListener() != null) onItemChildClickListener?.onItemChildClick(view, this, getList()[position], position)
        else dispatchItemLongClick(view, holder)
    }

    /**
     * A tap on a child view the provider registered (like, avatar, video, voice, location) goes to
     * the item listener with that view, or to the child-click listener where no item listener is set.
     */
    override fun onChildClick(view: View, holder: BaseBindingViewHolder<*>) {
        if (getOnItemClickListener() != null) super.onItemClick(view, holder) else super.onChildClick(view, holder)
    }

    /**
     * 将点击事件传递给外面
     * 同时触发ItemProvider对应的Long点击事件
     */
    override fun onItemLongClick(view: View, holder: BaseBindingViewHolder<out ViewDataBinding>): Boolean {
       val position = getItemPosition(holder)
        var itemProvider = providerDelegate.providers[getItemViewType2(position)] as ItemProvider<T, BaseBindingViewHolder<*>>?
        if(itemProvider!=null)
            // The provider is told first, but its onItemLongClick returns nothing, so whether the
            // press is consumed rests only on dispatchItemLongClick.
            itemProvider.onItemLongClick(view,holder,getList()[position], position)
        return super.dispatchItemLongClick(view, holder)
    }

}
