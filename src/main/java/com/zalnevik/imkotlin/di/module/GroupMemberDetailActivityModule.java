/*
 * Maps GroupMemberDetailActivity.class to its own subcomponent builder in the activity injector
 * map, so each injected GroupMemberDetailActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupMemberDetailActivityModule.Subcomponent.class)
public abstract class GroupMemberDetailActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(GroupMemberDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupMemberDetailActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupMemberDetailActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupMemberDetailActivity> {
    }
  }
}
