/*
 * Fills WelcomeActivity.wakeParams from the launching intent's extras when the activity calls
 * ARouter's inject on itself.
 */
package com.zalnevik.imkotlin.ui.welcome

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the wake-up parameter from the intent into [WelcomeActivity].
 */
class `WelcomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException. A missing extra yields null, which
        // overwrites the field's "" default.
        val substitute = target as WelcomeActivity
        //Bundle
        substitute.wakeParams = substitute.intent.getStringExtra("AR_BUNDLE_FROM_WAKE_UP")
    }
}
