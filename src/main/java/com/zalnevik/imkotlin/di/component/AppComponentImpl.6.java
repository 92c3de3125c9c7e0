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
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChangePwdActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatIntroceActivityModule;
import com.zalnevik.imkotlin.di.module.ChatTagActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleDetailActivityModule;
import com.zalnevik.imkotlin.di.module.ImgsShowActivityModule;
import com.zalnevik.imkotlin.di.module.InvadeCodeActivityModule;
import com.zalnevik.imkotlin.di.module.LoginRestActivityModule;
import com.zalnevik.imkotlin.di.module.LoginSecondActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalDataActivityModule;
import com.zalnevik.imkotlin.di.module.PswLoginActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModelFactory;
import com.zalnevik.imkotlin.ui.login.ChatIntroceActivity;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModelFactory;
import com.zalnevik.imkotlin.ui.login.ChatTagActivity;
import com.zalnevik.imkotlin.ui.login.ChatTagViewModel;
import com.zalnevik.imkotlin.ui.login.ChatTagViewModelFactory;
import com.zalnevik.imkotlin.ui.login.InvadeCodeActivity;
import com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel;
import com.zalnevik.imkotlin.ui.login.InvadeCodeViewModelFactory;
import com.zalnevik.imkotlin.ui.login.LoginRestActivity;
import com.zalnevik.imkotlin.ui.login.LoginRestViewModel;
import com.zalnevik.imkotlin.ui.login.LoginRestViewModelFactory;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.ui.login.LoginSecondViewModel;
import com.zalnevik.imkotlin.ui.login.LoginSecondViewModelFactory;
import com.zalnevik.imkotlin.ui.login.PersonalDataActivity;
import com.zalnevik.imkotlin.ui.login.PersonalDataViewModule;
import com.zalnevik.imkotlin.ui.login.PersonalDataViewModuleFactory;
import com.zalnevik.imkotlin.ui.login.PswLoginActivity;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Application component: holds the per-activity subcomponent builders and the
 * subcomponents that inject each activity's fragment injector and view model factory.
 */
public final class AppComponentImpl implements ApplicationComponent {
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactories;
    /**
     * Shared by every subcomponent in this class; each activity injection calls get() on this one
     * provider.
     */
    private Provider<ViewModelProvider> viewModelProvider;
    /**
     * Handed on as a Provider to the view model factories that need a SocialApi, rather than
     * resolved here.
     */
    private Provider<SocialApi> dataRepositoryProvider;
    private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivityProvider;
    private Provider<FriendsCircleActivityModule.Subcomponent.Builder> friendsCircleActivityProvider;
    private Provider<FriendsCircleDetailActivityModule.Subcomponent.Builder> friendsCircleDetailActivityProvider;

    private AppViewModel2 appViewModel;

    /**
     * Held as a Provider because the subcomponents pass it straight to each view model factory's
     * create method.
     */
    private Provider<Application> application;

    /**
     * Static because it must exist before any component instance does. The subcomponent builders
     * and implementations below are inner classes because they read the outer component's
     * providers and fields.
     */
    private static final class AppComponentBuilder implements ApplicationComponent.Builder {
        private Application application;

        @Override
        public ApplicationComponent.Builder application(Application application) {
            // Delegates so that the interface method and the direct call share the same null
            // check.
            return bindApplication(application);
        }

