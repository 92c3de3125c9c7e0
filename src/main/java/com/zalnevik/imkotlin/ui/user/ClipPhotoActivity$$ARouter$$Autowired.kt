package com.zalnevik.imkotlin.ui.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [ClipPhotoActivity]'s @Autowired fields from its intent; ARouter finds this class by the target's name
 * plus "$$ARouter$$Autowired". An absent extra keeps the field's current value.
 */
class `ClipPhotoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClipPhotoActivity
        substitute.clipPath = substitute.intent.getStringExtra("bundle_clip_path") ?: substitute.clipPath
    }
}
