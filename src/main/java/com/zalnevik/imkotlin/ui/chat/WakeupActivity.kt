/*
 * Handles a URI that opens the app. It pulls parameters from the URI with GroupIdUtils and stores
 * them in private shared preferences, or clears the stored value when there are none. It then
 * routes with ARouter and closes itself: with more than one entry in App.activities it opens the
 * group join dialog, otherwise the welcome screen.
 */
package com.zalnevik.imkotlin.ui.chat

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.swipebacklayout.app.SwipeBackActivity
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.widget.qrcode.util.GroupIdUtils

class WakeupActivity : SwipeBackActivity(){
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		val intent = intent
		val uri = intent.data
		// The launching intent must carry data, since the !! throws otherwise.
		val uriParams = GroupIdUtils.parseUriParams(uri!!.toString())
		
		// 将uriParams保存到sharedpreferences
		val sharedPreferences = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
		val sharedPreferencesEditor = sharedPreferences.edit()
		if (uriParams == null) {
			sharedPreferencesEditor.remove("SHARED_IM_ADD_GROUP_PARAMS")
		} else {
			sharedPreferencesEditor.putString("SHARED_IM_ADD_GROUP_PARAMS", uriParams)
		}
		sharedPreferencesEditor.apply()
		Log.d("dev", "WakeupActivity----uriParams: " + uriParams + "----App.activities.size: " + App.activities.size)
		
		if (App.activities.size > 1) {
			ARouter.getInstance().build("/group_manage/group_join_dialog").withString("AR_BUNDLE_QR_CODE", uriParams).navigation()
		} else {
			ARouter.getInstance().build("/welcome/index").withString("AR_BUNDLE_FROM_WAKE_UP", uriParams).navigation()
		}
		finish()
	}
	
}
