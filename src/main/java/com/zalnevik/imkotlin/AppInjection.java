/*
 * Gives code outside App a way to set App's package-private activityInjector field.
 */
package com.zalnevik.imkotlin;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjection {
    public static void setActivityInjector(App in, DispatchingAndroidInjector<Activity> activityInjector) {
        in.activityInjector = activityInjector;
    }
}
