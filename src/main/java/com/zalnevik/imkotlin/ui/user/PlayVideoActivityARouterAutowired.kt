/*
 * Copies the AR_BUNDLE_PLAY_URL and AR_BUNDLE_IS_LOCAL_URL intent extras into PlayVideoActivity's
 * playUrl and isLocalUrl. A missing extra leaves the field's current value, which is "" or false.
 */
package com.zalnevik.imkotlin.ui.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlayVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PlayVideoActivity
        substitute.playUrl = substitute.intent.getStringExtra(("AR_BUNDLE_PLAY_URL")) ?: substitute.playUrl
        substitute.isLocalUrl = substitute.intent.getBooleanExtra(("AR_BUNDLE_IS_LOCAL_URL"), substitute.isLocalUrl)
    }
}
