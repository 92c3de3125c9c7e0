/*
 * Extensions that preset a Matisse selection. Each applies the shared theme, the Glide image
 * engine and the 0.85 thumbnail scale through wrapper, then adds its own limit and returns the
 * creator for further chaining. supportedMimeTypes stands apart and gives the accepted image and
 * video types as an EnumSet.
 */
package com.zalnevik.imkotlin.extensions

import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.image.GlideImageEngine
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.SelectionCreator

import java.util.EnumSet

fun SelectionCreator.wrapper(): SelectionCreator = this.theme(R.style.Matisse_Zhihu).imageEngine(GlideImageEngine()).thumbnailScale(0.85f)
fun SelectionCreator.applySingleSelect(): SelectionCreator = this.wrapper().maxSelectable(1)
fun SelectionCreator.applyLimit(maxSelectable: Int, countable: Boolean = false): SelectionCreator = this.wrapper().maxSelectable(maxSelectable).countable(countable)
fun SelectionCreator.applyLimitPerType(maxImage: Int, maxVideo: Int, countable: Boolean = false): SelectionCreator = this.wrapper().maxSelectablePerMediaType(maxImage,maxVideo).countable(countable)
fun supportedMimeTypes() = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF,MimeType.BMP,MimeType.WEBP,MimeType.MPEG,MimeType.MP4,MimeType.QUICKTIME,MimeType.THREEGPP,MimeType.THREEGPP2,MimeType.WEBM,MimeType.TS,MimeType.AVI)
