package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [JoinGroupActivity]'s @Autowired fields from its intent; ARouter finds this class by the target's name
 * plus "$$ARouter$$Autowired". An absent extra keeps the field's current value.
 */
class `JoinGroupActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as JoinGroupActivity
        substitute.groupInfo = substitute.intent.getParcelableExtra<GroupInfo>("join_group") ?: substitute.groupInfo
        substitute.joinBy = substitute.intent.getIntExtra("join_by", substitute.joinBy ?: 0)
    }
}
