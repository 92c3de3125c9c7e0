/*
 * Shows the pictures of one post. Tapping a card opens the image viewer route with every picture's
 * big-file name joined by semicolons, plus the tapped position, and then tells the optional
 * listener. The adapter's data is read when the card is tapped, not when it is bound, so the
 * joined string reflects the list as it is at the time of the tap.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.PictureBean
import com.zalnevik.imkotlin.databinding.PictureItemBinding
import com.zalnevik.imkotlin.ui.discovery.PictureClickListener

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter
 * FileName:ImgItemAdapter
 * 说明: 单个图片列表显示
 */
class ImgItemAdapter(private val context: Context, val listener: PictureClickListener? = null) : BaseBindingAdapter<PictureBean, PictureItemBinding>(context, R.layout.user_img_item_layout) {

    override fun bindItem(holder: BaseBindingViewHolder<PictureItemBinding>, bean: PictureBean, position: Int) {
        holder.binding.cardView.setOnClickListener {
            var bigImgs = ""

            // Big names a, b and c join to "a;b;c". Only the first entry is written without a
            // leading separator.
            for ((i, m) in data.withIndex()) {
                val m = m as PictureBean

                if(i == 0){
                    bigImgs = m.bigFileName
                }else{
                    bigImgs += ";${m.bigFileName}"
                }
            }
            ARouter.getInstance()
                    .build("/friend_circle/image")
                    .withString("AR_BUNDLE_IMG_LIST", bigImgs)
                    .withInt("AR_BUNDLE_IMG", position)
                    .navigation()
            listener?.onPictureClick(bean, position)


        }

        // 16: 布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }

}
