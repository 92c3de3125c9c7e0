/*
 * Injects navigation arguments into a GreetStringActivity when its initData asks ARouter to inject
 * it.
 */
package com.zalnevik.imkotlin.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills GreetStringActivity.userUin from the "AR_BUNDLE_USER_UIN" intent extra.
class `GreetStringActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The unchecked cast throws for any other target type.
        val mTarget = target as GreetStringActivity
        // The field's current value is the default, so without the extra userUin stays 0 and the
        // activity finishes itself.
        mTarget.userUin = mTarget.intent.getLongExtra("AR_BUNDLE_USER_UIN", mTarget.userUin)
    }
}
