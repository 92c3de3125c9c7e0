/*
 * Binds NoteBean items into chat_detail_note_item_layout rows by giving each whole bean to the
 * row's layout data variable, so what appears comes from the layout's binding expressions.
 * bindItem only forwards to bindNote.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.NoteBean
import com.zalnevik.imkotlin.databinding.NoteItemBinding

/**
 * The optional listener and any clickIDs go straight to the base adapter; with none given, the
 * listener is null and the id list is empty.
 */
class ChatDetailNoteAdapter(context: Context, listener: BaseBindingAdapter.OnItemClickListener<NoteBean>? = null, vararg clickIDs: Int) : BaseBindingAdapter<NoteBean, NoteItemBinding>(context, R.layout.chat_detail_note_item_layout, onItemClickListener = listener, clickIDs = *clickIDs) {

    private val context: Context = context

    override fun bindItem(holder: BaseBindingViewHolder<NoteItemBinding>, bean: NoteBean, i: Int) {
        bindNote(holder as BaseBindingViewHolder<NoteItemBinding>, bean as NoteBean, i)
    }

    fun bindNote(holder: BaseBindingViewHolder<NoteItemBinding>, bean: NoteBean, i: Int) {
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }
}
