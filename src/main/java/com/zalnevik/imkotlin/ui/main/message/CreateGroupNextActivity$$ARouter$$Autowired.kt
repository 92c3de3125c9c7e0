/*
 * Copies the values from the intent that launched CreateGroupNextActivity into its public fields.
 * ARouter calls inject from the activity's initData, before those fields are read.
 */
package com.zalnevik.imkotlin.ui.main.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateGroupNextActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The cast throws ClassCastException if the object passed in is anything other than a
     * CreateGroupNextActivity.
     */
    override fun inject(`object`: Any?) {
        val substitute = `object` as com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        substitute.chatId = substitute.intent.getStringExtra("chat_id")
        substitute.fromGroup = substitute.intent.getStringExtra("AR_BUNDLE_FROM_GROUP")
        substitute.nickname = substitute.intent.getStringExtra("AR_BUNDLE_NICKNAME")
        substitute.imgUrl = substitute.intent.getStringExtra("AR_BUNDLE_IMG")
        // When the extra is absent, the field keeps its current value, which is false by default.
        substitute.isCreateMode = substitute.intent.getBooleanExtra("AR_BUNDLE_CREATE", substitute.isCreateMode)
        // The cast is to a nullable list, so a missing extra leaves selectedUins null.
        substitute.selectedUins = substitute.intent.getSerializableExtra("params_des_uin") as ArrayList<String>?
    }
}
