/*
 * Fills a LocationDetailActivity's address from its launching Intent when ARouter calls inject on
 * it.
 */
package com.zalnevik.imkotlin.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.bean.chat.AddressBean

class `LocationDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject gets any other target or null.
        val substitute = target as LocationDetailActivity
        // A missing extra leaves address null.
        substitute.address = substitute.getIntent().getParcelableExtra("AR_BUNDLE_LOCATION") as AddressBean?
    }
}
