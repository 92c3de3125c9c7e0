/*
 * Lets a dispatching AndroidInjector find ChatListActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.ChatListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatListActivityModule.Subcomponent.class)
public abstract class ChatListActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(ChatListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindChatListActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<ChatListActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatListActivity> {
    }
  }
}
