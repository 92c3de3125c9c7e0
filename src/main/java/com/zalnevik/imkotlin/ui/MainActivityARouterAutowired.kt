/*
 * Reads two string extras of MainActivity's launch intent, "chat_id" and the wake-up bundle key,
 * into its chatId and wakeParams fields when injection runs.
 */
package com.zalnevik.imkotlin.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the chat to open (from a notification) and the wake-up parameters into [MainActivity].
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MainActivity, or the cast throws; a missing extra leaves its field
        // null.
        val substitute = target as MainActivity
        substitute.chatId = substitute.intent.getStringExtra("chat_id")
        substitute.wakeParams = substitute.intent.getStringExtra("AR_BUNDLE_FROM_WAKE_UP")
    }
}
