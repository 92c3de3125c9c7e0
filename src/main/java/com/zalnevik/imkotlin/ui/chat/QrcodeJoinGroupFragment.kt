/*
 * Inflates the group invite layout and binds the group from the fragment arguments to it. It
 * renders the group's QR code string as a bitmap and opens the group-join route when the
 * join-by-link text is tapped. onCreateView sets groupBean and the three views before it calls
 * loadQrCode and bindLinkClick, which both read those lateinit fields, so neither may be called
 * earlier.
 */
package com.zalnevik.imkotlin.ui.chat

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.databinding.GroupInviteBinding
import com.trello.rxlifecycle2.components.support.RxFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * Shows a group's QR code and a link-based join entry. groupBean comes from the arguments that
 * newInstance sets, so a fragment the system re-creates keeps its group.
 */
class QrcodeJoinGroupFragment : RxFragment() {
    lateinit var groupBean: GroupInfo
    lateinit var mBinding: GroupInviteBinding
    lateinit var ivCode: ImageView
    lateinit var ivHead: ImageView
    lateinit var linkAddText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_join_group_qrcode, container, false
        )
        // Both !! operators throw if the fragment was created without newInstance's arguments, or
        // if those arguments lack the join_group entry.
        groupBean = arguments!!.getParcelable("join_group")!!
        mBinding.setGroupInfo(groupBean)
        ivCode = mBinding.root.findViewById(R.id.ivCode)
        linkAddText = mBinding.root.findViewById(R.id.tvAddGroupByLink)
        ivHead = mBinding.root.findViewById(R.id.ivHead)
        loadQrCode()
        bindLinkClick()
        return mBinding.root
    }

    fun loadQrCode() {
        // With no qrcode, the image view keeps whatever the layout gives it; otherwise the string
        // is encoded as a 400 by 400 pixel bitmap.
        if (groupBean.qrcode != null) {
            var qrBitmap = CodeUtils.createImage(groupBean.qrcode, 400, 400, null)
            ivCode.setImageBitmap(qrBitmap)
        }
    }

    fun bindLinkClick() {
        linkAddText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The join screen receives join_by set to 1 and a fresh GroupInfo built from
                // groupBean's Group conversion, not groupBean itself.
                val groupDb: Group = groupBean.toGroup()
                ARouter.getInstance().build("/group_manage/group_join")
                    .withInt("join_by", 1)
                    .withParcelable("join_group", GroupInfo(groupDb))
                    .navigation()
            }
        })
    }

    companion object {
        /**
         * Puts groupBean in the arguments before the fragment is attached, as onCreateView requires.
         */
        fun newInstance(groupBean: GroupInfo): QrcodeJoinGroupFragment {
            var fragment: QrcodeJoinGroupFragment = QrcodeJoinGroupFragment()
            fragment.also {
                it.arguments = Bundle().apply { putParcelable("join_group", groupBean) }
            }
            return fragment
        }
    }
}
