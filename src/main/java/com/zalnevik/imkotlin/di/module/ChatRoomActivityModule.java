/*
 * Maps ChatRoomActivity.class to its own subcomponent builder in the activity injector map, so
 * each injected ChatRoomActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatRoomActivityModule.Subcomponent.class)
public abstract class ChatRoomActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(ChatRoomActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChatRoomActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChatRoomActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatRoomActivity> {
    }
  }
}
