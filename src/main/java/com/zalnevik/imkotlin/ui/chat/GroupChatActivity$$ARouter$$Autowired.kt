package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injector called by ARouter.inject() to copy intent extras into the activity.
 */
class `GroupChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetParameter = `object` as GroupChatActivity

        // Null when the extra is missing.
        targetParameter.chatId = targetParameter.intent.getStringExtra("chat_id")

        // Falls back to "" when absent.
        targetParameter.nickname = targetParameter.intent.getStringExtra("AR_BUNDLE_NICKNAME")?: ""
    }
}
