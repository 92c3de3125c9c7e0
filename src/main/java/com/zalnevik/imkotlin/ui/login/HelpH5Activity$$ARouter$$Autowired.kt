/*
 * Injects ARouter extras into a HelpH5Activity. inject copies the AR_BUNDLE_HTML_TITLE string
 * extra into htmlTitle and keeps the field's current value when the extra is absent.
 */
package com.zalnevik.imkotlin.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HelpH5Activity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as HelpH5Activity).run {
            // With the extra missing, getStringExtra returns null and the elvis operator keeps the
            // empty default.
            htmlTitle = intent.getStringExtra("AR_BUNDLE_HTML_TITLE") ?: htmlTitle
        }
    }
}
