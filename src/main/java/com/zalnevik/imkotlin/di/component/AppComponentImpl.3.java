package com.zalnevik.imkotlin.di.component;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModelFactory;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatIntroceActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GreetStringActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageMemberSettingActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManagerAddActivityModule;
import com.zalnevik.imkotlin.di.module.GroupMemberDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupMemberRemoveActivityModule;
import com.zalnevik.imkotlin.di.module.GroupNameEditActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageMemberSettingActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManagerAddActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberRemoveActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupNameEditActivity;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageDetailViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageMemberSettingViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageMemberSettingViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManagerAddViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManagerAddViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModelFactory;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. Its fields are shared by every per-activity subcomponent below,
 * which reads them through AppComponentImpl.this. That is why those classes are inner, non-static
 * classes that can only exist alongside an instance of this component.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Shared Application provider, passed into each screen's ViewModel factory when that
   * subcomponent initializes.
   */
  private Provider<Application> application;


  private Provider<SocialApi> dataRepositoryProvider;

  /**
   * Used directly as the Provider for AppViewModel in every subcomponent's ViewModel map.
   */
  private AppViewModelFactory appViewModelFactory;

  /**
   * Each injected activity receives the result of a get() on this provider.
   */
  private Provider<ViewModelProvider> viewModelProvider;

  private Provider<ChatIntroceActivityModule.Subcomponent.Builder>
      chatIntroceActivityProvider;


  private Provider<WelcomeActivityModule.Subcomponent.Builder>
      welcomeActivityBuilderProvider;


  private Provider<GroupNameEditActivityModule.Subcomponent.Builder>
      groupNameEditActivityBuilderProvider;


  /**
   * Scope for one GreetStringActivity. It maps AppViewModel and ChatIntroceViewModel, and hands
   * the activity an empty fragment injector, a ViewModelFactory and a ViewModelProvider.
   */
  private final class GreetStringSubcomponentImpl implements GreetStringActivityModule.Subcomponent {
    private ChatIntroceViewModelFactory viewModel;

    private GreetStringSubcomponentImpl(GreetStringActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // The map is empty, so no Fragment type has a binding here. DispatchingAndroidInjector
      // throws when asked to inject a Fragment it has no factory for, so any fragment hosted by
      // this activity that calls for injection fails until an entry is added.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      // Keys are the ViewModel classes that ViewModelFactory looks up. The raw Provider casts let
      // the typed factories sit in a map of Provider<ViewModel>. The capacity of 2 matches the two
      // puts, so adding a ViewModel for this screen means a third put and a capacity of 3. The
      // AppViewModel entry is the outer component's single factory object, so every screen
      // resolves AppViewModel the same way.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(ChatIntroceViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      // Each call builds a fresh map and ViewModelFactory, so each injection gets its own factory
      // object. The providers inside it are still the ones created in initialize.
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GreetStringActivitySubcomponentBuilder builder) {
      // This runs once per subcomponent, so every ViewModelFactory this subcomponent builds shares
      // the one ChatIntroce factory. Unlike the group screens, this one also takes the SocialApi
      // provider. Both outer references are read at this moment, so they must already hold their
      // values before a GreetString subcomponent is built.
      this.viewModel = ChatIntroceViewModelFactory.create(AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(GreetStringActivity activity) {
      injectActivity(activity);
    }

    private GreetStringActivity injectActivity(GreetStringActivity instance) {
      // GreetStringActivity is filled through ActivityInjector, while the group screens use
      // MvvmActivityInjector. Moving this activity to the other base type means switching all
      // three calls.
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      // get() runs on every injection, so an activity injected a second time receives whatever the
      // provider returns on that later call.
      ActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Must be seeded with the activity before build(). Each build() call creates a new subcomponent
   * with its own ViewModel factory.
   */
  private final class GreetStringActivitySubcomponentBuilder extends GreetStringActivityModule.Subcomponent.Builder {
    private GreetStringActivity activity;

    @Override
    public AndroidInjector build() {
      // The AndroidInjector contract returns a raw type here; the typed subcomponent comes from
      // buildSubcomponent.
      return buildSubcomponent();
    }

    public GreetStringActivityModule.Subcomponent buildSubcomponent() {
      // Fails fast when build() is called without a prior seedInstance, with a message such as
      // "com.zalnevik.imkotlin.ui.GreetStringActivity must be set".
      if (activity == null) {
        throw new IllegalStateException(GreetStringActivity.class.getCanonicalName() + " must be set");
      }
      return new GreetStringSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GreetStringActivity activity) {
      // A null activity is rejected here with a NullPointerException, so the null check in
      // buildSubcomponent only catches a builder that was never seeded.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupManageActivity. It has the same shape as GreetString's, but its ViewModel
   * factory needs only the Application.
   */
  private final class GroupManageSubcomponentImpl implements GroupManageActivityModule.Subcomponent {
    private GroupManageViewModelFactory viewModel;

    private GroupManageSubcomponentImpl(GroupManageActivitySubcomponentBuilderImpl builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupManageViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageActivitySubcomponentBuilderImpl builder) {
      // Reads the Application provider once, so the outer field must already be set.
      this.viewModel = GroupManageViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManageActivity activity) {
      injectActivity(activity);
    }

    private GroupManageActivity injectActivity(GroupManageActivity instance) {
      // The group screens go through MvvmActivityInjector; the three setters each fill a separate
      // member.
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rule as the GreetString builder.
   */
  private final class GroupManageActivitySubcomponentBuilderImpl extends GroupManageActivityModule.Subcomponent.Builder {
    private GroupManageActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupManageActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupManageActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupManageSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupManageActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupManageMemberSettingActivity. It maps AppViewModel and
   * GroupManageMemberSettingViewModel.
   */
  private final class GroupManageMemberSettingSubcomponentImpl implements GroupManageMemberSettingActivityModule.Subcomponent {
    private GroupManageMemberSettingViewModelFactory viewModel;

    private GroupManageMemberSettingSubcomponentImpl(GroupManageMemberSettingSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupManageMemberSettingViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageMemberSettingSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupManageMemberSettingViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManageMemberSettingActivity activity) {
      injectActivity(activity);
    }

    private GroupManageMemberSettingActivity injectActivity(GroupManageMemberSettingActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupManageMemberSettingSubcomponentBuilder extends GroupManageMemberSettingActivityModule.Subcomponent.Builder {
    private GroupManageMemberSettingActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupManageMemberSettingActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupManageMemberSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupManageMemberSettingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupManageMemberSettingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupManageDetailActivity. It maps AppViewModel and GroupManageDetailViewModel.
   */
  private final class GroupManageDetailSubcomponentImpl implements GroupManageDetailActivityModule.Subcomponent {
    private GroupManageDetailViewModelFactory viewModel;

    private GroupManageDetailSubcomponentImpl(GroupManageDetailSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupManageDetailViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageDetailSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupManageDetailViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManageDetailActivity activity) {
      injectActivity(activity);
    }

    private GroupManageDetailActivity injectActivity(GroupManageDetailActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupManageDetailSubcomponentBuilder extends GroupManageDetailActivityModule.Subcomponent.Builder {
    private GroupManageDetailActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupManageDetailActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupManageDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupManageDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupManageDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build rule. A null activity fails in seedInstance; an unseeded builder fails in
   * buildSubcomponent.
   */
  private final class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder{
    private AvatarAuditActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public AvatarAuditActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(AvatarAuditActivity.class.getCanonicalName() + " must be set");
      }
      return new AvatarAuditSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AvatarAuditActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build rule for AddFriendActivity, under AddFriendActivityModule2.
   */
  private final class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder{
    private AddFriendActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public AddFriendActivityModule2.Subcomponent buildSubcomponent() {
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
   * Same seed-then-build rule for FontSizeActivity.
   */
  private final class FontSizeActivitySubcomponentBuilder extends FontSizeActivityModule.Subcomponent.Builder{
    private FontSizeActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public FontSizeActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
      }
      return new FontSizeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FontSizeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build rule for FriendsCircleActivity.
   */
  private final class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder{
    private FriendsCircleActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public FriendsCircleActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(FriendsCircleActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsCircleSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendsCircleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build rule for ChatBackGroundActivity.
   */
  private final class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder{
    private ChatBackGroundActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public ChatBackGroundActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatBackGroundActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatBackGroundActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupNameEditActivity. It maps AppViewModel and GroupNameEditViewModel.
   */
  private final class GroupNameEditSubcomponentImpl implements GroupNameEditActivityModule.Subcomponent {
    private GroupNameEditViewModelFactory viewModel;

    private GroupNameEditSubcomponentImpl(GroupNameEditSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupNameEditViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupNameEditSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupNameEditViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupNameEditActivity activity) {
      injectActivity(activity);
    }

    private GroupNameEditActivity injectActivity(GroupNameEditActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupNameEditSubcomponentBuilder extends GroupNameEditActivityModule.Subcomponent.Builder {
    private GroupNameEditActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupNameEditActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupNameEditActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupNameEditSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupNameEditActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupManagerAddActivity. It maps AppViewModel and GroupManagerAddViewModel.
   */
  private final class GroupManagerAddSubcomponentImpl implements GroupManagerAddActivityModule.Subcomponent {
    private GroupManagerAddViewModelFactory viewModel;

    private GroupManagerAddSubcomponentImpl(GroupManagerAddSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupManagerAddViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManagerAddSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupManagerAddViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManagerAddActivity activity) {
      injectActivity(activity);
    }

    private GroupManagerAddActivity injectActivity(GroupManagerAddActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupManagerAddSubcomponentBuilder extends GroupManagerAddActivityModule.Subcomponent.Builder {
    private GroupManagerAddActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupManagerAddActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupManagerAddActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupManagerAddSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupManagerAddActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupMemberDetailActivity. It maps AppViewModel and GroupMemberDetailViewModel.
   */
  private final class GroupMemberDetailSubcomponentImpl implements GroupMemberDetailActivityModule.Subcomponent {
    private GroupMemberDetailViewModelFactory viewModel;

    private GroupMemberDetailSubcomponentImpl(GroupMemberDetailSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupMemberDetailViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupMemberDetailSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupMemberDetailViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupMemberDetailActivity activity) {
      injectActivity(activity);
    }

    private GroupMemberDetailActivity injectActivity(GroupMemberDetailActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupMemberDetailSubcomponentBuilder extends GroupMemberDetailActivityModule.Subcomponent.Builder {
    private GroupMemberDetailActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupMemberDetailActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupMemberDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupMemberDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupMemberDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Scope for one GroupMemberRemoveActivity. It maps AppViewModel and GroupMemberRemoveViewModel.
   */
  private final class GroupMemberRemoveSubcomponentImpl implements GroupMemberRemoveActivityModule.Subcomponent {
    private GroupMemberRemoveViewModelFactory viewModel;

    private GroupMemberRemoveSubcomponentImpl(GroupMemberRemoveSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory)
          .put(GroupMemberRemoveViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupMemberRemoveSubcomponentBuilder builder) {
      // Created once per subcomponent and reused by every ViewModelFactory built from it.
      this.viewModel = GroupMemberRemoveViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupMemberRemoveActivity activity) {
      injectActivity(activity);
    }

    private GroupMemberRemoveActivity injectActivity(GroupMemberRemoveActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Throws from buildSubcomponent if seedInstance was never called.
   */
  private final class GroupMemberRemoveSubcomponentBuilder extends GroupMemberRemoveActivityModule.Subcomponent.Builder {
    private GroupMemberRemoveActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public GroupMemberRemoveActivityModule.Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GroupMemberRemoveActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupMemberRemoveSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupMemberRemoveActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Static because it runs before any AppComponentImpl exists; it is the only entry point that
   * creates the component.
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public ApplicationComponent.Builder application(Application application) {
      // Delegates to bindApplication so chained calls keep returning this same builder.
      return bindApplication(application);
    }

    @Override
    public ApplicationComponent build() {
      // Without a bound Application this throws IllegalStateException with the message
      // "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public AppComponentBuilder bindApplication(Application application) {
      // Null is rejected at once with a NullPointerException. A second call replaces the earlier
      // Application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
