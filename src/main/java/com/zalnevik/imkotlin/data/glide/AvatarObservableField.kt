/*
 * Observable string whose getter prefixes any non-null value with "OSS-AL-", the marker
 * OssModelLoader.handles accepts.
 */
package com.zalnevik.imkotlin.data.glide

import android.databinding.ObservableField

class AvatarObservableField @JvmOverloads constructor(value: String? = null) : ObservableField<String>(value) {

    override fun get(): String? {
        var t = super.get()
        if (t != null) {
            t = "OSS-AL-" + t
        }
        return t
    }
}
