/*
 * Lets a dispatching AndroidInjector find ChatBackGroundActivity by its class and inject it
 * through a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatBackGroundActivityModule.Subcomponent.class)
public abstract class ChatBackGroundActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ChatBackGroundActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChatBackGroundActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChatBackGroundActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatBackGroundActivity> {
    }
  }
}
