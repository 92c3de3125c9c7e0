/*
 * Copies the "AR_BUNDLE_USER_UIN" long extra from the activity's intent into
 * ChatIntroceActivity.userUin. The field's current value is the default, so a missing extra leaves
 * it unchanged.
 */
package com.zalnevik.imkotlin.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `ChatIntroceActivity$$ARouter$$Autowired` : ISyringe {


    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type makes this cast throw a ClassCastException.
        val substitute = target as ChatIntroceActivity

        substitute.userUin = substitute.intent.getLongExtra("AR_BUNDLE_USER_UIN", substitute.userUin)

    }
}
