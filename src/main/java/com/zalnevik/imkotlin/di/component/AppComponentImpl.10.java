package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.FragmentInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModelFactory;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.ContactViewModel_Factory;
import com.zalnevik.imkotlin.core.vm.ConversationViewModel;
import com.zalnevik.imkotlin.core.vm.ConversationViewModel_Factory;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatRoomActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GreetStringActivityModule;
import com.zalnevik.imkotlin.di.module.MainActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.di.module.main.AddressListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.DiscoveryFragmentModule;
import com.zalnevik.imkotlin.di.module.main.FriendCircleFragmentModule;
import com.zalnevik.imkotlin.di.module.main.FriendListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.GroupListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.MessageFragmentModule;
import com.zalnevik.imkotlin.di.module.main.MineFragmentModule;
import com.zalnevik.imkotlin.di.module.main.SquareListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.VisitorListFragmentModule;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import com.zalnevik.imkotlin.ui.contactList.FriendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GroupListFragment;
import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel_Factory;
import com.zalnevik.imkotlin.ui.discovery.SquareListFragment;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.main.MainViewModel;
import com.zalnevik.imkotlin.ui.main.MainViewModelFactory;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModel;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.MessageFragment;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.MessageViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.MessageViewModelFactory;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModelFactory;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;
import com.zalnevik.imkotlin.ui.welcome.WelcomeViewModel;
import com.zalnevik.imkotlin.ui.welcome.WelcomeViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

