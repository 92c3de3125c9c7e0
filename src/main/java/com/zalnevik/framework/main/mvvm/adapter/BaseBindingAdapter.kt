/*
 * Drives a RecyclerView whose rows are header views, then data items bound through DataBinding,
 * then at most one footer. Adapter positions and view types are translated between these three
 * zones. Headers sit at positions 0 to headerCount-1, with types counting down from TYPE_HEADER.
 * Data rows follow, with types from getItemViewType2, and the footer takes the position after the
 * last item. Each data holder is given this adapter when it is created. The click handlers
 * attached then route through onItemClick, onChildClick and their long-press twins, which turn the
 * holder's position back into a data index before calling the adapter's listeners.
 */
package com.zalnevik.framework.main.mvvm.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 带 DataBinding 的 RecyclerView Adapter：条目布局 [layoutId] 的 binding 放在 [BaseBindingViewHolder]
 * 里交给 [bindItem]；可加头部和尾部；条目点击、长按、子控件点击分别回调各自的 listener。
 *
 * @param clickIDs 条目中需要子控件点击回调的 id
 */
abstract class BaseBindingAdapter<T, B : ViewDataBinding>(
    context: Context?,
    @LayoutRes private val layoutId: Int,
    list: ArrayList<T>? = ArrayList(),
    onItemClickListener: OnItemClickListener<T>? = null,
    vararg clickIDs: Int,
    diffComparator: DiffComparator<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val mContext: Context? = context
    /**
     * Child view ids given at construction; bindChildListeners registers them on every data holder
     * as it is created.
     */
    private val clickIds: IntArray = clickIDs

    /** 列表数据 */
    var data: ArrayList<T> = list ?: ArrayList()

    /** The same list as [data]. */
    val items: ArrayList<T> get() = data

    /**
     * Counts data items only, not headers or the footer.
     */
    val dataCount: Int get() = data.size

    /** 添加图片条目所在的位置（没有则为 -1） */
    var addItemPosition = -1

    /**
     * The item click and long-press listeners are checked when a holder is created and again on
     * each event. So a listener set after holders exist gives those holders no handler.
     */
    private var itemClickListener: OnItemClickListener<T>? = onItemClickListener
    private var longClickListener: OnItemLongClickListener<T>? = null
    private var childClickListener: OnItemChildClickListener<T>? = null
    private var childLongClickListener: OnItemChildLongClickListener<T>? = null

    val onItemChildClickListener: OnItemChildClickListener<T>? get() = childClickListener
    val onItemChildLongClickListener: OnItemChildLongClickListener<T>? get() = childLongClickListener

    private val headers = ArrayList<View>()
    private var footer: View? = null

    fun getList(): ArrayList<T> = data

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        itemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener<T>? = itemClickListener

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>?) {
        longClickListener = listener
    }

    fun setOnItemLongClickListeners(listener: OnItemLongClickListener<T>?) = setOnItemLongClickListener(listener)

    fun getOnItemLongClickListener(): OnItemLongClickListener<T>? = longClickListener

    fun setOnItemChildClickListener(listener: OnItemChildClickListener<T>?) {
        childClickListener = listener
    }

    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener<T>?) {
        childLongClickListener = listener
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    // ---------------- 头部、尾部 ----------------

    fun addHeaderView(header: View) {
        // A header already added is ignored, so each view appears at most once.
        if (!headers.contains(header)) {
            headers.add(header)
            // The new header is the last one, at adapter position headers.size - 1, just above the
            // first data item.
            notifyItemInserted(headers.size - 1)
        }
    }

    fun removeHeaderView(header: View) {
        val index = headers.indexOf(header)
        if (index >= 0) {
            headers.removeAt(index)
            // A header's index in the list is also its adapter position, so that index is what is
            // reported removed.
            notifyItemRemoved(index)
        }
    }

    fun setFooterView(view: View?) {
        footer = view
        // A full refresh, since setting the footer may add, remove or replace the last row.
        notifyDataSetChanged()
    }

    fun headerCount(): Int = headers.size

    fun footerCount(): Int = if (footer == null) 0 else 1

    /** 尾部的位置（在最后一个数据条目之后） */
    fun footerPosition(): Int = headerCount() + data.size

    /** 最后一个头部的位置，没有头部时为 -1 */
    fun headerPosition(): Int = headers.size - 1

    /**
     * For example, 2 headers, 5 items and a footer give 8 rows: headers at 0-1, items at 2-6 and
     * the footer at 7.
     */
    override fun getItemCount(): Int = headerCount() + data.size + footerCount()

    override fun getItemViewType(position: Int): Int {
        // Each header gets its own type, TYPE_HEADER minus its index (-1000, -1001 and so on),
        // none of which equals the footer's -101.
        if (position < headerCount()) return TYPE_HEADER - position
        if (footerCount() > 0 && position == headerCount() + data.size) return TYPE_FOOTER
        // Subclasses receive data indexes, not adapter positions.
        return getItemViewType2(position - headerCount())
    }

    /** 数据条目的 viewType，position 为数据下标 */
    open fun getItemViewType2(position: Int): Int = 0

    /** viewType 对应的条目布局 */
    @LayoutRes
    open fun getLayoutId(viewType: Int): Int = layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) return object : RecyclerView.ViewHolder(footer!!) {}
        if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size) {
            // Reverses the type mapping: -1002 gives back headers[2].
            val header = headers[TYPE_HEADER - viewType]
            // A header inflated with no parent has no layout params: as a row it spans the list.
            if (header.layoutParams == null) {
                header.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(header) {}
        }
        // For data rows, the holder gets this adapter first, so the child click handlers
        // registered next can dispatch to it.
        val holder = createBindingViewHolder(parent, viewType)
        holder.adapter = this
        // Handlers are attached once per holder here, not in onBindViewHolder. They look up the
        // item from the holder's position at click time, so a recycled holder reports its current
        // item.
        bindListeners(holder.itemView, holder, viewType)
        bindChildListeners(holder.itemView, holder, viewType)
        return holder
    }

    open fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<ViewDataBinding> {
        // Inflated without attaching (false), since RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false)
        return BaseBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders are plain ViewHolders and have nothing to bind.
        if (holder !is BaseBindingViewHolder<*>) return
        // Shifts past the headers: with 2 headers, position 4 binds data[2].
        onBindViewHolder2(holder, position - headerCount())
    }

    /** 绑定数据条目，position 为数据下标 */
    @Suppress("UNCHECKED_CAST")
    open fun onBindViewHolder2(holder: BaseBindingViewHolder<out ViewDataBinding>, position: Int) {
        val item = data[position]
        // The hooks run in order: before, bind, then after. executePendingBindings then applies
        // the binding's changes at once, so the row is laid out with its data rather than a frame
        // later.
        beforeBindItem(holder, item, position)
        bindItem(holder as BaseBindingViewHolder<B>, item, position)
        afterBindItem(holder, item, position)
        holder.binding.executePendingBindings()
    }

    open fun beforeBindItem(holder: BaseBindingViewHolder<out ViewDataBinding>, item: T, position: Int) {}

    /** 绑定一个条目；默认交给 [convert]（有的 Adapter 用这个名字），子类覆写其中之一 */
    open fun bindItem(holder: BaseBindingViewHolder<B>, bean: T, position: Int) = convert(holder, bean, position)

    open fun convert(holder: BaseBindingViewHolder<*>, bean: T, position: Int) {}

    open fun afterBindItem(holder: BaseBindingViewHolder<out ViewDataBinding>, item: T, position: Int) {}

    // ---------------- 点击 ----------------

    /** 条目点击和长按：只有设置了对应 listener 才绑定 */
    open fun bindListeners(itemView: View, baseBindingHolder: BaseBindingViewHolder<out ViewDataBinding>, viewType: Int) {
        if (itemClickListener != null) itemView.setOnClickListener { v -> onItemClick(v, baseBindingHolder) }
        if (longClickListener != null) itemView.setOnLongClickListener { v -> onItemLongClick(v, baseBindingHolder) }
    }

    /** 构造时给出的子控件 id 在创建 ViewHolder 时注册点击 */
    open fun bindChildListeners(inflate: View, holder: BaseBindingViewHolder<*>, viewType: Int) {
        if (clickIds.isNotEmpty()) holder.addOnClickListener(*clickIds)
    }

    open fun onItemClick(view: View, holder: BaseBindingViewHolder<out ViewDataBinding>) {
        val position = getItemPosition(holder)
        // The range check drops clicks whose holder has no position or is not a data row. With one
        // header, an adapterPosition of -1 (NO_POSITION) gives -2 and is ignored.
        if (position in data.indices) itemClickListener?.onItemClick(view, this, data[position], position)
    }

    open fun onItemLongClick(view: View, holder: BaseBindingViewHolder<out ViewDataBinding>): Boolean = dispatchItemLongClick(view, holder)

    fun dispatchItemLongClick(view: View, holder: BaseBindingViewHolder<*>): Boolean {
        val position = getItemPosition(holder)
        if (position !in data.indices) return false
        // A position outside the data, or no listener, returns false, so the long press is not
        // consumed.
        return longClickListener?.onItemLongClick(view, this, data[position], position) ?: false
    }

    /** 子控件点击：有 OnItemChildClickListener 时回调它，否则交给条目点击 listener */
    open fun onChildClick(view: View, holder: BaseBindingViewHolder<*>) {
        val position = getHolderPosition(holder)
        if (position !in data.indices) return
        val childListener = childClickListener
        if (childListener != null) childListener.onItemChildClick(view, this, data[position], position)
        else itemClickListener?.onItemClick(view, this, data[position], position)
    }

    open fun onChildLongClick(view: View, holder: BaseBindingViewHolder<*>): Boolean = dispatchChildLongClick(view, holder)

    fun dispatchChildLongClick(view: View, holder: BaseBindingViewHolder<*>): Boolean {
        val position = getHolderPosition(holder)
        if (position !in data.indices) return false
        // As for clicks: without an OnItemChildLongClickListener the item's long-click listener hears it.
        return childLongClickListener?.onItemChildLongClick(view, this, data[position], position)
                ?: longClickListener?.onItemLongClick(view, this, data[position], position) ?: false
    }

    /** ViewHolder 对应的数据下标 */
    open fun getHolderPosition(holder: BaseBindingViewHolder<*>): Int = holder.adapterPosition - headerCount()

    /**
     * Returns the same value as getHolderPosition and follows any override of it.
     */
    fun getItemPosition(holder: BaseBindingViewHolder<*>): Int = getHolderPosition(holder)

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, adapter: BaseBindingAdapter<T, *>, bean: T, position: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(view: View, adapter: BaseBindingAdapter<T, *>, bean: T, position: Int): Boolean
    }

    interface OnItemChildClickListener<T> {
        fun onItemChildClick(view: View, adapter: BaseBindingAdapter<T, *>, bean: T, position: Int)
    }

    interface OnItemChildLongClickListener<T> {
        fun onItemChildLongClick(view: View, adapter: BaseBindingAdapter<T, *>, bean: T, position: Int): Boolean
    }

    /** 比较新旧数据是否为同一条目、内容是否相同 */
    interface DiffComparator<T> {
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }

    companion object {
        /**
         * Header types are this value minus the header index. The footer uses -101, and data rows
         * use 0 unless a subclass overrides getItemViewType2.
         */
        private const val TYPE_HEADER = -1000
        private const val TYPE_FOOTER = -101
    }
}
