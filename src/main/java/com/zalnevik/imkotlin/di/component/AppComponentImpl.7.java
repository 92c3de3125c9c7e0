package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.ViewModelFactory_Factory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatRoomActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupBannedAllActivityModule;
import com.zalnevik.imkotlin.di.module.GroupChatDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupDetailLargeActivityModule;
import com.zalnevik.imkotlin.di.module.MineJinzhuActivityModule;
import com.zalnevik.imkotlin.di.module.UserEditActivityModule;
import com.zalnevik.imkotlin.di.module.UserProfileActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupBannedAllActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupChatDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupDetailLargeActivity;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModelFactory;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.MineJinzhuActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.MineJinzhuViewModel;
import com.zalnevik.imkotlin.ui.user.vm.MineJinzhuViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModel;
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModel;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component wiring the activity subcomponents and their view model factories.
 */
public final class AppComponentImpl implements ApplicationComponent {
    private Provider<Application> application;

    private Provider<SocialApi> dataRepositoryProvider;

    private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeSubcomponentBuilderProvider;

    private ViewModelFactory_Factory viewModelModule;

    private Provider<UserEditActivityModule.Subcomponent.Builder> userEditSubcomponentBuilderProvider;

    private Provider<ViewModelProvider> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactories;

    private AppViewModel2 appViewModel;

    /**
     * Static, unlike the other builders, because it must exist before any AppComponentImpl does.
     * The activity builders and subcomponents are inner classes so they can read this component's
     * provider fields.
     */
    private static final class AppComponentBuilder implements ApplicationComponent.Builder {
        private Application application;

