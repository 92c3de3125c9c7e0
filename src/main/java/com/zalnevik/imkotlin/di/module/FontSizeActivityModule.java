/*
 * Registers FontSizeActivity with dagger-android. An injector lookup keyed by
 * FontSizeActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.FontSizeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FontSizeActivityModule.Subcomponent.class)
public abstract class FontSizeActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(FontSizeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindFontSizeActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<FontSizeActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FontSizeActivity> {
    }
  }
}
