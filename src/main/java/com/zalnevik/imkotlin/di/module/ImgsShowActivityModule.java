/*
 * Maps ImgsShowActivity.class to its own subcomponent builder in the activity injector map, so
 * each injected ImgsShowActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ImgsShowActivityModule.Subcomponent.class)
public abstract class ImgsShowActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(ImgsShowActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindImgsShowActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ImgsShowActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImgsShowActivity> {
    }
  }
}
