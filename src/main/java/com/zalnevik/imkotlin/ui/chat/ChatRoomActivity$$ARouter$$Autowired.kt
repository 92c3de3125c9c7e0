/*
 * Fills ChatRoomActivity's routed fields from the extras of the intent that launched it, before
 * the activity reads them.
 */
package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatRoomActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as ChatRoomActivity
        // Each read passes the field's current value as its default, so a missing extra leaves
        // that field unchanged.
        target.userUin = target.intent.getLongExtra("AR_BUNDLE_USER_UIN", target.userUin)
        target.isSender = target.intent.getBooleanExtra("AR_BUNDLE_IS_SENDER", target.isSender)
        target.audioPreContent = target.intent.getStringExtra("AR_BUNDLE_AUDIO_PRECONTENT") ?: target.audioPreContent

    }
}
