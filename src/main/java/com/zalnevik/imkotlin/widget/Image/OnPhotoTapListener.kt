package com.zalnevik.imkotlin.widget.Image

import android.view.View

/**
 * A single tap on a [PhotoView]: x and y are where it fell, as fractions (0..1) of the view.
 */
interface OnPhotoTapListener {
    fun onPhotoTap(view: View, x: Float, y: Float)
}
