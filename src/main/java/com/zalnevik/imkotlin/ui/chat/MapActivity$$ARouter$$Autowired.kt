/*
 * Copies the AR_BUNDLE_IS_FRIEND_CIRCLE boolean extra from a MapActivity's launching intent into
 * its isFriendCircle field when ARouter injection runs, keeping the field's current value when the
 * extra is absent.
 */
package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as MapActivity
        target.isFriendCircle = target.getIntent().getBooleanExtra(
            "AR_BUNDLE_IS_FRIEND_CIRCLE",
            target.isFriendCircle
        )
    }
}
