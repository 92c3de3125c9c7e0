/*
 * Registers ChangePwdActivity with dagger-android. An injector lookup keyed by
 * ChangePwdActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChangePwdActivityModule.Subcomponent.class)
public abstract class ChangePwdActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ChangePwdActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChangePwdActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChangePwdActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePwdActivity> {
    }
  }
}
