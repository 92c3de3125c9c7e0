/*
 * Lets a dispatching AndroidInjector find FriendsCircleActivity by its class and inject it through
 * a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FriendsCircleActivityModule.Subcomponent.class)
public abstract class FriendsCircleActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(FriendsCircleActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindFriendsCircleActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<FriendsCircleActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FriendsCircleActivity> {
    }
  }
}