// Dagger component of the application: builders and subcomponents that inject the activities and fragments.
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Builder provider for the WelcomeActivity subcomponent. It is held once at application level.
   */
  private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivitySubcomponentBuilderProvider;

  /**
   * Every subcomponent's initialize reads this field when it is constructed. It must be assigned
   * before any subcomponent builder's build() runs.
   */
  private Provider<Application> application;

  /**
   * Passed to the view-model factories whose create takes two arguments. Factories that take only
   * the application never see it.
   */
  private Provider<SocialApi> dataRepositoryProvider;

  /**
   * Shared by every MainActivity fragment map under the AppViewModel key.
   * WelcomeActivitySubcomponentImpl does not use it, because its own field of the same name
   * shadows this one.
   */
  private AppViewModelFactory appViewModel;

  /**
   * Queried with get() on every injection, so each activity or fragment asks it again rather than
   * reusing an earlier result.
   */
  private Provider<ViewModelProvider> viewModelProvider;

  /**
   * Collects the activity to inject. build() refuses to run until seedInstance has received a
   * non-null activity.
   */
  private final class GreetStringActivitySubcomponentBuilder
      extends GreetStringActivityModule.Subcomponent.Builder {
    private GreetStringActivity seedInstance;

    @Override
    public void seedInstance(GreetStringActivity instance) {
      // checkNotNull throws NullPointerException on null, so a null activity fails here rather
      // than in build(). Calling this twice keeps only the last activity.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public GreetStringActivityModule.Subcomponent build() {
      // Reached only when seedInstance was never called. The message carries the canonical class
      // name of the missing type.
      if (seedInstance == null) {
        throw new IllegalStateException(
            GreetStringActivity.class.getCanonicalName() + " must be set");
      }
      // Each build() call yields a new subcomponent; nothing is cached in the builder.
      return new GreetStringActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seed rules as the GreetStringActivity builder: null is rejected on seeding, and a missing
   * seed is rejected on build().
   */
  private final class ChatRoomActivitySubcomponentBuilder
      extends ChatRoomActivityModule.Subcomponent.Builder {
    private ChatRoomActivity seedInstance;

    @Override
    public void seedInstance(ChatRoomActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ChatRoomActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChatRoomActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatRoomActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seed rules as the other activity builders.
   */
  private final class FontSizeActivitySubcomponentBuilder
      extends FontSizeActivityModule.Subcomponent.Builder {
    private FontSizeActivity seedInstance;

    @Override
    public void seedInstance(FontSizeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FontSizeActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FontSizeActivity.class.getCanonicalName() + " must be set");
      }
      return new FontSizeActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seed rules as the other activity builders.
   */
  private final class ChatBackGroundActivitySubcomponentBuilder
      extends ChatBackGroundActivityModule.Subcomponent.Builder {
    private ChatBackGroundActivity seedInstance;

    @Override
    public void seedInstance(ChatBackGroundActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ChatBackGroundActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChatBackGroundActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatBackGroundActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seed rules as the other activity builders.
   */
  private final class FriendsCircleActivitySubcomponentBuilder
      extends FriendsCircleActivityModule.Subcomponent.Builder {
    private FriendsCircleActivity seedInstance;

    @Override
    public void seedInstance(FriendsCircleActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FriendsCircleActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FriendsCircleActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsCircleSubcomponentImpl(this);
    }
  }

  /**
   * Same seed rules as the other activity builders.
   */
  private final class AddFriendSubcomponentBuilder
      extends AddFriendActivityModule.Subcomponent.Builder {
    private AddFriendActivity seedInstance;

    @Override
    public void seedInstance(AddFriendActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AddFriendActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendSubcomponentImpl(this);
    }
  }

  /**
   * Parent of the main-screen fragment subcomponents. Its mainViewModel field is placed into every
   * fragment's map under the MainViewModel key.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.Subcomponent {
    private Provider<DiscoveryFragmentModule.Subcomponent.Builder> discoveryFragmentSubcomponentBuilderProvider;

    private Provider<MineFragmentModule.Subcomponent.Builder> mineFragmentSubcomponentBuilderProvider;

    /**
     * Read by each nested fragment subcomponent through MainActivitySubcomponentImpl.this, so all
     * of them share this one instance.
     */
    private MainViewModelFactory mainViewModel;

    /**
     * Nested inside the MainActivity subcomponent, so its map can reach both the app-level
     * AppViewModel factory and the activity-level MainViewModel factory.
     */
    private final class SquareListFragmentSubcomponentImpl
        implements SquareListFragmentModule.Subcomponent {
      /**
       * Created once in initialize and reused by every map built later by this subcomponent.
       */
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private SquareListFragmentSubcomponentImpl(SquareListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * The raw Provider casts are needed because Java generics are invariant: a provider of one
       * concrete view model is not a Provider<ViewModel>. The casts also hide any mismatch between
       * a key class and what its provider yields, so the compiler cannot catch a wrong pairing.
       */
      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized for the three put calls below. Keep the count in step when an entry is added or
        // removed.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(PersonalFragmentViewModel.class, (Provider) personalFragmentViewModel)
            .build();
      }

      /**
       * Builds a new map and a new ViewModelFactory on every call. The providers inside are the
       * same field instances each time.
       */
      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      /**
       * Reads the outer application and dataRepositoryProvider fields at construction time, so
       * those must already be set.
       */
      private void initialize(SquareListFragmentSubcomponentBuilder builder) {
        this.personalFragmentViewModel = PersonalFragmentViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(SquareListFragment fragment) {
        injectSquareListFragment(fragment);
      }

      /**
       * The view model comes from viewModelProvider.get(), not from the map just handed to the
       * fragment.
       */
      private SquareListFragment injectSquareListFragment(SquareListFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class SquareListFragmentSubcomponentBuilder
        extends SquareListFragmentModule.Subcomponent.Builder {
      private SquareListFragment seedInstance;

      @Override
      public void seedInstance(SquareListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public SquareListFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SquareListFragment.class.getCanonicalName() + " must be set");
        }
        return new SquareListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same three map entries as SquareListFragmentSubcomponentImpl, but with its own
     * PersonalFragmentViewModelFactory instance. The two are not shared.
     */
    private final class FriendCircleFragmentSubcomponentImpl
        implements FriendCircleFragmentModule.Subcomponent {
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private FriendCircleFragmentSubcomponentImpl(FriendCircleFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Three entries: the two parent entries plus PersonalFragmentViewModel.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(PersonalFragmentViewModel.class, (Provider) personalFragmentViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(FriendCircleFragmentSubcomponentBuilder builder) {
        this.personalFragmentViewModel = PersonalFragmentViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(FriendCircleFragment fragment) {
        injectFriendCircleFragment(fragment);
      }

      /**
       * A fresh ViewModelFactory is created per injected fragment, while viewModelProvider is
       * queried again each time.
       */
      private FriendCircleFragment injectFriendCircleFragment(FriendCircleFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class FriendCircleFragmentSubcomponentBuilder
        extends FriendCircleFragmentModule.Subcomponent.Builder {
      private FriendCircleFragment seedInstance;

      @Override
      public void seedInstance(FriendCircleFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FriendCircleFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FriendCircleFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendCircleFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same factory set as the FriendList and AddressList subcomponents. Each of the three creates
     * its own instances, so nothing is shared between them.
     */
    private final class VisitorListFragmentSubcomponentImpl
        implements VisitorListFragmentModule.Subcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private VisitorListFragmentSubcomponentImpl(VisitorListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Five put calls, matching newMapBuilder(5): two parent entries plus three of this
        // fragment's own.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(AddressListViewModel.class, (Provider) addressListViewModel)
            .put(ContactViewModel.class, (Provider) contactViewModel)
            .put(VisitorViewModel.class, (Provider) visitorViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      /**
       * ContactViewModel_Factory takes only the application. The other two factories also take the
       * SocialApi provider.
       */
      private void initialize(VisitorListFragmentSubcomponentBuilder builder) {
        this.addressListViewModel = AddressListViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
        this.contactViewModel = ContactViewModel_Factory.create(AppComponentImpl.this.application);
        this.visitorViewModel = VisitorViewModel_Factory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(VisitorListFragment fragment) {
        injectVisitorListFragment(fragment);
      }

      private VisitorListFragment injectVisitorListFragment(VisitorListFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class VisitorListFragmentSubcomponentBuilder
        extends VisitorListFragmentModule.Subcomponent.Builder {
      private VisitorListFragment seedInstance;

      @Override
      public void seedInstance(VisitorListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public VisitorListFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              VisitorListFragment.class.getCanonicalName() + " must be set");
        }
        return new VisitorListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Adds only GroupListViewModel to the two parent entries, which is why the map size is 3.
     */
    private final class GroupListFragmentSubcomponentImpl
        implements GroupListFragmentModule.Subcomponent {
      private GroupListViewModel_Factory groupListViewModel;

      private GroupListFragmentSubcomponentImpl(GroupListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(GroupListViewModel.class, (Provider) groupListViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(GroupListFragmentSubcomponentBuilder builder) {
        // GroupListViewModel_Factory takes only the application, not the SocialApi provider.
        this.groupListViewModel = GroupListViewModel_Factory.create(AppComponentImpl.this.application);
      }

      @Override
      public void inject(GroupListFragment fragment) {
        injectGroupListFragment(fragment);
      }

      private GroupListFragment injectGroupListFragment(GroupListFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class GroupListFragmentSubcomponentBuilder
        extends GroupListFragmentModule.Subcomponent.Builder {
      private GroupListFragment seedInstance;

      @Override
      public void seedInstance(GroupListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public GroupListFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GroupListFragment.class.getCanonicalName() + " must be set");
        }
        return new GroupListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same bindings as the VisitorList subcomponent, created again for this fragment.
     */
    private final class FriendListFragmentSubcomponentImpl
        implements FriendListFragmentModule.Subcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Five entries, the same keys as the VisitorList and AddressList maps.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(AddressListViewModel.class, (Provider) addressListViewModel)
            .put(ContactViewModel.class, (Provider) contactViewModel)
            .put(VisitorViewModel.class, (Provider) visitorViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(FriendListFragmentSubcomponentBuilder builder) {
        this.addressListViewModel = AddressListViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
        this.contactViewModel = ContactViewModel_Factory.create(AppComponentImpl.this.application);
        this.visitorViewModel = VisitorViewModel_Factory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(FriendListFragment fragment) {
        injectFriendListFragment(fragment);
      }

      private FriendListFragment injectFriendListFragment(FriendListFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class FriendListFragmentSubcomponentBuilder
        extends FriendListFragmentModule.Subcomponent.Builder {
      private FriendListFragment seedInstance;

      @Override
      public void seedInstance(FriendListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FriendListFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FriendListFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same bindings as the VisitorList and FriendList subcomponents, with separate factory
     * instances.
     */
    private final class AddressListFragmentSubcomponentImpl
        implements AddressListFragmentModule.Subcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private AddressListFragmentSubcomponentImpl(AddressListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Five entries. A key added here must also be added to the other two five-entry maps if
        // those fragments need it.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(AddressListViewModel.class, (Provider) addressListViewModel)
            .put(ContactViewModel.class, (Provider) contactViewModel)
            .put(VisitorViewModel.class, (Provider) visitorViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(AddressListFragmentSubcomponentBuilder builder) {
        this.addressListViewModel = AddressListViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
        this.contactViewModel = ContactViewModel_Factory.create(AppComponentImpl.this.application);
        this.visitorViewModel = VisitorViewModel_Factory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(AddressListFragment fragment) {
        injectAddressListFragment(fragment);
      }

      private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class AddressListFragmentSubcomponentBuilder
        extends AddressListFragmentModule.Subcomponent.Builder {
      private AddressListFragment seedInstance;

      @Override
      public void seedInstance(AddressListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public AddressListFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AddressListFragment.class.getCanonicalName() + " must be set");
        }
        return new AddressListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Both factories here take only the application.
     */
    private final class MessageFragmentSubcomponentImpl
        implements MessageFragmentModule.Subcomponent {
      private MessageViewModelFactory messageViewModel;

      private ConversationViewModel_Factory conversationViewModel;

      private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Four entries: the two parent entries plus MessageViewModel and ConversationViewModel.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(MessageViewModel.class, (Provider) messageViewModel)
            .put(ConversationViewModel.class, (Provider) conversationViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      /**
       * Both factories are created once per subcomponent and reused by each later viewModelMap()
       * call.
       */
      private void initialize(MessageFragmentSubcomponentBuilder builder) {
        this.messageViewModel = MessageViewModelFactory.create(AppComponentImpl.this.application);
        this.conversationViewModel = ConversationViewModel_Factory.create(AppComponentImpl.this.application);
      }

      @Override
      public void inject(MessageFragment fragment) {
        injectMessageFragment(fragment);
      }

      private MessageFragment injectMessageFragment(MessageFragment instance) {
        FragmentInjector.setViewModelFactory(
            instance,
            createViewModelFactory());
        FragmentInjector.setViewModel(
            instance,
            AppComponentImpl.this.viewModelProvider.get());
        return instance;
      }
    }

    private final class MessageFragmentSubcomponentBuilder
        extends MessageFragmentModule.Subcomponent.Builder {
      private MessageFragment seedInstance;

      @Override
      public void seedInstance(MessageFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MessageFragmentModule.Subcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MessageFragment.class.getCanonicalName() + " must be set");
        }
        return new MessageFragmentSubcomponentImpl(this);
      }
    }
  }

  /**
   * Same seed rules as the other builders. The subcomponent it builds is the parent of every
   * main-screen fragment subcomponent.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivityModule.Subcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MainActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * Unlike the fragment subcomponents, this one holds its own AppViewModelFactory. Its map
   * therefore uses a per-subcomponent instance, not the application-level one.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements WelcomeActivityModule.Subcomponent {
    /**
     * Shadows AppComponentImpl.appViewModel. Inside this class, an unqualified appViewModel always
     * means this field.
     */
    private AppViewModelFactory appViewModel;

    private WelcomeViewModelFactory welcomeViewModel;

    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Creates both factories once per subcomponent. They are read again each time viewModelMap()
     * runs.
     */
    private void initialize(final WelcomeActivitySubcomponentBuilder builder) {
      this.appViewModel = AppViewModelFactory.create(AppComponentImpl.this.application);

      this.welcomeViewModel = WelcomeViewModelFactory.create(AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Each injection builds new objects: a new fragment injector and a new ViewModelFactory. Only
     * viewModelProvider is shared with other injections.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      MvvmActivityInjector.setFragmentInjector(
          instance,
          fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(
          instance,
          createViewModelFactory());
      MvvmActivityInjector.setViewModel(
          instance,
          AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Two entries only. MainViewModel and the fragment view models have no entry in this map.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) appViewModel).put(WelcomeViewModel.class, (Provider) welcomeViewModel).build();
    }

    /**
     * The map is empty, so this dispatching injector has no fragment factory registered. Injecting
     * a fragment hosted by WelcomeActivity through it finds no binding.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }
  }

  /**
   * Same seed rules as the other activity builders.
   */
  private final class WelcomeActivitySubcomponentBuilder
      extends WelcomeActivityModule.Subcomponent.Builder {
    private WelcomeActivity seedInstance;

    @Override
    public void seedInstance(WelcomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public WelcomeActivityModule.Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }
  }

  /**
   * The only builder for the component. The private constructor leaves its creation to code inside
   * AppComponentImpl.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected immediately. A later call replaces the stored application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Reached only if application(...) was never called. Without it, no subcomponent could
      // obtain an Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
  }
}
