/*
 * Copies the launching intent's long extra "AR_BUNDLE_CHAT_ID" into
 * `GroupMemberRemoveActivity.chatId`, keeping its current value when the extra is absent; ARouter
 * runs this when the activity calls `inject(this)`.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupMemberRemoveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as GroupMemberRemoveActivity
        target.chatId = target.intent.getLongExtra("AR_BUNDLE_CHAT_ID", target.chatId)
    }
}
