/*
 * Entry point that gets Glide's request manager for an activity or a view and casts it to
 * AppRequestManager, so callers receive AppRequestBuilder instances without casting.
 */
package com.zalnevik.imkotlin.data.glide;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 *  Glide 管理器
 */
public final class GlideManagers {

    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity fragmentActivity) {
        return (AppRequestManager) Glide.with(fragmentActivity);
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

}
