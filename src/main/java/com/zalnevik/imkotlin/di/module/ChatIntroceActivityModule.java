/*
 * Registers ChatIntroceActivity with dagger-android. An injector lookup keyed by
 * ChatIntroceActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.ChatIntroceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatIntroceActivityModule.Subcomponent.class)
public abstract class ChatIntroceActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ChatIntroceActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChatIntroceActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChatIntroceActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatIntroceActivity> {
    }
  }
}
