/*
 * Registers UserProfileActivity with dagger-android. An injector lookup keyed by
 * UserProfileActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.UserProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UserProfileActivityModule.Subcomponent.class)
public abstract class UserProfileActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(UserProfileActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindUserProfileActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<UserProfileActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserProfileActivity> {
    }
  }
}
