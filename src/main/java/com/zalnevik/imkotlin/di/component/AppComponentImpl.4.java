package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.ContactViewModel_Factory;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatRoomActivityModule;
import com.zalnevik.imkotlin.di.module.CountryListActicityModule;
import com.zalnevik.imkotlin.di.module.EditFriendCircleActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GroupListActivityModule;
import com.zalnevik.imkotlin.di.module.LocationDetailActivityModule;
import com.zalnevik.imkotlin.di.module.LoginRestActivityModule;
import com.zalnevik.imkotlin.di.module.NewFriendActivityModule;
import com.zalnevik.imkotlin.di.module.NoticeActivityModule;
import com.zalnevik.imkotlin.di.module.NotifyActivityModule;
import com.zalnevik.imkotlin.di.module.SearchContactActivityModule;
import com.zalnevik.imkotlin.di.module.UserChatActivityModule;
import com.zalnevik.imkotlin.di.module.UserEditActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import com.zalnevik.imkotlin.ui.chat.LocationDetailActivity;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel_Factory;
import com.zalnevik.imkotlin.ui.chat.viewmodel.VoiceChatViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.VoiceChatViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.GroupListActivity;
import com.zalnevik.imkotlin.ui.contactList.NewFriendActivity;
import com.zalnevik.imkotlin.ui.contactList.SearchContactActivity;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel_Factory;
import com.zalnevik.imkotlin.ui.discovery.NoticeActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModelFactory;
import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;
import com.zalnevik.imkotlin.ui.login.area.CountryListModel;
import com.zalnevik.imkotlin.ui.login.area.CountryListModelFactory;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModel;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModel;
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. It holds the providers shared by all activities. Each activity type
 * gets a builder, which is seeded and then built, and a subcomponent. On every inject the
 * subcomponent gives the activity three things: a fragment injector, a ViewModelFactory and a view
 * model.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Passed as a Provider, not as an Application value, to every view-model factory below. Each
   * factory reads it only when it produces a view model.
   */
  private Provider<Application> application;

  private Provider<ViewModelProvider> viewModelProvider;

  /**
   * Only the Notice, SearchContact and EditFriendCircle factories receive this provider. The other
   * activities' view models are built from the application alone.
   */
  private Provider<SocialApi> dataRepositoryProvider;

  private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivityBuilderProvider;

  private Provider<LoginRestActivityModule.Subcomponent.Builder> loginRestActivityBuilderProvider;

  private Provider<UserEditActivityModule.Subcomponent.Builder> userEditActivityBuilderProvider;

  /**
   * Registered under the AppViewModel.class key in every activity's view-model map, so all
   * activities share this one entry.
   */
  private AppViewModel2 appViewModel;

  private Provider<UserChatActivityModule.Subcomponent.Builder> userChatActivityBuilderProvider;

  /**
   * Same seed-then-build rule as the other builders here. seedInstance must be called with a
   * non-null activity before build().
   */
  private class FontSizeActivitySubcomponentBuilder extends FontSizeActivityModule.Subcomponent.Builder {
    private FontSizeActivity activity;

    @Override
    public void seedInstance(FontSizeActivity activity) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null activity is
      // rejected here, not later in build().
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public FontSizeActivityModule.Subcomponent build() {
      // Reached only when seedInstance was never called. The field can never hold null after a
      // successful seed.
      if (activity == null) {
        throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
      }
      return new FontSizeActivitySubcomponentImpl(this);
    }
  }

  private class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder {
    private ChatBackGroundActivity activity;

    @Override
    public void seedInstance(ChatBackGroundActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public ChatBackGroundActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatBackGroundActivitySubcomponentImpl(this);
    }
  }

  private class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder {
    private FriendsCircleActivity activity;

    @Override
    public void seedInstance(FriendsCircleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public FriendsCircleActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(FriendsCircleActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsCircleSubcomponentImpl(this);
    }
  }

  private class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder {
    private AvatarAuditActivity activity;

    @Override
    public void seedInstance(AvatarAuditActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AvatarAuditActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AvatarAuditActivity.class.getCanonicalName() + " must be set");
      }
      return new AvatarAuditSubcomponentImpl(this);
    }
  }

  private class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder {
    private AddFriendActivity activity;

    @Override
    public void seedInstance(AddFriendActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AddFriendActivityModule2.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendSubcomponentImpl(this);
    }
  }

  /**
   * Notice view models need both the application and the data repository. Their map has two
   * entries: AppViewModel and NoticeViewModel.
   */
  private final class NoticeActivitySubcomponentImpl implements NoticeActivityModule.Subcomponent {
    private NoticeViewModelFactory noticeViewModel;

    /**
     * initialize runs in the constructor, so the factory field is set before inject can read it
     * through viewModelMap().
     */
    private NoticeActivitySubcomponentImpl(NoticeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NoticeActivitySubcomponentBuilder builder) {

      // The factory is created once per subcomponent instance. It holds the outer providers
      // themselves, not values read at this moment.
      this.noticeViewModel = NoticeViewModelFactory.create(application, dataRepositoryProvider);
    }

    @Override
    public void inject(NoticeActivity activity) {
      injectNoticeActivity(activity);
    }

    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      // Each inject call builds a fresh fragment injector and ViewModelFactory. Two activities
      // injected by the same subcomponent do not share them.
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      // The view model comes from the outer component's viewModelProvider. That provider is shared
      // by every activity subcomponent.
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    /**
     * The map is empty, so no fragment type has a binding. A fragment in this activity that asks
     * this injector to inject it finds nothing to dispatch to.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The count given to newMapBuilder matches the number of put calls below. Raise it together
      // with adding a view model, for example 2 here and 3 in SearchContact. Keys are view-model
      // classes, so putting the same class twice would collide.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NoticeViewModel.class, (Provider) noticeViewModel).build();
    }

    /**
     * Wraps a newly built map on every call, so changes to the factory fields after initialize are
     * seen by later injections.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the Notice subcomponent. build() fails with IllegalStateException unless
   * seedInstance received a non-null NoticeActivity.
   */
  private final class NoticeActivitySubcomponentBuilder extends NoticeActivityModule.Subcomponent.Builder {
    private NoticeActivity activity;

    @Override
    public void seedInstance(NoticeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public NoticeActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NoticeActivity.class.getCanonicalName() + " must be set");
      }
      return new NoticeActivitySubcomponentImpl(this);
    }
  }

  /**
   * The only activity here with two screen-specific view models. It gets AddressListViewModel,
   * which uses the data repository, and ContactViewModel, which uses the application only.
   */
  private final class SearchContactActivitySubcomponentImpl implements SearchContactActivityModule.Subcomponent {
    private AddressListViewModelFactory addressListViewModel;

    private ContactViewModel_Factory contactViewModelFactory;

    private SearchContactActivitySubcomponentImpl(SearchContactActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchContactActivitySubcomponentBuilder builder) {

      this.addressListViewModel = AddressListViewModelFactory.create(application, dataRepositoryProvider);
      // ContactViewModel_Factory takes only the application provider, unlike the address-list
      // factory above.
      this.contactViewModelFactory = ContactViewModel_Factory.create(application);
    }

    @Override
    public void inject(SearchContactActivity activity) {
      injectSearchContactActivity(activity);
    }

    private SearchContactActivity injectSearchContactActivity(SearchContactActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Three entries: AppViewModel, AddressListViewModel and ContactViewModel. That is why the
      // map is sized 3.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(AddressListViewModel.class, (Provider) addressListViewModel).put(ContactViewModel.class, (Provider) contactViewModelFactory).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  private final class SearchContactActivitySubcomponentBuilder extends SearchContactActivityModule.Subcomponent.Builder {
    private SearchContactActivity activity;

    @Override
    public void seedInstance(SearchContactActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public SearchContactActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SearchContactActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchContactActivitySubcomponentImpl(this);
    }
  }

  /**
   * Chat room view models are built from the application only. The map holds AppViewModel and
   * VoiceChatViewModel.
   */
  private final class ChatRoomActivitySubcomponentImpl implements ChatRoomActivityModule.Subcomponent {
    private VoiceChatViewModel_Factory voiceChatViewModel;

    private ChatRoomActivitySubcomponentImpl(ChatRoomActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomActivitySubcomponentBuilder builder) {

      this.voiceChatViewModel = VoiceChatViewModel_Factory.create(application);
    }

    @Override
    public void inject(ChatRoomActivity activity) {
      injectChatRoomActivity(activity);
    }

    private ChatRoomActivity injectChatRoomActivity(ChatRoomActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(VoiceChatViewModel.class, (Provider) voiceChatViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the ChatRoom subcomponent. It follows the same null and must-be-set rules as the
   * other builders.
   */
  private final class ChatRoomActivitySubcomponentBuilder extends ChatRoomActivityModule.Subcomponent.Builder {
    private ChatRoomActivity activity;

    @Override
    public void seedInstance(ChatRoomActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public ChatRoomActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatRoomActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatRoomActivitySubcomponentImpl(this);
    }
  }

  /**
   * Uses both the application and the data repository, like Notice. The map holds AppViewModel and
   * EditFriendsCircleViewModel.
   */
  private final class EditFriendCircleActivitySubcomponentImpl implements EditFriendCircleActivityModule.Subcomponent {
    private EditFriendsCircleViewModelFactory editFriendsCircleViewModel;

    private EditFriendCircleActivitySubcomponentImpl(EditFriendCircleActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditFriendCircleActivitySubcomponentBuilder builder) {

      this.editFriendsCircleViewModel = EditFriendsCircleViewModelFactory.create(application, dataRepositoryProvider);
    }

    @Override
    public void inject(EditFriendCircleActivity activity) {
      injectEditFriendCircleActivity(activity);
    }

    private EditFriendCircleActivity injectEditFriendCircleActivity(EditFriendCircleActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(EditFriendsCircleViewModel.class, (Provider) editFriendsCircleViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  private final class EditFriendCircleActivitySubcomponentBuilder extends EditFriendCircleActivityModule.Subcomponent.Builder {
    private EditFriendCircleActivity activity;

    @Override
    public void seedInstance(EditFriendCircleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public EditFriendCircleActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EditFriendCircleActivity.class.getCanonicalName() + " must be set");
      }
      return new EditFriendCircleActivitySubcomponentImpl(this);
    }
  }

  /**
   * The map holds AppViewModel and CountryListModel. The factory needs only the application.
   */
  private final class CountryListActivitySubcomponentImpl implements CountryListActicityModule.Subcomponent {
    private CountryListModelFactory countryListModel;

    private CountryListActivitySubcomponentImpl(CountryListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CountryListActivitySubcomponentBuilder builder) {

      this.countryListModel = CountryListModelFactory.create(application);
    }

    @Override
    public void inject(CountryListActicity acticity) {
      injectCountryListActivity(acticity);
    }

    private CountryListActicity injectCountryListActivity(CountryListActicity instance) {
      // Same three injection steps as the other activities. This activity goes through
      // ActivityInjector rather than MvvmActivityInjector, and the setters used must match the
      // activity's base type.
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(CountryListModel.class, (Provider) countryListModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the CountryList subcomponent. A null activity fails at seedInstance, and a missing
   * one fails at build().
   */
  private final class CountryListActivitySubcomponentBuilder extends CountryListActicityModule.Subcomponent.Builder {
    private CountryListActicity activity;

    @Override
    public void seedInstance(CountryListActicity acticity) {
      this.activity = Preconditions.checkNotNull(acticity);
    }

    @Override
    public CountryListActicityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CountryListActicity.class.getCanonicalName() + " must be set");
      }
      return new CountryListActivitySubcomponentImpl(this);
    }
  }

  /**
   * The map holds AppViewModel and NotifyViewModel. The factory needs only the application.
   */
  private final class NotifyActivitySubcomponentImpl implements NotifyActivityModule.Subcomponent {
    private NotifyViewModelFactory notifyViewModel;

    private NotifyActivitySubcomponentImpl(NotifyActivitySubcomponentBuilderImpl builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotifyActivitySubcomponentBuilderImpl builder) {

      this.notifyViewModel = NotifyViewModelFactory.create(application);
    }

    @Override
    public void inject(NotifyActivity activity) {
      injectNotifyActivity(activity);
    }

    private NotifyActivity injectNotifyActivity(NotifyActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NotifyViewModel.class, (Provider) notifyViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * The map holds AppViewModel and MapViewModel. The factory needs only the application.
   */
  private final class LocationDetailActivitySubcomponentImpl implements LocationDetailActivityModule.Subcomponent {
    private MapViewModel_Factory mapViewModel;

    private LocationDetailActivitySubcomponentImpl(LocationDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationDetailActivitySubcomponentBuilder builder) {

      this.mapViewModel = MapViewModel_Factory.create(application);
    }

    @Override
    public void inject(LocationDetailActivity activity) {
      injectLocationDetailActivity(activity);
    }

    private LocationDetailActivity injectLocationDetailActivity(LocationDetailActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(MapViewModel.class, (Provider) mapViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the LocationDetail subcomponent. It follows the same seed-then-build rule.
   */
  private final class LocationDetailActivitySubcomponentBuilder extends LocationDetailActivityModule.Subcomponent.Builder {
    private LocationDetailActivity activity;

    @Override
    public void seedInstance(LocationDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public LocationDetailActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LocationDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new LocationDetailActivitySubcomponentImpl(this);
    }
  }

  /**
   * The map holds AppViewModel and NewFriendViewModel. The factory needs only the application.
   */
  private final class NewFriendActivitySubcomponentImpl implements NewFriendActivityModule.Subcomponent {
    private NewFriendViewModel_Factory newFriendViewModel;

    private NewFriendActivitySubcomponentImpl(NewFriendActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewFriendActivitySubcomponentBuilder builder) {

      this.newFriendViewModel = NewFriendViewModel_Factory.create(application);
    }

    @Override
    public void inject(NewFriendActivity activity) {
      injectNewFriendActivity(activity);
    }

    private NewFriendActivity injectNewFriendActivity(NewFriendActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NewFriendViewModel.class, (Provider) newFriendViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the NewFriend subcomponent. It follows the same seed-then-build rule.
   */
  private final class NewFriendActivitySubcomponentBuilder extends NewFriendActivityModule.Subcomponent.Builder {
    private NewFriendActivity activity;

    @Override
    public void seedInstance(NewFriendActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public NewFriendActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new NewFriendActivitySubcomponentImpl(this);
    }
  }

  /**
   * The map holds AppViewModel and GroupListViewModel. The factory needs only the application.
   */
  private final class GroupListActivitySubcomponentImpl implements GroupListActivityModule.Subcomponent {
    private GroupListViewModel_Factory groupListViewModel;

    private GroupListActivitySubcomponentImpl(GroupListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GroupListActivitySubcomponentBuilder builder) {

      this.groupListViewModel = GroupListViewModel_Factory.create(application);
    }

    @Override
    public void inject(GroupListActivity activity) {
      injectGroupListActivity(activity);
    }

    private GroupListActivity injectGroupListActivity(GroupListActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(GroupListViewModel.class, (Provider) groupListViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for the GroupList subcomponent. It follows the same seed-then-build rule.
   */
  private final class GroupListActivitySubcomponentBuilder extends GroupListActivityModule.Subcomponent.Builder {
    private GroupListActivity activity;

    @Override
    public void seedInstance(GroupListActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public GroupListActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(GroupListActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupListActivitySubcomponentImpl(this);
    }
  }

  /**
   * Top-level builder. application(...) must be called with a non-null Application before build().
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;

    private AppComponentBuilder() {
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // A null application throws NullPointerException here. Returning this allows the call to be
      // chained before build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Reached only when application(...) was never called.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // The component reads its settings from this builder while it is constructed.
      return new AppComponentImpl(this);
    }
  }
}
