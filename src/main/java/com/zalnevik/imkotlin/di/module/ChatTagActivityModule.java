/*
 * Registers ChatTagActivity with dagger-android. An injector lookup keyed by ChatTagActivity.class
 * gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.ChatTagActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatTagActivityModule.Subcomponent.class)
public abstract class ChatTagActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ChatTagActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChatTagActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChatTagActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatTagActivity> {
    }
  }
}