        @Override
        public ApplicationComponent build() {
            // bindApplication already rejects null, so a null here means bindApplication was never
            // called. Building then fails with IllegalStateException rather than producing a
            // component with no Application.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        @Override
        public AppComponentBuilder bindApplication(Application application) {
            // Rejects null at bind time, so the error points at the caller that passed it rather
            // than at build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Inner (non-static) class because the subcomponent it builds is also an inner class and needs
     * the enclosing component instance.
     */
    private final class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder {
        private ChatBackGroundActivity activity;

        @Override
        public ChatBackGroundActivityModule.Subcomponent build() {
            // The activity must be seeded before build(). A missing seed fails here with
            // IllegalStateException, naming the activity class.
            if (activity == null) {
                throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
            } else {
                return new ChatBackGroundActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(ChatBackGroundActivity instance) {
            // A null instance is rejected at seeding. The null check in build() therefore only
            // catches the case where seedInstance was never called.
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Same contract as the other builders: exactly one non-null activity must be seeded before
     * build().
     */
    private final class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder {
        private AddFriendActivity activity;

        @Override
        public AddFriendActivityModule2.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
            } else {
                return new AddFriendSubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(AddFriendActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    private final class FontSizeActivitySubcomponentBuilder extends FontSizeActivityModule.Subcomponent.Builder {
        private FontSizeActivity activity;

        @Override
        public FontSizeActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
            } else {
                return new FontSizeActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(FontSizeActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    private final class ChatRoomActivitySubcomponentBuilder extends ChatRoomActivityModule.Subcomponent.Builder {
        private ChatRoomActivity activity;

        @Override
        public ChatRoomActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(ChatRoomActivity.class.getCanonicalName() + " must be set");
            } else {
                return new ChatRoomActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(ChatRoomActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    private final class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder {
        private AvatarAuditActivity activity;

        @Override
        public AvatarAuditActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(AvatarAuditActivity.class.getCanonicalName() + " must be set");
            } else {
                return new AvatarAuditSubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(AvatarAuditActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * The seeded activity is held only so build() can verify it was set. The subcomponent's
     * initialize does not read it.
     */
    private final class FriendsCircleDetailSubcomponentBuilder extends FriendsCircleDetailActivityModule.Subcomponent.Builder {
        private FriendsCircleDetailActivity seedInstance;

        @Override
        public FriendsCircleDetailActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FriendsCircleDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new FriendsCircleDetailSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendsCircleDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Per-activity injector. Its view model map pairs the shared AppViewModel entry with this
     * screen's own view model factory.
     */
    private final class FriendsCircleDetailSubcomponentImpl implements FriendsCircleDetailActivityModule.Subcomponent {
        private FriendsCircleDetailViewModelFactory friendsCircleDetailViewModelFactory;

        private FriendsCircleDetailSubcomponentImpl(FriendsCircleDetailSubcomponentBuilder builder) {
            // Must run in the constructor. Every injection path reads the factory field, and it
            // stays null until initialize assigns it.
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            // The map passed is always empty, so no fragment entries are registered for this
            // activity.
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Expected size 2 matches the two put calls below. Adding a view model entry means
            // raising this number too.
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            FriendsCircleDetailViewModel.class,
                            (Provider)friendsCircleDetailViewModelFactory)
                    .build();
        }

        /**
         * Builds a new map and a new ViewModelFactory on every call. Nothing is cached between
         * injections of different activity instances.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final FriendsCircleDetailSubcomponentBuilder builder) {
            // Passes the providers themselves, not their current values, so the Application and
            // SocialApi are not resolved at this point.
            this.friendsCircleDetailViewModelFactory =
                    FriendsCircleDetailViewModelFactory.create(
                            application, dataRepositoryProvider);
        }

        @Override
        public void inject(FriendsCircleDetailActivity instance) {
            injectFriendsCircleDetailActivity(instance);
        }

        private FriendsCircleDetailActivity injectFriendsCircleDetailActivity(FriendsCircleDetailActivity instance) {
            // Order of the three setters: the fragment injector is set first, then the factory,
            // then the provider.
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            // The provider is resolved on each injection, not once when the subcomponent is
            // created.
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same seeding contract as the other builders: build() fails unless a non-null activity was
     * seeded.
     */
    private final class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder {
        private FriendsCircleActivity seedInstance;

        @Override
        public FriendsCircleActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FriendsCircleActivity.class.getCanonicalName() + " must be set");
            }
            return new FriendsCircleSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendsCircleActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Same layout as the other activity subcomponents. Only the view model class and its factory
     * differ.
     */
    private final class FriendsCircleSubcomponentImpl implements FriendsCircleActivityModule.Subcomponent {
        private FriendsCircleViewModelFactory friendsCircleViewModelFactory;

        private FriendsCircleSubcomponentImpl(FriendsCircleActivitySubcomponentBuilder builder) {
            // Assigns the factory before any inject call can read it.
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries, so expected size 2. Keep the number in step with the put calls.
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            FriendsCircleViewModel.class,
                            (Provider)friendsCircleViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final FriendsCircleActivitySubcomponentBuilder builder) {
            // This factory takes both the Application provider and the SocialApi provider.
            this.friendsCircleViewModelFactory =
                    FriendsCircleViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(FriendsCircleActivity instance) {
            injectFriendsCircleActivity(instance);
        }

        /**
         * Same setter order as the other subcomponents: fragment injector, view model factory,
         * then view model provider.
         */
        private FriendsCircleActivity injectFriendsCircleActivity(FriendsCircleActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class MineJinzhuSubcomponentBuilder extends MineJinzhuActivityModule.Subcomponent.Builder {
        private MineJinzhuActivity seedInstance;

        @Override
        public MineJinzhuActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MineJinzhuActivity.class.getCanonicalName() + " must be set");
            }
            return new MineJinzhuSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MineJinzhuActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Avatar audit screen: the shared AppViewModel entry plus AvatarAuditViewModel.
     */
    private final class AvatarAuditSubcomponentImpl implements AvatarAuditActivityModule.Subcomponent {
        private AvatarAuditViewModelFactory avatarAuditViewModelFactory;

        private AvatarAuditSubcomponentImpl(AvatarAuditSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Both values are raw-cast to Provider. A value that is not a Provider fails with
            // ClassCastException when this map is built.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider) appViewModel)
                    .put(
                            AvatarAuditViewModel.class,
                            (Provider) avatarAuditViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final AvatarAuditSubcomponentBuilder builder) {
            // Depends on the Application and SocialApi providers, read from the enclosing
            // component.
            this.avatarAuditViewModelFactory =
                    AvatarAuditViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(AvatarAuditActivity instance) {
            injectAvatarAuditActivity(instance);
        }

        private AvatarAuditActivity injectAvatarAuditActivity(AvatarAuditActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * MineJinzhu screen: the shared AppViewModel entry plus MineJinzhuViewModel.
     */
    private final class MineJinzhuSubcomponentImpl implements MineJinzhuActivityModule.Subcomponent {
        private MineJinzhuViewModelFactory mineJinzhuViewModelFactory;

        private MineJinzhuSubcomponentImpl(MineJinzhuSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Expected size 2 matches the two entries below.
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            MineJinzhuViewModel.class,
                            (Provider)mineJinzhuViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final MineJinzhuSubcomponentBuilder builder) {
            // This factory takes only the Application provider. No SocialApi provider is passed to
            // it.
            this.mineJinzhuViewModelFactory =
                    MineJinzhuViewModelFactory.create(application);
        }

        @Override
        public void inject(MineJinzhuActivity instance) {
            injectMineJinzhuActivity(instance);
        }

        private MineJinzhuActivity injectMineJinzhuActivity(MineJinzhuActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class GroupBannedAllSubcomponentBuilder extends GroupBannedAllActivityModule.Subcomponent.Builder {
        private GroupBannedAllActivity seedInstance;

        @Override
        public GroupBannedAllActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(GroupBannedAllActivity.class.getCanonicalName() + " must be set");
            }
            return new GroupBannedAllSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupBannedAllActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Group-ban screen: the shared AppViewModel entry plus GroupBannedAllViewModel.
     */
    private final class GroupBannedAllSubcomponentImpl implements GroupBannedAllActivityModule.Subcomponent {
        private GroupBannedAllViewModelFactory groupBannedAllViewModelFactory;

        private GroupBannedAllSubcomponentImpl(GroupBannedAllSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            GroupBannedAllViewModel.class,
                            (Provider)groupBannedAllViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final GroupBannedAllSubcomponentBuilder builder) {
            // This factory takes only the Application provider.
            this.groupBannedAllViewModelFactory =
                    GroupBannedAllViewModelFactory.create(application);
        }

        @Override
        public void inject(GroupBannedAllActivity instance) {
            injectGroupBannedAllActivity(instance);
        }

        private GroupBannedAllActivity injectGroupBannedAllActivity(GroupBannedAllActivity instance) {
            // Same setter order as the other subcomponents. A fresh map and ViewModelFactory are
            // built for this instance.
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class GroupDetailLargeSubcomponentBuilder extends GroupDetailLargeActivityModule.Subcomponent.Builder {
        private GroupDetailLargeActivity seedInstance;

        @Override
        public GroupDetailLargeActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(GroupDetailLargeActivity.class.getCanonicalName() + " must be set");
            }
            return new GroupDetailLargeSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupDetailLargeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Large group detail screen: the shared AppViewModel entry plus GroupDetailLargeViewModel.
     */
    private final class GroupDetailLargeSubcomponentImpl implements GroupDetailLargeActivityModule.Subcomponent {
        private GroupDetailLargeViewModelFactory groupDetailLargeViewModelFactory;

        private GroupDetailLargeSubcomponentImpl(GroupDetailLargeSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            GroupDetailLargeViewModel.class,
                            (Provider)groupDetailLargeViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final GroupDetailLargeSubcomponentBuilder builder) {
            // This factory takes only the Application provider.
            this.groupDetailLargeViewModelFactory =
                    GroupDetailLargeViewModelFactory.create(application);
        }

        @Override
        public void inject(GroupDetailLargeActivity instance) {
            injectGroupDetailLargeActivity(instance);
        }

        private GroupDetailLargeActivity injectGroupDetailLargeActivity(GroupDetailLargeActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class GroupChatDetailSubcomponentBuilder extends GroupChatDetailActivityModule.Subcomponent.Builder {
        private GroupChatDetailActivity seedInstance;

        @Override
        public GroupChatDetailActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(GroupChatDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new GroupChatDetailSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupChatDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Group chat detail screen: the shared AppViewModel entry plus GroupChatDetailViewModel.
     */
    private final class GroupChatDetailSubcomponentImpl implements GroupChatDetailActivityModule.Subcomponent {
        private GroupChatDetailViewModelFactory groupChatDetailViewModelFactory;

        private GroupChatDetailSubcomponentImpl(GroupChatDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            GroupChatDetailViewModel.class,
                            (Provider)groupChatDetailViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final GroupChatDetailSubcomponentBuilder builder) {
            // This factory takes only the Application provider.
            this.groupChatDetailViewModelFactory =
                    GroupChatDetailViewModelFactory.create(application);
        }

        @Override
        public void inject(GroupChatDetailActivity instance) {
            injectGroupChatDetailActivity(instance);
        }

        private GroupChatDetailActivity injectGroupChatDetailActivity(GroupChatDetailActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class UserProfileSubcomponentBuilder extends UserProfileActivityModule.Subcomponent.Builder {
        private UserProfileActivity seedInstance;

        @Override
        public UserProfileActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UserProfileActivity.class.getCanonicalName() + " must be set");
            }
            return new UserProfileSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UserProfileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * User profile screen: the shared AppViewModel entry plus UserProfileViewModel.
     */
    private final class UserProfileSubcomponentImpl implements UserProfileActivityModule.Subcomponent {
        private UserProfileViewModelFactory userProfileViewModelFactory;

        private UserProfileSubcomponentImpl(UserProfileSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            UserProfileViewModel.class,
                            (Provider)userProfileViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final UserProfileSubcomponentBuilder builder) {
            // This factory takes the Application provider and the SocialApi provider.
            this.userProfileViewModelFactory =
                    UserProfileViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(UserProfileActivity instance) {
            injectUserProfileActivity(instance);
        }

        private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }

    private final class UserEditSubcomponentBuilder extends UserEditActivityModule.Subcomponent.Builder {
        private UserEditActivity seedInstance;

        @Override
        public UserEditActivityModule.Subcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UserEditActivity.class.getCanonicalName() + " must be set");
            }
            return new UserEditSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UserEditActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * User edit screen: the shared AppViewModel entry plus UserEditViewModel.
     */
    private final class UserEditSubcomponentImpl implements UserEditActivityModule.Subcomponent {
        private UserEditViewModelFactory userEditViewModelFactory;

        private UserEditSubcomponentImpl(UserEditSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return MapBuilder
                    .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(
                            AppViewModel.class,
                            (Provider)appViewModel)
                    .put(
                            UserEditViewModel.class,
                            (Provider)userEditViewModelFactory)
                    .build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final UserEditSubcomponentBuilder builder) {
            // This factory takes the Application provider and the SocialApi provider.
            this.userEditViewModelFactory =
                    UserEditViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(UserEditActivity instance) {
            injectUserEditActivity(instance);
        }

        private UserEditActivity injectUserEditActivity(UserEditActivity instance) {
            // Same three setters in the same order as every other subcomponent here. The view
            // model provider is resolved fresh on each call.
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModelProvider(instance, viewModelProvider.get());
            return instance;
        }
    }
}
