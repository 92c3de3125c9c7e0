/*
 * Copies ChatDetailActivity's routed intent extras into its fields when ARouter.inject is called
 * on the activity.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = target as ChatDetailActivity
        val intent = target.intent
        // A missing extra keeps the current value, which is 0 unless set earlier.
        target.chatId = intent.getLongExtra("AR_BUNDLE_CHAT_ID", target.chatId)
        // Here a missing extra yields null, replacing the field's initial value.
        target.userUin = intent.getStringExtra("AR_BUNDLE_USER_UIN")
    }
}
