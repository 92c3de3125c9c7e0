/*
 * Lets a dispatching AndroidInjector find PswLoginActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.PswLoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PswLoginActivityModule.Subcomponent.class)
public abstract class PswLoginActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(PswLoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindPswLoginActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<PswLoginActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PswLoginActivity> {
    }
  }
}
