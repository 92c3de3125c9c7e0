/*
 * Copies the AR_BUNDLE_USER_UIN long extra from the intent into PersonalInfoActivity.userUin,
 * keeping its current value when the extra is absent. ARouter's inject(this) call dispatches here.
 */
package com.zalnevik.imkotlin.ui.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PersonalInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a PersonalInfoActivity throws ClassCastException.
        val substitute = target as PersonalInfoActivity
        substitute.userUin = substitute.getIntent().getLongExtra("AR_BUNDLE_USER_UIN", substitute.userUin)

    }
}
