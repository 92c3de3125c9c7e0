/*
 * Maps GroupManageDetailActivity.class to its own subcomponent builder in the activity injector
 * map, so each injected GroupManageDetailActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupManageDetailActivityModule.Subcomponent.class)
public abstract class GroupManageDetailActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(GroupManageDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupManageDetailActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupManageDetailActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupManageDetailActivity> {
    }
  }
}
