/*
 * Registers NotifyActivity with dagger-android. An injector lookup keyed by NotifyActivity.class
 * gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.NotifyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NotifyActivityModule.Subcomponent.class)
public abstract class NotifyActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(NotifyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindNotifyActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<NotifyActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotifyActivity> {
    }
  }
}
