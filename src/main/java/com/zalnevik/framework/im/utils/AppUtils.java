package com.zalnevik.framework.im.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @ClassName AppUtils
 * @Description The app's version name, "" when the package cannot be read.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
