package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [GroupDetailLargeActivity]'s @Autowired fields from its intent; ARouter finds this class by the target's name
 * plus "$$ARouter$$Autowired". An absent extra keeps the field's current value.
 */
class `GroupDetailLargeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GroupDetailLargeActivity
        substitute.chatId = substitute.intent.getLongExtra("AR_BUNDLE_CHAT_ID", substitute.chatId)
        substitute.userUin = substitute.intent.getStringExtra("AR_BUNDLE_USER_UIN") ?: substitute.userUin
    }
}
