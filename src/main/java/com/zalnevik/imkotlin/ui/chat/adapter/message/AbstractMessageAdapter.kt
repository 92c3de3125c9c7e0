/*
 * Drives a chat message list in which one loading row sits first, or just after the header when
 * there is one, and every other row is bound by a provider looked up by the absolute value of its
 * view type. The adapter reports one more item than the base adapter does. Positions passed to
 * binding, clicks and getHolderPosition are shifted back by one so that they index into data.
 * Binding the loading row calls the load-more callback when one is set, data is not empty and
 * noMoreData is false. A subclass supplies the providers, and they are built lazily on first use.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.BaseMultiBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.delegate.ProviderDelegate
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper

abstract class AbstractMessageAdapter(private val context: Context) : BaseMultiBindingAdapter<MessageWrapper>(context) {
    val appContext: Context
        get() = context

    /**
     * Built lazily so that createProviderDelegate runs after the subclass has finished
     * constructing, when its own properties are already set.
     */
    private val providerDelegate: ProviderDelegate by lazy {
        createProviderDelegate()
    }
    private val mUserId: String by lazy {
        MoClient.getUserId()
    }
    /**
     * Fetched once here; subclasses inflate their bubble layouts with it.
     */
    val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var noMoreData = false
        set(value) {
            field = value
        }
    private var loadMoreCallback: (() -> Unit)? = null

    abstract fun createProviderDelegate(): ProviderDelegate
    override fun getItemCount(): Int = super.getItemCount() + 1

    /**
     * Example with no header, three messages and no footer: row 0 is TYPE_LOADING, and row 2 maps
     * to getItemViewType2(1). With one header and a footer, row 1 is loading and the footer is row
     * 1 + 1 + 3 = 5.
     */
    override fun getItemViewType(i: Int): Int {
        val hasHeader = headerCount() > 0
        //加载item位于Header之后
        if (hasHeader && i == 1 || !hasHeader && i == 0) return TYPE_LOADING
        //判断有没有Footer ，Footer的ViewType应该是最后一个便于查找
        if (footerCount() > 0 && i == headerCount() + 1 + data.size) return TYPE_FOOTER
        //去除Header和加载item后计算ViewType
        return getItemViewType2(i - (headerCount() + 1))
    }
    /**
     * 返回正数View Type
     */
    protected open fun toPositiveViewType(i: Int): Int {
        // Negative view types share a provider with their positive counterpart, so the sign is
        // dropped here before the lookup.
        val viewType = getItemViewType2(i)
        return if (viewType < 0) -viewType else viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The loading row bypasses the base holder creation and gets its own inflated view and
        // holder.
        if (i == TYPE_LOADING) {
            val loadingView = layoutInflater.inflate(
                getLayoutId(i),
                parent,
                false
            )
            return createLoadingViewHolder(
                parent,
                i,
                loadingView
            )
        }
        return super.onCreateViewHolder(parent, i)
    }

    /**
     * Returns the signed view type unchanged as the layout id, so a subclass can still read the
     * sign. It throws when no provider is registered under the absolute value, which means a
     * missing provider fails when the holder is created.
     */
    override fun getLayoutId(i: Int): Int {
        if (i == TYPE_LOADING) {
            return R.layout.item_message_loading
        }
        val viewType = if (i < 0) -i else i
        val provider = getProviderDelegate3().providers[viewType]
        if (provider == null) {
            throw RuntimeException("未注册viewType=$i 的Provider")
        }
        return i
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (getItemViewType(i) == TYPE_LOADING) {
            val onLoadMore = loadMoreCallback
            if (onLoadMore != null) {
                // With noMoreData set or an empty list, the loading row is hidden. Otherwise it is
                // shown and each bind requests more data.
                if (noMoreData || data.size <= 0) {//没有初始化数据 或暂时不需要 loading
                    holder.itemView.visibility = View.GONE
                    holder.itemView

                } else {
                    holder.itemView.visibility = View.VISIBLE
                    onLoadMore() // 回调
                }
            }
            return
        }
        // The base adapter receives a position with the loading row removed.
        super.onBindViewHolder(holder, i - 1)//去除加载item
    }

    override fun bindMessage(holder: BaseBindingViewHolder<out ViewDataBinding>, bean: MessageWrapper, i: Int) {
        val viewType = toPositiveViewType(i)
        getProviderDelegate3().providers[viewType]?.bindItem(holder, bean, i)
    }

    override fun bindChildListeners(inflate: View, holder: BaseBindingViewHolder<*>, i: Int) {
        super.bindChildListeners(inflate, holder, i)
        // Called while the holder is created, so i is the (signed) view type, not a position.
        val viewType = if (i < 0) -i else i
        val provider = getProviderDelegate3().providers[viewType]
        if (provider != null) {//自定义的provider 要处理child click
            // Per-view listeners are attached only when no adapter-wide listener is set and the
            // holder declares ids. Ids whose view is not found are skipped.
            if (onItemChildClickListener == null && holder.getChildClickIds().isNotEmpty()) {
                for (id in holder.getChildClickIds()) {
                    inflate.findViewById<View>(id.toInt())?.let { childView ->
                        childView.setOnClickListener { onChildClick(it, holder) }
                    }
                }
            }
            if (onItemChildLongClickListener == null && holder.getChildLongClickIds().isNotEmpty()) {
                for (id in holder.getChildLongClickIds()) {
                    inflate.findViewById<View>(id.toInt())?.setOnLongClickListener { childView ->
                        onChildLongClick(childView, holder)
                    }
                }
            }
        }
    }

    override fun onChildClick(view: View, holder: BaseBindingViewHolder<*>) {
        // The index comes from the shifted holder position, so data[i] is the clicked message. The
        // provider handles the click before the base listener does.
        val i = getHolderPosition(holder)
        val viewType = toPositiveViewType(i)
        getProviderDelegate3().providers[viewType]?.onClick(view, holder, data[i], i)
        super.onChildClick(view, holder)
    }

    override fun onChildLongClick(view: View, holder: BaseBindingViewHolder<*>): Boolean {
        val i = getHolderPosition(holder)
        val viewType = toPositiveViewType(i)
        // The provider is notified first. The Boolean result comes from the base dispatch, not
        // from the provider.
        getProviderDelegate3().providers[viewType]?.onItemLongClick(view, holder, data[i], i)
        return super.dispatchChildLongClick(view, holder)
    }

    override fun getHolderPosition(holder: BaseBindingViewHolder<*>): Int {
        // Removes the loading row so the position lines up with data.
        return super.getHolderPosition(holder) - 1
    }

    protected fun getProviderDelegate3(): ProviderDelegate {
        return providerDelegate
    }

    companion object {
        /**
         * TYPE_FOOTER is negative, so a footer can only match through getItemViewType and not
         * through the provider lookup.
         */
        private const val TYPE_LOADING = 100
        private const val TYPE_FOOTER = -101
    }
}
