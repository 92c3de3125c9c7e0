/*
 * Shows a group's invite link page inside the join pager and wires up its buttons. The group
 * arrives as a parcelable argument set by newInstance, is bound into the layout, and is then
 * reused by the click handlers. The copy button puts the group's qrcode value on the clipboard.
 * The QR code button routes back to the join screen and asks for the QR page.
 */
package com.zalnevik.imkotlin.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.databinding.GroupLinkBinding
import com.trello.rxlifecycle2.components.support.RxFragment

class LinkJoinGroupFragment : RxFragment() {
    /**
     * Read in onCreateView from the arguments that newInstance sets, so a fragment the system
     * re-creates keeps its group.
     */
    lateinit var groupBean: GroupInfo
    lateinit var mBinding: GroupLinkBinding
    lateinit var tvQrLink: TextView
    lateinit var tvCopyLink: TextView
    lateinit var tvCancleLink: TextView
    lateinit var tvQrCode: TextView

    companion object Factory {
        fun newInstance(groupBean: GroupInfo) = LinkJoinGroupFragment().apply {
            arguments = Bundle().apply { putParcelable("join_group", groupBean) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_group_link, container, false)
        // Both !! throw if the fragment was built without newInstance or the parcelable is absent.
        groupBean = arguments!!.getParcelable("join_group")!!
        mBinding.setGroupInfo(groupBean)
        // The four views are looked up by id on the inflated root, so bindClickListeners must run
        // after these assignments or the lateinit fields throw.
        tvQrLink = mBinding.root.findViewById(R.id.tvQrLink)
        tvCopyLink = mBinding.root.findViewById(R.id.tvCopyLink)
        tvCancleLink = mBinding.root.findViewById(R.id.tvCancleLink)
        tvQrCode = mBinding.root.findViewById(R.id.tvQrCode)
        bindClickListeners()
        return mBinding.root
    }

    fun bindClickListeners() {
        tvQrLink.setOnClickListener(QrLinkClickListener)
        tvCopyLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast is non-null, so a fragment with no context throws here instead of
                // skipping the copy.
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the group's qrcode field, with the clip labelled "qrCode".
                val clip = ClipData.newPlainText("qrCode", groupBean.qrcode)
                clipboard.primaryClip = clip
                Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
            }
        })
        tvCancleLink.setOnClickListener(CancelLinkClickListener)

        tvQrCode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The group is converted to Group and back into a new GroupInfo, rather than
                // passing groupBean itself.
                val group: Group = groupBean.toGroup()
                // This routes to JoinGroupActivity's path with join_by 0, which its
                // updateToolbarAndPage maps to the QR code page and the 群二维码名片 title.
                ARouter.getInstance().build("/group_manage/group_join")
                        .withInt("join_by", 0)
                        .withParcelable("join_group", GroupInfo(group))
                        .navigation()
            }
        })
    }

    object QrLinkClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    object CancelLinkClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
