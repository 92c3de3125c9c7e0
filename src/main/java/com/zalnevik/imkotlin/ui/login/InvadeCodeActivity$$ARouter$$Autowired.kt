/*
 * Injects ARouter extras into an InvadeCodeActivity. inject reads the AR_BUNDLE_CAN_PHONE_MODIFY
 * boolean into canPhoneModify, using the field's current value as the default, so a missing extra
 * leaves it unchanged.
 */
package com.zalnevik.imkotlin.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InvadeCodeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)

        (target as InvadeCodeActivity).run {
            canPhoneModify = intent.getBooleanExtra("AR_BUNDLE_CAN_PHONE_MODIFY", canPhoneModify)
        }
    }
}
