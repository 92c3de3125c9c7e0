/*
 * Maps NoticeActivity.class to its own subcomponent builder in the activity injector map, so each
 * injected NoticeActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.discovery.NoticeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NoticeActivityModule.Subcomponent.class)
public abstract class NoticeActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(NoticeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindNoticeActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<NoticeActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NoticeActivity> {
    }
  }
}
