package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.databinding.ConversationItemBinding
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import java.math.BigDecimal

class ConversationAdapter(context: Context) : BaseBindingAdapter<Conversation, ConversationItemBinding>(context, R.layout.conversation_item_layout), SwipeItemMangerInterface, SwipeAdapterInterface {


    private val context = context
    val itemManager = SwipeItemRecyclerMangerImpl(this)

    override fun bindItem(holder: BaseBindingViewHolder<ConversationItemBinding>, bean: Conversation, position: Int) {
        bindConversation(holder, bean, position)
    }

    override fun closeAllItems() {
        itemManager.closeAllItems()
    }

    // The rest of SwipeItemMangerInterface, handed to itemManager like closeAllItems.
    override fun openItem(position: Int) = itemManager.openItem(position)
    override fun closeItem(position: Int) = itemManager.closeItem(position)
    override fun closeAllExcept(layout: SwipeLayout?) = itemManager.closeAllExcept(layout)
    override fun getOpenItems(): MutableList<Int> = itemManager.openItems
    override fun getOpenLayouts(): MutableList<SwipeLayout> = itemManager.openLayouts
    override fun removeShownLayouts(layout: SwipeLayout?) = itemManager.removeShownLayouts(layout)
    override fun isOpen(position: Int): Boolean = itemManager.isOpen(position)
    override fun getMode(): Attributes.Mode = itemManager.mode
    override fun setMode(mode: Attributes.Mode?) { itemManager.mode = mode }

    fun bindConversation(holder: BaseBindingViewHolder<ConversationItemBinding>, bean: Conversation, i: Int) {

        // Empty content is handled like null, so the emoji conversion only runs on real text.
        if (bean.getContent() != null && bean.getContent() != "") {
            val expressionString = EmojiConversionUtils.getExpressionString(context, bean.getContent())
            holder.binding.tvMsg.setText(expressionString)
        } else {
            //解决复用问题：item只会绑定数据而非创建，复用的item还绑定着之前老的数据，必须手动显式清空数据
            holder.binding.tvMsg.setText("")
        }

        //判断是否有草稿
        val draft = MoClient.clientManager.draftContent[bean.getId()]

        // This runs after the content branch so a non-empty draft replaces the message preview. A
        // null or empty draft leaves the preview as set above.
        if (!draft.isNullOrEmpty()) {
            holder.binding.tvMsg.setText(EmojiConversionUtils.getExpressionString(context, "[草稿]$draft"))
        }

        holder.binding.tvUnreadCount.text = bean.getUnReadCount().toString()

        // Counts above 999 are shown in thousands to one decimal, rounded half up. 1250 gives
        // "1.3k" and 1000 gives "1.0k". A count of 999 stays "999".
        if (bean.getUnReadCount() > 999) {
            val s = BigDecimal(bean.getUnReadCount() / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
            holder.binding.tvUnreadCount.text = "$s" + "k"
        }

        holder.binding.setConversation(bean)
        holder.binding.setSelected(bean.getId() == "100000")

        //侧滑动画
        holder.binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
        // The bottom view is pulled out when the row is dragged from its right edge.
        holder.binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.binding.bottomView)
        holder.addOnClickListener(R.id.imageView, R.id.tv_stick, R.id.tv_delete, R.id.surfaceView)
        itemManager.bindView(holder.itemView, i)

        holder.binding.swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onClose(layout: SwipeLayout?) {
            }

            override fun onStartClose(layout: SwipeLayout?) {
            }

            // This is the only callback here that reaches itemManager. All the other overrides are
            // empty.
            override fun onStartOpen(layout: SwipeLayout?) {
                itemManager.closeAllExcept(layout)
            }

            override fun onOpen(layout: SwipeLayout?) {
            }

            override fun onUpdate(layout: SwipeLayout?, x: Int, y: Int) {
            }

            override fun onHandRelease(layout: SwipeLayout?, x: Float, y: Float) {
            }
        })


    }

    /**
     * Every position returns the same id, since all rows share one layout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipeLayout
    }
}
