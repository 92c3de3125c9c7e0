/*
 * Injects route parameters into ChatTagActivity. inject looks up ARouter's SerializationService,
 * then copies the boolean extra AR_BUNDLE_FROM_EDIT into fromEdit, keeping its current value when
 * the intent lacks that extra.
 */
package com.zalnevik.imkotlin.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatTagActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(
                SerializationService::class.java)
        val activity = target as ChatTagActivity
        activity.fromEdit = activity.intent.getBooleanExtra("AR_BUNDLE_FROM_EDIT", activity.fromEdit)
    }

}
