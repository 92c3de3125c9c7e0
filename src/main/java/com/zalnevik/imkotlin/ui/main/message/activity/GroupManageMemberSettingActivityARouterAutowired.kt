/*
 * Copies the AR_BUNDLE_CHAT_ID long extra from the target's intent into
 * GroupManageMemberSettingActivity.chatId, keeping the field's current value when the extra is
 * absent; any other target type makes the cast throw.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupManageMemberSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as GroupManageMemberSettingActivity
        activity.chatId = activity.intent.getLongExtra("AR_BUNDLE_CHAT_ID", activity.chatId)
    }

}
