/*
 * Maps AvatarAuditActivity.class to its own subcomponent builder in the activity injector map, so
 * each injected AvatarAuditActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AvatarAuditActivityModule.Subcomponent.class)
public abstract class AvatarAuditActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(AvatarAuditActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAvatarAuditActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<AvatarAuditActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AvatarAuditActivity> {
    }
  }
}
