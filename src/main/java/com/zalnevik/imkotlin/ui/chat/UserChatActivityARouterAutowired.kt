/*
 * Copies the "chat_id" intent extra into UserChatActivity.chatId when initData calls ARouter
 * inject.
 */
package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `UserChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserChatActivity
        // A missing extra leaves chatId null, so userMessageViewModel later throws on first
        // access.
        substitute.chatId = substitute.intent.getStringExtra("chat_id")
    }
}
