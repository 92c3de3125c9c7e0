package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.activity.FragmentInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModelFactory;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.ContactViewModel_Factory;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatDetailActivityModule;
import com.zalnevik.imkotlin.di.module.ChatIntroceActivityModule;
import com.zalnevik.imkotlin.di.module.ChatListActivityModule;
import com.zalnevik.imkotlin.di.module.CreateGroupActivityModule;
import com.zalnevik.imkotlin.di.module.CreateGroupNextActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GroupNameEditActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalPageActivityModule;
import com.zalnevik.imkotlin.di.module.ReportActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.di.module.user.PersonalPageFragmentModule;
import com.zalnevik.imkotlin.di.module.user.UserFriendCircleFragmentModule;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.ChatDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.CreateGroupActivity;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.AddFriendViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.AddFriendViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatDetailViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatListViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatListViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupNextViewModule;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupNextViewModuleFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModelFactory;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ChatListActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;
import com.zalnevik.imkotlin.ui.user.PersonalPageActivity;
import com.zalnevik.imkotlin.ui.user.PersonalPageFragment;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root Dagger component. Each subcomponent below is a non-static inner class. It reads
 * application, dataRepositoryProvider, appViewModel and viewModelProvider from this instance
 * through AppComponentImpl.this, so those fields must be assigned before any subcomponent builder
 * is built.
 */
public final class AppComponentImpl implements ApplicationComponent {
  private Provider<GroupNameEditActivityModule.Subcomponent.Builder> aeBuilderProvider;
  private Provider<WelcomeActivityModule.Subcomponent.Builder> bcBuilderProvider;
  private Provider<ChatIntroceActivityModule.Subcomponent.Builder> chatIntroceActivityProvider;

  private AppViewModelFactory appViewModel;
  private Provider<Application> application;
  private Provider<ViewModelProvider> viewModelProvider;
  private Provider<SocialApi> dataRepositoryProvider;

  private final class ReportSubcomponentImpl implements ReportActivityModule.Subcomponent {

    private ReportViewModelFactory reportViewModel;

