/*
 * Builds a device identifier by appending Build.SERIAL to the ANDROID_ID secure setting.
 */
package com.zalnevik.imkotlin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceIdUtils{
    companion object {
        @SuppressLint("HardwareIds")
        fun getDeviceId(context: Context):String{
            var deviceId: String?
            //AndroidID
            deviceId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // If ANDROID_ID is null, String? plus yields the text "null" followed by the serial.
            deviceId += Build.SERIAL
            return deviceId
        }
    }
}
