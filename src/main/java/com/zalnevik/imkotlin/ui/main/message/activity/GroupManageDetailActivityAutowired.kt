/*
 * Fills GroupManageDetailActivity.chatId from the launching intent when ARouter injects it; a
 * missing extra leaves the current value, 0 by default.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupManageDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject gets any other object.
        val activity = `object` as GroupManageDetailActivity
        activity.chatId = activity.intent.getLongExtra("AR_BUNDLE_CHAT_ID", activity.chatId)
    }
}
