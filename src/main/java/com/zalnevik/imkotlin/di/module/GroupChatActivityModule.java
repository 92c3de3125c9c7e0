/*
 * Registers GroupChatActivity with dagger-android. An injector lookup keyed by
 * GroupChatActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupChatActivityModule.Subcomponent.class)
public abstract class GroupChatActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupChatActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupChatActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupChatActivity> {
    }
  }
}
