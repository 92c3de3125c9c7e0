/*
 * Registers GreetActivity with dagger-android. An injector lookup keyed by GreetActivity.class
 * gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.contactList.GreetActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GreetActivityModule.Subcomponent.class)
public abstract class GreetActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GreetActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGreetActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GreetActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GreetActivity> {
    }
  }
}
