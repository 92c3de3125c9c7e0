/*
 * Lets a dispatching AndroidInjector find LocationDetailActivity by its class and inject it
 * through a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.chat.LocationDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LocationDetailActivityModule.Subcomponent.class)
public abstract class LocationDetailActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(LocationDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindLocationDetailActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<LocationDetailActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationDetailActivity> {
    }
  }
}
