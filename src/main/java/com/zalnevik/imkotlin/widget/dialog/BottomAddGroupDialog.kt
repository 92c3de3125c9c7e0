/*
 * Shows a bottom sheet that offers to join a group. The factory stores the cover, name, member
 * count and callback on a new dialog. The views are filled only when the window attaches. The add
 * button runs the callback and then closes the dialog, while cancel only closes it.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.ui.main.message.adapter.AvatarBindingAdapter

class BottomAddGroupDialog(context: Context) : BottomDialog(context) {

    /**
     * Inflated during construction so that init can hand it to setView before the fields are
     * filled.
     */
    private var contentView : View? = View.inflate(context, R.layout.dialog_bottom_add_group_layout, null)

    private var groupCover : String? = null

    private var groupNum : String? = null

    private var groupName : String? = null

    private var callback : (()->Unit)? = null

    init {
        setView(contentView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding here instead of in init matters because create assigns the fields only after the
        // constructor has returned.
        contentView?.let { initView(it) }
    }

    /**
     * 获取视图并且完成绑定
     */
    fun initView(view: View) {
        val cover = view.findViewById<ImageView>(R.id.ivCover)
        val tvName = view.findViewById<TextView>(R.id.tvGroupName)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        val tvAdd = view.findViewById<TextView>(R.id.tvAddGroup)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        //进行消息绑定
        groupCover?.run { AvatarBindingAdapter.loadAvatar(cover,this,true,false,true) }
        tvName.text = groupName
        tvNum.text = "$groupNum"+"个成员"
        tvCancel.setOnClickListener{ dismiss() }
        // The callback runs before dismiss, so it still sees the dialog showing.
        tvAdd.setOnClickListener {
            callback?.invoke()
            dismiss();
        }
    }

    companion object Factory {
        fun create(groupCover : String,groupName : String,groupNum : String,context: Context,callback: ()->Unit) : BottomAddGroupDialog {
            val dialog = BottomAddGroupDialog(context)
            dialog.groupCover = groupCover
            dialog.groupName = groupName
            dialog.groupNum = groupNum
            dialog.callback = callback
            return dialog
        }
    }
}
