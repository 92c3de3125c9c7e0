/*
 * Lets a dispatching AndroidInjector find ConfirmBgActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ConfirmBgActivityModule.Subcomponent.class)
public abstract class ConfirmBgActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ConfirmBgActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindConfirmBgActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ConfirmBgActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConfirmBgActivity> {
    }
  }
}
