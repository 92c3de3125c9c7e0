package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnevik.imkotlin.data.glide.ImGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's AppGlideModule as Glide's annotation processor emits it: Glide finds this class by
 * name, runs ImGlideModule through it, and builds every RequestManager with the factory below.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ImGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new ImGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
