/*
 * Maps GroupBannedAllActivity.class to its own subcomponent builder in the activity injector map,
 * so each injected GroupBannedAllActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupBannedAllActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupBannedAllActivityModule.Subcomponent.class)
public abstract class GroupBannedAllActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(GroupBannedAllActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupBannedAllActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupBannedAllActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupBannedAllActivity> {
    }
  }
}
