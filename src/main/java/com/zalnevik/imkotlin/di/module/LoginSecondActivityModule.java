/*
 * Registers LoginSecondActivity with dagger-android. An injector lookup keyed by
 * LoginSecondActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LoginSecondActivityModule.Subcomponent.class)
public abstract class LoginSecondActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(LoginSecondActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindLoginSecondActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<LoginSecondActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginSecondActivity> {
    }
  }
}
