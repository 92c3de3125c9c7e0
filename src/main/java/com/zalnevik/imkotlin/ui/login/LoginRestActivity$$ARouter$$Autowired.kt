package com.zalnevik.imkotlin.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [LoginRestActivity]'s @Autowired fields from its intent; ARouter finds this class by the target's name
 * plus "$$ARouter$$Autowired". An absent extra keeps the field's current value.
 */
class `LoginRestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginRestActivity
        substitute.businessId = substitute.intent.getLongExtra("AR_BUNDLE_BUSINESSID", substitute.businessId)
        substitute.num = substitute.intent.getStringExtra("AR_BUNDLE_NUM") ?: substitute.num
        substitute.langCode = substitute.intent.getStringExtra("AR_BUNDLE_LANGCODE") ?: substitute.langCode
        substitute.canPhoneModify = substitute.intent.getBooleanExtra("AR_BUNDLE_CAN_PHONE_MODIFY", substitute.canPhoneModify)
    }
}
