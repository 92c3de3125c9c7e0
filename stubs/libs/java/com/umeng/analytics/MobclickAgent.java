package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (com.umeng.umsdk:analytics), which a JVM host refuses to load
 * (VerifyError: its bytecode has no stack map frames). Page sessions are reported to the vendor's
 * cloud, which this host doesn't reach, so nothing is recorded.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
