/*
 * Fills GroupManagerAddActivity's chatId and memberNum from its intent's AR_BUNDLE_CHAT_ID long
 * extra and AR_BUNDLE_NUM int extra, each keeping the field's current value (0 unless set earlier)
 * when missing. Any other target type makes the cast throw ClassCastException.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupManagerAddActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as GroupManagerAddActivity
        activity.chatId = activity.intent.getLongExtra("AR_BUNDLE_CHAT_ID", activity.chatId)
        activity.memberNum = activity.intent.getIntExtra("AR_BUNDLE_NUM", activity.memberNum)
    }

}
