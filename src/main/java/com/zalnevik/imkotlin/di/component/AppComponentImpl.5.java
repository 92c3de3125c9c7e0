package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.ChangePwdActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatIntroceActivityModule;
import com.zalnevik.imkotlin.di.module.ConfirmBgActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GroupChatActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageActivityModule;
import com.zalnevik.imkotlin.di.module.MapActivityModule;
import com.zalnevik.imkotlin.di.module.MessageFragmentModule;
import com.zalnevik.imkotlin.di.module.NewsFragmentModule;
import com.zalnevik.imkotlin.di.module.NotifyActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalInfoActivityModule;
import com.zalnevik.imkotlin.di.module.SearchLocationActivityModule;
import com.zalnevik.imkotlin.di.module.SecureActivityModule;
import com.zalnevik.imkotlin.di.module.SettingActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;
import com.zalnevik.imkotlin.ui.chat.MapActivity;
import com.zalnevik.imkotlin.ui.chat.SearchLocationActivity;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel_Factory;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.login.ChatIntroceActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.PersonalInfoActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModel;
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModel;
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModel;
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component wiring the activity subcomponents: each builder checks its activity was seeded,
 * and each subcomponent injects the fragment injector, view model factory and view model provider.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements ApplicationComponent {

    private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeBuilderProvider;

    /**
     * Handed to every per-activity view model factory in this component.
     */
    private Provider<Application> application;

    /**
     * Read only by the settings view model factory.
     */
    private Provider<SocialApi> dataRepositoryProvider;

    /**
     * Registered under AppViewModel.class in every subcomponent's view model map, so every
     * activity's ViewModelFactory can resolve it.
     */
    private AppViewModel2 appViewModel;

    /**
     * Queried once per activity injection. Each injected activity receives whatever this provider
     * returns at that moment.
     */
    private Provider<ViewModelProvider> viewModelProvider;

    private Provider<MessageFragmentModule.Subcomponent.Builder> messageFragmentBuilderProvider;

    private Provider<NewsFragmentModule.Subcomponent.Builder> newsFragmentBuilderProvider;

    /**
     * Builder for the GroupChat subcomponent. A null or missing activity fails the same way as in
     * every other builder here.
     */
    private final class GroupChatActivitySubcomponentBuilderImpl extends GroupChatActivityModule.Subcomponent.Builder {
        private GroupChatActivity activity;

        @Override
        public AndroidInjector build() {
            // Returns the same object as buildSubcomponent(), typed only as the raw
            // AndroidInjector for callers that just need inject().
            return buildSubcomponent();
        }

        public GroupChatActivityModule.Subcomponent buildSubcomponent() {
            // An unseeded builder cannot build. seedInstance already rejects null through
            // checkNotNull, so this check only fires when seedInstance was never called. The
            // exception names the activity class.
            if (activity == null) {
                throw new IllegalStateException(GroupChatActivity.class.getCanonicalName() + " must be set");
            }
            return new GroupChatSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupChatActivity instance) {
            // A null instance throws here, before any build. Seeding a second time replaces the
            // stored activity.
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the GroupManage subcomponent, with the same seed-then-build rule.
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
        public void seedInstance(GroupManageActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the ChatIntroce subcomponent, with the same seed-then-build rule.
     */
    private final class ChatIntroceActivitySubcomponentBuilderImpl extends ChatIntroceActivityModule.Subcomponent.Builder {

        private ChatIntroceActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public ChatIntroceActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ChatIntroceActivity.class.getCanonicalName() + " must be set");
            }
            return new ChatIntroceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatIntroceActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

    }

    /**
     * Builder for the FriendsCircle subcomponent, with the same seed-then-build rule.
     */
    private final class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder {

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
        public void seedInstance(FriendsCircleActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the AddFriend subcomponent, bound through AddFriendActivityModule2. The same
     * seed-then-build rule applies.
     */
    private final class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder {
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
        public void seedInstance(AddFriendActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

    }

    /**
     * Builder for the Notify subcomponent, with the same seed-then-build rule.
     */
    private final class NotifyActivitySubcomponentBuilderImpl extends NotifyActivityModule.Subcomponent.Builder {
        private NotifyActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public NotifyActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(NotifyActivity.class.getCanonicalName() + " must be set");
            }
            return new NotifySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotifyActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SecureActivity. Its map pairs AppViewModel with SecureViewModel.
     */
    private final class SecureSubcomponentImpl implements SecureActivityModule.Subcomponent {
        private SecureViewModelFactory secureViewModelFactory;

        private SecureSubcomponentImpl(SecureActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // No fragment classes are bound in this map, so this injector has no factory for any
            // fragment. Asking it to inject a fragment hosted by this activity throws rather than
            // doing nothing. Binding a fragment means adding an entry here, not only in the
            // fragment's module. A new injector is built on every activity injection.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Every view model map holds exactly two keys: AppViewModel.class and the activity's
            // own view model class. The 2 is the expected entry count, so adding a view model to a
            // subcomponent means raising it too. The raw (Provider) casts check only that each
            // object is a Provider, not what it provides. A provider of the wrong view model type
            // fails later, where its result is used, and the class-level unchecked suppression
            // keeps the compiler quiet about it.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(SecureViewModel.class, (Provider) secureViewModelFactory)
                    .build();
        }

        /**
         * A fresh factory over a freshly built map on every call, so nothing is cached between
         * injections.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SecureActivitySubcomponentBuilderImpl builder) {
            // Runs once per subcomponent. The factory receives the Application provider itself,
            // not an Application instance.
            secureViewModelFactory = SecureViewModelFactory.create(application);
        }

        @Override
        public void inject(SecureActivity activity) {
            injectActivity(activity);
        }

        /**
         * Sets three things on the activity in this order: fragment injector, view model factory,
         * then the value from viewModelProvider. The fragment injector and the ViewModelFactory
         * are rebuilt on each call. The per-class factories inside the map belong to this
         * subcomponent and are shared by every activity it injects.
         */
        private SecureActivity injectActivity(SecureActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            // The value passed here comes from the component-level provider, not from this
            // subcomponent's factory map.
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for SecureSubcomponentImpl. Call seedInstance before build.
     */
    private final class SecureActivitySubcomponentBuilderImpl extends SecureActivityModule.Subcomponent.Builder {
        private SecureActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public SecureActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(SecureActivity.class.getCanonicalName() + " must be set");
            }
            return new SecureSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SecureActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SearchLocationActivity with a MapViewModel factory of its own.
     */
    private final class SearchLocationSubcomponentImpl implements SearchLocationActivityModule.Subcomponent {
        private MapViewModel_Factory mapViewModelFactory;

        private SearchLocationSubcomponentImpl(SearchLocationActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Same two-entry layout as every other subcomponent, so raise the count if an entry is
            // added.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(MapViewModel.class, (Provider) mapViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SearchLocationActivitySubcomponentBuilderImpl builder) {
            // Map and SearchLocation both register MapViewModel under the same key. Each
            // subcomponent creates its own MapViewModel_Factory, so the two activities share no
            // factory object.
            mapViewModelFactory = MapViewModel_Factory.create(application);
        }

        @Override
        public void inject(SearchLocationActivity activity) {
            injectActivity(activity);
        }

        private SearchLocationActivity injectActivity(SearchLocationActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for SearchLocationSubcomponentImpl. Call seedInstance before build.
     */
    private final class SearchLocationActivitySubcomponentBuilderImpl extends SearchLocationActivityModule.Subcomponent.Builder {
        private SearchLocationActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public SearchLocationActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(SearchLocationActivity.class.getCanonicalName() + " must be set");
            }
            return new SearchLocationSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchLocationActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects MapActivity. It registers the same view model class as SearchLocation but holds a
     * separate factory.
     */
    private final class MapSubcomponentImpl implements MapActivityModule.Subcomponent {
        private MapViewModel_Factory mapViewModelFactory;

        private MapSubcomponentImpl(MapActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(MapViewModel.class, (Provider) mapViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(MapActivitySubcomponentBuilderImpl builder) {
            mapViewModelFactory = MapViewModel_Factory.create(application);
        }

        @Override
        public void inject(MapActivity activity) {
            injectActivity(activity);
        }

        private MapActivity injectActivity(MapActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for MapSubcomponentImpl. Call seedInstance before build.
     */
    private final class MapActivitySubcomponentBuilderImpl extends MapActivityModule.Subcomponent.Builder {
        private MapActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public MapActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(MapActivity.class.getCanonicalName() + " must be set");
            }
            return new MapSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MapActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ChangePwdActivity through ActivityInjector. Its map pairs AppViewModel with
     * ChangePwdViewModel.
     */
    private final class ChangePwdSubcomponentImpl implements ChangePwdActivityModule.Subcomponent {
        private ChangePwdViewModelFactory changePwdViewModelFactory;

        private ChangePwdSubcomponentImpl(ChangePwdActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChangePwdViewModel.class, (Provider) changePwdViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChangePwdActivitySubcomponentBuilderImpl builder) {
            changePwdViewModelFactory = ChangePwdViewModelFactory.create(application);
        }

        @Override
        public void inject(ChangePwdActivity activity) {
            injectActivity(activity);
        }

        private ChangePwdActivity injectActivity(ChangePwdActivity activity) {
            // ChangePwd and ChatBackGround go through the framework's ActivityInjector, while the
            // other activities here use MvvmActivityInjector. Both paths set the same three values
            // in the same order. Switching one of these activities to the other injector means
            // changing all three calls together.
            ActivityInjector.setFragmentInjector(activity, fragmentInjector());
            ActivityInjector.setViewModelFactory(activity, viewModelFactory());
            ActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for ChangePwdSubcomponentImpl. Call seedInstance before build.
     */
    private final class ChangePwdActivitySubcomponentBuilderImpl extends ChangePwdActivityModule.Subcomponent.Builder {
        private ChangePwdActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public ChangePwdActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ChangePwdActivity.class.getCanonicalName() + " must be set");
            }
            return new ChangePwdSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChangePwdActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects FontSizeActivity. Its map pairs AppViewModel with FontSizeViewModel.
     */
    private final class FontSizeSubcomponentImpl implements FontSizeActivityModule.Subcomponent {
        private FontSizeViewModelFactory fontSizeViewModelFactory;

        private FontSizeSubcomponentImpl(FontSizeActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(FontSizeViewModel.class, (Provider) fontSizeViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(FontSizeActivitySubcomponentBuilderImpl builder) {
            fontSizeViewModelFactory = FontSizeViewModelFactory.create(application);
        }

        @Override
        public void inject(FontSizeActivity activity) {
            injectActivity(activity);
        }

        private FontSizeActivity injectActivity(FontSizeActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for FontSizeSubcomponentImpl. Call seedInstance before build.
     */
    private final class FontSizeActivitySubcomponentBuilderImpl extends FontSizeActivityModule.Subcomponent.Builder {
        private FontSizeActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public FontSizeActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
            }
            return new FontSizeSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FontSizeActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ConfirmBgActivity. Its map pairs AppViewModel with ConfirmBgViewModel.
     */
    private final class ConfirmBgSubcomponentImpl implements ConfirmBgActivityModule.Subcomponent {
        private ConfirmBgViewModelFactory confirmBgViewModelFactory;

        private ConfirmBgSubcomponentImpl(ConfirmBgActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ConfirmBgViewModel.class, (Provider) confirmBgViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ConfirmBgActivitySubcomponentBuilderImpl builder) {
            confirmBgViewModelFactory = ConfirmBgViewModelFactory.create(application);
        }

        @Override
        public void inject(ConfirmBgActivity activity) {
            injectActivity(activity);
        }

        private ConfirmBgActivity injectActivity(ConfirmBgActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for ConfirmBgSubcomponentImpl. Call seedInstance before build.
     */
    private final class ConfirmBgActivitySubcomponentBuilderImpl extends ConfirmBgActivityModule.Subcomponent.Builder {
        private ConfirmBgActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public ConfirmBgActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ConfirmBgActivity.class.getCanonicalName() + " must be set");
            }
            return new ConfirmBgSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ConfirmBgActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ChatBackGroundActivity through ActivityInjector. Its map pairs AppViewModel with
     * ChatBackGroundViewModel.
     */
    private final class ChatBackGroundSubcomponentImpl implements ChatBackGroundActivityModule.Subcomponent {
        private ChatBackGroundViewModelFactory chatBackGroundViewModelFactory;

        private ChatBackGroundSubcomponentImpl(ChatBackGroundActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatBackGroundViewModel.class, (Provider) chatBackGroundViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatBackGroundActivitySubcomponentBuilderImpl builder) {
            chatBackGroundViewModelFactory = ChatBackGroundViewModelFactory.create(application);
        }

        @Override
        public void inject(ChatBackGroundActivity activity) {
            injectActivity(activity);
        }

        private ChatBackGroundActivity injectActivity(ChatBackGroundActivity activity) {
            // Like ChangePwd, this goes through ActivityInjector rather than MvvmActivityInjector.
            ActivityInjector.setFragmentInjector(activity, fragmentInjector());
            ActivityInjector.setViewModelFactory(activity, viewModelFactory());
            ActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for ChatBackGroundSubcomponentImpl. Call seedInstance before build.
     */
    private final class ChatBackGroundActivitySubcomponentBuilderImpl extends ChatBackGroundActivityModule.Subcomponent.Builder {
        private ChatBackGroundActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public ChatBackGroundActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
            }
            return new ChatBackGroundSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatBackGroundActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SettingActivity. Its view model factory also depends on SocialApi.
     */
    private final class SettingSubcomponentImpl implements SettingActivityModule.Subcomponent {
        private SettingViewModelFactory settingViewModelFactory;

        private SettingSubcomponentImpl(SettingActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(SettingViewModel.class, (Provider) settingViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SettingActivitySubcomponentBuilderImpl builder) {
            // This is the only factory that also receives the SocialApi provider. The others take
            // only the Application provider, so a view model needing the API must be wired like
            // this one.
            settingViewModelFactory = SettingViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(SettingActivity activity) {
            injectActivity(activity);
        }

        private SettingActivity injectActivity(SettingActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for SettingSubcomponentImpl. Call seedInstance before build.
     */
    private final class SettingActivitySubcomponentBuilderImpl extends SettingActivityModule.Subcomponent.Builder {
        private SettingActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public SettingActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects PersonalInfoActivity. Its map pairs AppViewModel with PersonalInfoViewModel.
     */
    private final class PersonalInfoSubcomponentImpl implements PersonalInfoActivityModule.Subcomponent {
        private PersonalInfoViewModelFactory personalInfoViewModelFactory;

        private PersonalInfoSubcomponentImpl(PersonalInfoActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(PersonalInfoViewModel.class, (Provider) personalInfoViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PersonalInfoActivitySubcomponentBuilderImpl builder) {
            personalInfoViewModelFactory = PersonalInfoViewModelFactory.create(application);
        }

        @Override
        public void inject(PersonalInfoActivity activity) {
            injectActivity(activity);
        }

        private PersonalInfoActivity injectActivity(PersonalInfoActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for PersonalInfoSubcomponentImpl. Call seedInstance before build.
     */
    private final class PersonalInfoActivitySubcomponentBuilderImpl extends PersonalInfoActivityModule.Subcomponent.Builder {
        private PersonalInfoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public PersonalInfoActivityModule.Subcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(PersonalInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new PersonalInfoSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PersonalInfoActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }
}
