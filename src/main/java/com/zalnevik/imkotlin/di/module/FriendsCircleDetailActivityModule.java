/*
 * Maps FriendsCircleDetailActivity.class to its own subcomponent builder in the activity injector
 * map, so each injected FriendsCircleDetailActivity gets a subcomponent bound to that one
 * instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FriendsCircleDetailActivityModule.Subcomponent.class)
public abstract class FriendsCircleDetailActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(FriendsCircleDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindFriendsCircleDetailActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<FriendsCircleDetailActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FriendsCircleDetailActivity> {
    }
  }
}
