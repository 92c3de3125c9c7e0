package com.zalnevik.imkotlin.data.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The entry point of the generated API for ImGlideModule, as Glide's annotation processor emits
 * it: the same as Glide.with(...), typed as the app's AppRequestManager.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static AppRequestManager with(@NonNull Context context) {
    return (AppRequestManager) Glide.with(context);
  }

  @NonNull
  public static AppRequestManager with(@NonNull Activity activity) {
    return (AppRequestManager) Glide.with(activity);
  }

  @NonNull
  public static AppRequestManager with(@NonNull FragmentActivity activity) {
    return (AppRequestManager) Glide.with(activity);
  }

  @NonNull
  public static AppRequestManager with(@NonNull Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static AppRequestManager with(@NonNull View view) {
    return (AppRequestManager) Glide.with(view);
  }
}