        @Override
        public ApplicationComponent build() {
            // Catches a builder whose application(...) was never called. A null argument never
            // reaches this point, because bindApplication rejects it with a NullPointerException.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public AppComponentBuilder bindApplication(Application application) {
            // Preconditions.checkNotNull throws on null, so this field is either unset or
            // non-null, never explicitly null.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Collects the activity for one ChatTagActivity injection. seedInstance rejects null at once,
     * and build rejects a builder whose seedInstance was never called. Every activity builder in
     * this class keeps the same two rules.
     */
    private final class ChatTagActivitySubcomponentBuilder extends ChatTagActivityModule.Subcomponent.Builder {
        private ChatTagActivity activity;

        @Override
        public void seedInstance(ChatTagActivity activity) {
            // Fails immediately on null, so a later build sees either no activity or a non-null
            // one.
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public ChatTagActivityModule.Subcomponent build() {
            // Reached only when seedInstance was never called; this builder cannot hold an
            // explicit null.
            if (activity == null) {
                throw new IllegalStateException(ChatTagActivity.class.getCanonicalName() + " must be set");
            }
            return new ChatTagSubcomponentImpl(this);
        }
    }

    /**
     * Per-activity subcomponent. The view model factory is created once, at construction. The
     * fragment injector, view model map and ViewModelFactory are built anew on every inject call.
     */
    private final class ChatTagSubcomponentImpl implements ChatTagActivityModule.Subcomponent {

        private ChatTagViewModelFactory viewModel2;

        /**
         * initialize must run in the constructor so the factory field is set before viewModelMap
         * can read it. Otherwise the map would carry a null value for this screen's view model
         * class.
         */
        private ChatTagSubcomponentImpl(ChatTagActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // The map is empty, so this injector holds no fragment bindings and any fragment that
            // asks it to inject itself finds no factory. A screen that needs fragment injection
            // must add its bindings to this map.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Two entries: the app-level view model and this screen's own. The size hint of 2
            // matches the two puts; a third entry still fits, the map just grows. The raw casts
            // bypass the generic check, so each value must implement Provider or building the map
            // throws ClassCastException.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatTagViewModel.class, (Provider) viewModel2)
                    .build();
        }

        /**
         * A new ViewModelFactory over a new map on each call; nothing is kept between injections.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatTagActivitySubcomponentBuilder builder) {
            // This screen's factory also takes the SocialApi provider, not a SocialApi value, so
            // when the repository is obtained is left to the factory.
            this.viewModel2 = ChatTagViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(ChatTagActivity activity) {
            injectActivity(activity);
        }

        /**
         * Returns the instance it was given; inject ignores the result.
         */
        private ChatTagActivity injectActivity(ChatTagActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            // viewModelProvider belongs to the outer component, so every screen's setViewModel is
            // fed by that one shared provider.
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the ChatTagActivity builder: null rejected at seed time, a missing
     * activity rejected at build time.
     */
    private final class LoginSecondActivitySubcomponentBuilder extends LoginSecondActivityModule.Subcomponent.Builder {
        private LoginSecondActivity activity;

        @Override
        public void seedInstance(LoginSecondActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public LoginSecondActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LoginSecondActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginSecondSubcomponentImpl(this);
        }
    }

    /**
     * Same shape as ChatTagSubcomponentImpl, but its view model factory takes only the application
     * provider.
     */
    private final class LoginSecondSubcomponentImpl implements LoginSecondActivityModule.Subcomponent {

        private LoginSecondViewModelFactory viewModel22;

        private LoginSecondSubcomponentImpl(LoginSecondActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(LoginSecondViewModel.class, (Provider) viewModel22)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(LoginSecondActivitySubcomponentBuilder builder) {
            // Created once per subcomponent, so repeated inject calls on the same subcomponent
            // reuse this factory.
            this.viewModel22 = LoginSecondViewModelFactory.create(application);
        }

        @Override
        public void inject(LoginSecondActivity activity) {
            injectActivity(activity);
        }

        private LoginSecondActivity injectActivity(LoginSecondActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class PersonalDataActivitySubcomponentBuilder extends PersonalDataActivityModule.Subcomponent.Builder {
        private PersonalDataActivity activity;

        @Override
        public void seedInstance(PersonalDataActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public PersonalDataActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(PersonalDataActivity.class.getCanonicalName() + " must be set");
            }
            return new PersonalDataSubcomponentImpl(this);
        }
    }

    /**
     * Same shape as the other subcomponents; the map registers this screen's view model under
     * PersonalDataViewModule.class, the name the factory produces.
     */
    private final class PersonalDataSubcomponentImpl implements PersonalDataActivityModule.Subcomponent {

        private PersonalDataViewModuleFactory viewModel5;

        private PersonalDataSubcomponentImpl(PersonalDataActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel).put(PersonalDataViewModule.class, (Provider) viewModel5)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PersonalDataActivitySubcomponentBuilder builder) {
            this.viewModel5 = PersonalDataViewModuleFactory.create(application);
        }

        @Override
        public void inject(PersonalDataActivity activity) {
            injectActivity(activity);
        }

        private PersonalDataActivity injectActivity(PersonalDataActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class LoginRestSubcomponentBuilder extends LoginRestActivityModule.Subcomponent.Builder {
        private LoginRestActivity activity;

        @Override
        public void seedInstance(LoginRestActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public LoginRestActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LoginRestActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginRestSubcomponentImpl(this);
        }
    }

    /**
     * Same shape as the other subcomponents, but injected through the framework's ActivityInjector
     * rather than MvvmActivityInjector.
     */
    private final class LoginRestSubcomponentImpl implements LoginRestActivityModule.Subcomponent {

        private LoginRestViewModelFactory viewModel;

        private LoginRestSubcomponentImpl(LoginRestSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(LoginRestViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(LoginRestSubcomponentBuilder builder) {
            this.viewModel = LoginRestViewModelFactory.create(application);
        }

        @Override
        public void inject(LoginRestActivity activity) {
            injectActivity(activity);
        }

        /**
         * Sets the same three values, in the same order, as the MvvmActivityInjector screens, but
         * through the framework's ActivityInjector.
         */
        private LoginRestActivity injectActivity(LoginRestActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelFactory());
            ActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class ChatIntroceActivitySubcomponentBuilder extends ChatIntroceActivityModule.Subcomponent.Builder {
        private ChatIntroceActivity activity;

        @Override
        public void seedInstance(ChatIntroceActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public ChatIntroceActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(ChatIntroceActivity.class.getCanonicalName() + " must be set");
            }
            return new ChatIntroceSubcomponentImpl(this);
        }
    }

    /**
     * Like ChatTagSubcomponentImpl, this factory takes the SocialApi provider as well as the
     * application provider.
     */
    private final class ChatIntroceSubcomponentImpl implements ChatIntroceActivityModule.Subcomponent {

        private ChatIntroceViewModelFactory viewModel;

        private ChatIntroceSubcomponentImpl(ChatIntroceActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatIntroceViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatIntroceActivitySubcomponentBuilder builder) {
            this.viewModel = ChatIntroceViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(ChatIntroceActivity activity) {
            injectActivity(activity);
        }

        private ChatIntroceActivity injectActivity(ChatIntroceActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class InvadeCodeActivitySubcomponentBuilder extends InvadeCodeActivityModule.Subcomponent.Builder {
        private InvadeCodeActivity activity;

        @Override
        public void seedInstance(InvadeCodeActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public InvadeCodeActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(InvadeCodeActivity.class.getCanonicalName() + " must be set");
            }
            return new InvadeCodeSubcomponentImpl(this);
        }
    }

    /**
     * Injected through the framework's ActivityInjector, like the LoginRestActivity and
     * PswLoginActivity screens.
     */
    private final class InvadeCodeSubcomponentImpl implements InvadeCodeActivityModule.Subcomponent {

        private InvadeCodeViewModelFactory viewModel;

        private InvadeCodeSubcomponentImpl(InvadeCodeActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(InvadeCodeViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(InvadeCodeActivitySubcomponentBuilder builder) {
            this.viewModel = InvadeCodeViewModelFactory.create(application);
        }

        @Override
        public void inject(InvadeCodeActivity activity) {
            injectActivity(activity);
        }

        private InvadeCodeActivity injectActivity(InvadeCodeActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelFactory());
            ActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class PswLoginActivitySubcomponentBuilder extends PswLoginActivityModule.Subcomponent.Builder {
        private PswLoginActivity activity;

        @Override
        public void seedInstance(PswLoginActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public PswLoginActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(PswLoginActivity.class.getCanonicalName() + " must be set");
            }
            return new PswLoginSubcomponentImpl(this);
        }
    }

    /**
     * Injected through the framework's ActivityInjector; its view model factory takes only the
     * application provider.
     */
    private final class PswLoginSubcomponentImpl implements PswLoginActivityModule.Subcomponent {

        private PswLoginViewModelFactory viewModel;

        private PswLoginSubcomponentImpl(PswLoginActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(PswLoginViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PswLoginActivitySubcomponentBuilder builder) {
            this.viewModel = PswLoginViewModelFactory.create(application);
        }

        @Override
        public void inject(PswLoginActivity activity) {
            injectActivity(activity);
        }

        private PswLoginActivity injectActivity(PswLoginActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelFactory());
            ActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Same null rules as the other activity builders; build hands the seeded builder to
     * FriendsCircleSubcomponentImpl.
     */
    private final class FriendsCircleActivitySubcomponentBuilder extends FriendsCircleActivityModule.Subcomponent.Builder {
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

    /**
     * Same null rules as the other activity builders.
     */
    private final class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder {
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
            return new ChatBackGroundSubcomponentImpl(this);
        }
    }

    /**
     * Same null rules as the other activity builders.
     */
    private final class FontSizeActivitySubcomponentBuilder extends FontSizeActivityModule.Subcomponent.Builder {
        private FontSizeActivity activity;

        @Override
        public void seedInstance(FontSizeActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public FontSizeActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
            }
            return new FontSizeSubcomponentImpl(this);
        }
    }

//ImgsShow
    private final class ImgsShowSubcomponentBuilder extends ImgsShowActivityModule.Subcomponent.Builder {
        /**
         * Holds the seeded ImgsShowActivity; it stays null until seedInstance succeeds, which is
         * what build checks.
         */
        private ImgsShowActivity activity;

        @Override
        public void seedInstance(ImgsShowActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public ImgsShowActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(ImgsShowActivity.class.getCanonicalName() + " must be set");
            }
            return new ImgsShowSubcomponentImpl(this);
        }
    }
    /**
     * Same shape as the other MvvmActivityInjector subcomponents: one factory created at
     * construction, everything else rebuilt per injection.
     */
    private final class ImgsShowSubcomponentImpl implements ImgsShowActivityModule.Subcomponent {

        private ImgsShowlViewModelFactory viewModel;

        private ImgsShowSubcomponentImpl(ImgsShowSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ImgsShowlViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ImgsShowSubcomponentBuilder builder) {
            // Only the application provider is passed here; this screen's factory gets no
            // SocialApi provider.
            this.viewModel = ImgsShowlViewModelFactory.create(application);
        }

        @Override
        public void inject(ImgsShowActivity activity) {
            injectActivity(activity);
        }

        private ImgsShowActivity injectActivity(ImgsShowActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }
    /**
     * Builder for AddFriendActivity under AddFriendActivityModule2, with the same null rules as
     * the other activity builders.
     */
    private final class AddFriendSubcomponentBuilder extends AddFriendActivityModule2.Subcomponent.Builder {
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
     * Same null rules as the other activity builders.
     */
    private final class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder {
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

    /**
     * Same null rules as the other activity builders.
     */
    private final class ChangePwdActivitySubcomponentBuilder extends ChangePwdActivityModule.Subcomponent.Builder {
        private ChangePwdActivity activity;

        @Override
        public void seedInstance(ChangePwdActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }

        @Override
        public ChangePwdActivityModule.Subcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(ChangePwdActivity.class.getCanonicalName() + " must be set");
            }
            return new ChangePwdActivitySubcomponentImpl(this);
        }
    }
}
