/*
 * Copies the launch intent's extras into CreateGroupActivity's invite fields when ARouter
 * injection runs on that activity.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateGroupActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateGroupActivity
        // getStringExtra gives null for a missing extra, which leaves the activity in create mode.
        substitute.inviteTag = substitute.intent.getStringExtra("AR_BUNDLE_FOR_GROUP_INVITE")
        // Passing the current field as the default keeps 0 when the extra is missing.
        substitute.groupInviteId = substitute.intent.getLongExtra("AR_BUNDLE_GROUP_INVITE_ID", substitute.groupInviteId)
    }
}
