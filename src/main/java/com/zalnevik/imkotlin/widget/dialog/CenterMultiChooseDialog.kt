/*
 * Centered dialog that reacts to a picked string. onItemClick passes the index and text to the
 * callback, if one is set, and then dismisses the dialog.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalnevik.framework.refreshlayout.adapter.BaseAdapter
import com.zalnevik.framework.refreshlayout.adapter.BaseViewHolder
import com.zalnevik.imkotlin.R

class CenterMultiChooseDialog protected constructor(context: Context) : ModifyBaseDialog(context), BaseAdapter.OnItemClickListener<String> {

    private var callback : ((Int,String)->Unit)? = null

    override fun onItemClick(view: View, adapter: BaseAdapter<String>, bean: String, i: Int) {
        callback?.invoke(i,bean)
        dismiss()
    }

    /**
     * Each row shows its string in that row's tv_item view.
     */
    class CenterMultiChooseAdapter protected constructor() : BaseAdapter<String>(0, null) {
        override fun bindItem(holder: BaseViewHolder, bean: String, i: Int) {
            val tvChoose = holder.itemView.findViewById<TextView>(R.id.tv_item)
            tvChoose.text = bean
        }
    }
}
