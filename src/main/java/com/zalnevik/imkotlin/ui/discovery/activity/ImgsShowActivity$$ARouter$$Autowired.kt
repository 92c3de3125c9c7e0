package com.zalnevik.imkotlin.ui.discovery.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [ImgsShowActivity]'s @Autowired fields from its intent; ARouter finds this class by the target's name
 * plus "$$ARouter$$Autowired". An absent extra keeps the field's current value.
 */
class `ImgsShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ImgsShowActivity
        substitute.position = substitute.intent.getIntExtra("AR_BUNDLE_IMG", substitute.position)
        substitute.imageList = substitute.intent.getStringExtra("AR_BUNDLE_IMG_LIST") ?: substitute.imageList
    }
}
