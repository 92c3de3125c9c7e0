/*
 * Copies the chat id from the launch intent into GroupBannedAllActivity when ARouter injection
 * runs on that activity.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupBannedAllActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GroupBannedAllActivity
        // A missing "AR_BUNDLE_CHAT_ID" leaves chatId at its current value, 0 by default.
        substitute.chatId = substitute.intent.getLongExtra("AR_BUNDLE_CHAT_ID", substitute.chatId)
    }
}