    private ReportSubcomponentImpl(ReportActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The fragment map is empty, so this activity's fragment injector has no factory for any
     * fragment type. Asking it to inject a fragment finds nothing to dispatch to.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    /**
     * Keys are the ViewModel classes that ViewModelFactory will look up. The raw Provider cast
     * lets a factory typed to one concrete ViewModel sit in a Provider<ViewModel> slot. The 2
     * passed to newMapBuilder is the expected entry count, so keep it equal to the number of put
     * calls when adding a ViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ReportViewModel.class, (Provider) reportViewModel)
          .build();
    }

    /**
     * Each call builds a new ViewModelFactory over a freshly built map. Every injection therefore
     * gets its own factory instance.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * The ViewModel factory receives the component's providers, not resolved instances. The
     * builder argument is not read here.
     */
    private void initialize(final ReportActivitySubcomponentBuilder builder) {
      this.reportViewModel =
          ReportViewModelFactory.create(
              AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(ReportActivity sceneDetailActivity) {
      injectReportActivity(sceneDetailActivity);
    }

    /**
     * Sets the fragment injector, the ViewModel factory and the shared view model, in that order,
     * on the activity instance.
     */
    private ReportActivity injectReportActivity(ReportActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the PersonalPage subcomponent. seedInstance must be called with a non-null
   * activity before build(). A null seed fails at once in checkNotNull, and an unseeded build()
   * throws IllegalStateException. AndroidInjector.Builder's create(instance) performs both calls
   * in that order.
   */
  private final class PersonalPageActivitySubcomponentBuilder
      extends PersonalPageActivityModule.Subcomponent.Builder {

    private PersonalPageActivity activity;

    @Override
    public PersonalPageActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            PersonalPageActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonalPageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PersonalPageActivity personalPageActivity) {
      this.activity = Preconditions.checkNotNull(personalPageActivity);
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null FontSizeActivity is
   * required before build().
   */
  private final class FontSizeActivitySubcomponentBuilder
      extends FontSizeActivityModule.Subcomponent.Builder {

    private FontSizeActivity activity;

    @Override
    public FontSizeActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
      }
      return new FontSizeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FontSizeActivity activitiesActivity) {
      this.activity = Preconditions.checkNotNull(activitiesActivity);
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null FriendsCircleActivity
   * is required before build().
   */
  private final class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder {

    private FriendsCircleActivity activity;

    @Override
    public FriendsCircleActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(FriendsCircleActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsCircleSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendsCircleActivity activitiesActivity) {
      this.activity = Preconditions.checkNotNull(activitiesActivity);
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null AvatarAuditActivity
   * is required before build().
   */
  private final class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder {

    private AvatarAuditActivity activity;

    @Override
    public AvatarAuditActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AvatarAuditActivity.class.getCanonicalName() + " must be set");
      }
      return new AvatarAuditSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AvatarAuditActivity avatarAuditActivity) {
      this.activity = Preconditions.checkNotNull(avatarAuditActivity);
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null AddFriendActivity is
   * required before build().
   */
  private final class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder {

    private AddFriendActivity activity;

    @Override
    public AddFriendActivityModule2.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null
   * ChatBackGroundActivity is required before build().
   */
  private final class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder {

    private ChatBackGroundActivity activity;

    @Override
    public ChatBackGroundActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatBackGroundActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatBackGroundActivity chatBackGroundActivity) {
      this.activity = Preconditions.checkNotNull(chatBackGroundActivity);
    }
  }

  /**
   * Static because it exists before any component instance. build() refuses to run until an
   * Application has been bound.
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;
    @Override
    public ApplicationComponent.Builder application(Application application) {
      // Delegates so that the interface method and bindApplication share one null check and both
      // return this builder for chaining.
      return bindApplication(application);
    }
    @Override
    public ApplicationComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
    public AppComponentBuilder bindApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }


  /**
   * The only activity subcomponent here with a non-empty fragment map. Its two fragment
   * subcomponents are inner classes of it and read its personalViewModel field.
   */
  private final class PersonalPageActivitySubcomponentImpl
      implements PersonalPageActivityModule.Subcomponent {

    private Provider<
        PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
            .PersonalPageFragmentSubcomponentBuilder>
        personalPageFragmentBuilderProvider;

    private Provider<UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.Builder>
        friendCircleFragmentBuilderProvider;

    private PersonalViewModelFactory personalViewModel;

    private PersonalPageActivitySubcomponentImpl(
        PersonalPageActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Only PersonalPageFragment and FriendCircleFragment are registered. Any other fragment hosted
     * by PersonalPageActivity has no injector factory in this map.
     */
    private Map<
            Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        fragmentMap() {

      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
          .put(PersonalPageFragment.class, (Provider) personalPageFragmentBuilderProvider)
          .put(FriendCircleFragment.class, (Provider) friendCircleFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(PersonalViewModel.class, (Provider) personalViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final PersonalPageActivitySubcomponentBuilder builder) {
      // get() returns a new builder on every call. A builder holds one seeded fragment, so each
      // fragment injection gets its own builder and subcomponent.
      this.personalPageFragmentBuilderProvider =
          new Provider<
              PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
                  .PersonalPageFragmentSubcomponentBuilder>() {

            @Override
            public PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
                .PersonalPageFragmentSubcomponentBuilder get() {
              return new PersonalPageFragmentSubcomponentBuilder();
            }
          };

      this.friendCircleFragmentBuilderProvider =
          new Provider<UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.Builder>() {

            @Override
            public UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.Builder get() {
              return new FriendCircleFragmentSubcomponentBuilder();
            }
          };
      // Created once per activity subcomponent. Both fragment subcomponents reuse this same
      // factory through their view model maps.
      this.personalViewModel =
          PersonalViewModelFactory.create(
              AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(PersonalPageActivity personalPageActivity) {
      injectPersonalPageActivity(personalPageActivity);
    }

    private PersonalPageActivity injectPersonalPageActivity(PersonalPageActivity instance) {
      // Uses ActivityInjector, where the other activities here use MvvmActivityInjector.
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ActivityInjector.setViewModel(instance, viewModelProvider.get());
      return instance;
    }

    /**
     * Same seed-then-build contract as the activity builders, but for PersonalPageFragment.
     */
    private final class PersonalPageFragmentSubcomponentBuilder
        extends PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
            .PersonalPageFragmentSubcomponentBuilder {

      private PersonalPageFragment fragment;

      @Override
      public PersonalPageFragmentModule.PersonalPageFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              PersonalPageFragment.class.getCanonicalName() + " must be set");
        }
        return new PersonalPageFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PersonalPageFragment personalPageFragment) {
        this.fragment = Preconditions.checkNotNull(personalPageFragment);
      }
    }

    private final class PersonalPageFragmentSubcomponentImpl
        implements PersonalPageFragmentModule.PersonalPageFragmentSubcomponent {
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private PersonalPageFragmentSubcomponentImpl(
          PersonalPageFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      /**
       * Three entries: the app-wide view model, the enclosing activity's PersonalViewModel
       * factory, and this fragment's own factory. The fragment can therefore obtain both the
       * activity-level and the fragment-level view model.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) appViewModel)
            .put(PersonalViewModel.class, (Provider) personalViewModel)
            .put(PersonalFragmentViewModel.class, (Provider) personalFragmentViewModel)
            .build();
      }

      private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(final PersonalPageFragmentSubcomponentBuilder builder) {
        this.personalFragmentViewModel =
            PersonalFragmentViewModelFactory.create(
                AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(PersonalPageFragment personalPageFragment) {
        injectPersonalPageFragment(personalPageFragment);
      }

      /**
       * Fragments receive only the ViewModel factory and the shared view model. No fragment
       * injector is set on them.
       */
      private PersonalPageFragment injectPersonalPageFragment(PersonalPageFragment instance) {
        FragmentInjector.setViewModelFactory(instance, viewModelFactory());
        FragmentInjector.setViewModel(instance, viewModelProvider.get());
        return instance;
      }
    }

    /**
     * Same seed-then-build contract as the activity builders, but for FriendCircleFragment.
     */
    private final class FriendCircleFragmentSubcomponentBuilder
        extends UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.Builder {

      private FriendCircleFragment fragment;

      @Override
      public UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              FriendCircleFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendCircleFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FriendCircleFragment friendCircleFragment) {
        this.fragment = Preconditions.checkNotNull(friendCircleFragment);
      }
    }

    private final class FriendCircleFragmentSubcomponentImpl
        implements UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent {

      /**
       * Despite the field name, this is a PersonalFragmentViewModelFactory. It is a separate
       * instance from the one in PersonalPageFragmentSubcomponentImpl.
       */
      private PersonalFragmentViewModelFactory friendCircleViewModel;

      private FriendCircleFragmentSubcomponentImpl(
          FriendCircleFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      /**
       * Uses the same PersonalFragmentViewModel key as PersonalPageFragment, but it is backed by
       * this subcomponent's own factory instance.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) appViewModel)
            .put(PersonalViewModel.class, (Provider) personalViewModel)
            .put(PersonalFragmentViewModel.class, (Provider) friendCircleViewModel)
            .build();
      }

      private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(final FriendCircleFragmentSubcomponentBuilder builder) {
        this.friendCircleViewModel =
            PersonalFragmentViewModelFactory.create(
                AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(FriendCircleFragment friendCircleFragment) {
        injectFriendCircleFragment(friendCircleFragment);
      }

      private FriendCircleFragment injectFriendCircleFragment(FriendCircleFragment instance) {
        FragmentInjector.setViewModelFactory(instance, viewModelFactory());
        FragmentInjector.setViewModel(instance, viewModelProvider.get());
        return instance;
      }
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null ChatDetailActivity is
   * required before build().
   */
  private final class ChatDetailSubcomponentBuilder
      extends ChatDetailActivityModule.Subcomponent.Builder {
    private ChatDetailActivity activity;

    @Override
    public ChatDetailActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * One per ChatDetailActivity injection. Its fragment map is empty and its view model map holds
   * two entries.
   */
  private final class ChatDetailSubcomponentImpl implements ChatDetailActivityModule.Subcomponent {

    private ChatDetailViewModelFactory chatDetailViewModel;


    private ChatDetailSubcomponentImpl(ChatDetailSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ChatDetailViewModel.class, (Provider) chatDetailViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final ChatDetailSubcomponentBuilder builder) {
      // Gets both the application provider and the SocialApi provider, like the Report and
      // Personal factories.
      this.chatDetailViewModel = ChatDetailViewModelFactory.create(AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(ChatDetailActivity activitiesActivity) {
      injectChatDetailActivity(activitiesActivity);
    }

    private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance,viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null ChatListActivity is
   * required before build().
   */
  private final class ChatListSubcomponentBuilder
      extends ChatListActivityModule.Subcomponent.Builder {
   private ChatListActivity activity;

    @Override
    public ChatListActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatListActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatListSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatListActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ChatListSubcomponentImpl implements ChatListActivityModule.Subcomponent {

    private ChatListViewModelFactory chatListViewModel;


    private ChatListSubcomponentImpl(ChatListSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ChatListViewModel.class, (Provider) chatListViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final ChatListSubcomponentBuilder builder) {

      // Only the application provider is passed. This factory does not receive
      // dataRepositoryProvider.
      this.chatListViewModel = ChatListViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(ChatListActivity activitiesActivity) {
      injectChatListActivity(activitiesActivity);
    }

    private ChatListActivity injectChatListActivity(ChatListActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance,viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null CreateGroupActivity
   * is required before build().
   */
  private final class CreateGroupBuilder
      extends CreateGroupActivityModule.Subcomponent.Builder {
   private CreateGroupActivity activity;

    @Override
    public CreateGroupActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CreateGroupActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateGroupSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateGroupActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Holds two ViewModel factories, so its map has three entries. ContactViewModel is available
   * only inside this subcomponent.
   */
  private final class CreateGroupSubcomponentImpl implements CreateGroupActivityModule.Subcomponent {

    private CreateGroupViewModelFactory createGroupViewModel;
    private ContactViewModel_Factory contactViewModelFactory;


    private CreateGroupSubcomponentImpl(CreateGroupBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

      // The expected size of 3 matches the three put calls: AppViewModel, CreateGroupViewModel and
      // ContactViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(CreateGroupViewModel.class, (Provider) createGroupViewModel).put(ContactViewModel.class,(Provider)contactViewModelFactory)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final CreateGroupBuilder builder) {

      // Both factories receive only the application provider.
      this.createGroupViewModel = CreateGroupViewModelFactory.create(AppComponentImpl.this.application);
      this.contactViewModelFactory = ContactViewModel_Factory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(CreateGroupActivity activitiesActivity) {
      injectCreateGroupActivity(activitiesActivity);
    }

    private CreateGroupActivity injectCreateGroupActivity(CreateGroupActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance,viewModelProvider.get());
      return instance;
    }


  }

  /**
   * Same seed-then-build contract as the other activity builders: a non-null
   * CreateGroupNextActivity is required before build().
   */
  private final class CreateGroupNextBuilder
      extends CreateGroupNextActivityModule.Subcomponent.Builder {
   private CreateGroupNextActivity activity;

    @Override
    public CreateGroupNextActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CreateGroupNextActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateGroupNextSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateGroupNextActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class CreateGroupNextSubcomponentImpl implements CreateGroupNextActivityModule.Subcomponent {

    private CreateGroupNextViewModuleFactory createGroupNextViewModel;


    private CreateGroupNextSubcomponentImpl(CreateGroupNextBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

      // The key is CreateGroupNextViewModule.class, exactly as named. ViewModelFactory lookups
      // must use that same class.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(CreateGroupNextViewModule.class, (Provider) createGroupNextViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final CreateGroupNextBuilder builder) {

      // Only the application provider is passed to this factory.
      this.createGroupNextViewModel = CreateGroupNextViewModuleFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(CreateGroupNextActivity activitiesActivity) {
      injectCreateGroupNextActivity(activitiesActivity);
    }

    private CreateGroupNextActivity injectCreateGroupNextActivity(CreateGroupNextActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance,viewModelProvider.get());
      return instance;
    }


  }

  /**
   * Subcomponent for AddFriendActivity, built by AddFriendSubcomponentBuilder. Its fragment map is
   * empty and its view model map holds two entries.
   */
  private final class AddFriendSubcomponentImpl implements AddFriendActivityModule2.Subcomponent {

    private AddFriendViewModelFactory addFriendViewModel;


    private AddFriendSubcomponentImpl(AddFriendSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(AddFriendViewModel.class, (Provider) addFriendViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final AddFriendSubcomponentBuilder builder) {

      // Only the application provider is passed. No repository provider is given to this factory.
      this.addFriendViewModel = AddFriendViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(AddFriendActivity activitiesActivity) {
      injectAddFriendActivity(activitiesActivity);
    }

    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance,viewModelProvider.get());
      return instance;
    }

  }
}
