/*
 * Callback for a picture tap, which receives the tapped PictureBean (possibly null) and the index
 * of the item currently shown.
 */
package com.zalnevik.imkotlin.ui.discovery

import com.zalnevik.imkotlin.bean.disvovery.PictureBean

interface PictureClickListener {
    fun onPictureClick(pictureBean: PictureBean?, currentShowItemView: Int)
}
