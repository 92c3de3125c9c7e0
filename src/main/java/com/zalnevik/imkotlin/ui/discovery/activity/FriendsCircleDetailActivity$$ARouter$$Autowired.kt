/*
 * Fills the activity's friendCircleId and noticeId from int extras of its launching intent; inject
 * casts the target, so any other type throws ClassCastException.
 */
package com.zalnevik.imkotlin.ui.discovery.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras into the activity's fields; ARouter finds this class by its name.
 */
public class `FriendsCircleDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FriendsCircleDetailActivity
    // The field's current value is the default, so a missing extra leaves friendCircleId at -1 and
    // noticeId at 0.
    substitute.friendCircleId = substitute.getIntent().getIntExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", substitute.friendCircleId)
    substitute.noticeId = substitute.getIntent().getIntExtra("AR_BUNDLE_NOTICE_ID", substitute.noticeId)
  }
}
