/*
 * Copies the AR_BUNDLE_USER_UIN long extra into ReportActivity.userUin when ARouter injects the
 * activity. If the extra is missing, the current value, 0 by default, stays.
 */
package com.zalnevik.imkotlin.ui.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReportActivity
        substitute.userUin = substitute.intent.getLongExtra(("AR_BUNDLE_USER_UIN"), substitute.userUin)
    }
}
