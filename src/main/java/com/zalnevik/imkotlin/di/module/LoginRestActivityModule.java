/*
 * Maps LoginRestActivity.class to its own subcomponent builder in the activity injector map, so
 * each injected LoginRestActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.LoginRestActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LoginRestActivityModule.Subcomponent.class)
public abstract class LoginRestActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginRestActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindLoginRestActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<LoginRestActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginRestActivity> {
    }
  }
}
