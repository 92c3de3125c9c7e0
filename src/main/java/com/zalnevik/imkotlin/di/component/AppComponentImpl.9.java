package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.FragmentInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatTagActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.GreetActivityModule;
import com.zalnevik.imkotlin.di.module.MainActivityModule;
import com.zalnevik.imkotlin.di.module.ReportActivityModule;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.di.module.greet.GreetListFragmentModule;
import com.zalnevik.imkotlin.di.module.greet.GreetSendListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.AddressListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.DiscoveryFragmentModule;
import com.zalnevik.imkotlin.di.module.main.FriendCircleFragmentModule;
import com.zalnevik.imkotlin.di.module.main.FriendListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.GroupListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.MessageFragmentModule;
import com.zalnevik.imkotlin.di.module.main.MineFragmentModule;
import com.zalnevik.imkotlin.di.module.main.SquareListFragmentModule;
import com.zalnevik.imkotlin.di.module.main.VisitorListFragmentModule;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.contactList.FriendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GreetActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetListFragment;
import com.zalnevik.imkotlin.ui.contactList.GreetSendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GroupListFragment;
import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetViewModel_Factory;
import com.zalnevik.imkotlin.ui.discovery.SquareListFragment;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.login.ChatTagActivity;
import com.zalnevik.imkotlin.ui.main.MainViewModel;
import com.zalnevik.imkotlin.ui.main.MainViewModelFactory;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.MessageFragment;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.mine.MineFragment;
import com.zalnevik.imkotlin.ui.main.mine.MineViewModel;
import com.zalnevik.imkotlin.ui.main.mine.MineViewModelFactory;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;
import com.zalnevik.imkotlin.ui.user.ReportActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

// Dagger component wiring the activities, their fragments and the view model factories they use.
public final class AppComponentImpl implements ApplicationComponent {
  private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivityBuilderProvider;

  private Provider<ViewModelProvider> viewModelProvider;

  private Provider<MainActivityModule.Subcomponent.Builder> mainActivityProvider;

  private Provider<GreetActivityModule.Subcomponent.Builder> greetActivityProvider;

  private Provider<FriendsCircleActivityModule.Subcomponent.Builder> friendsCircleActivityProvider;
  private Provider<Application> application;


  private AppViewModel2 appViewModel;


  /**
   * This is the subcomponent for one MainActivity. It owns the builder providers for the nine main
   * fragments and the MainViewModel factory, and its inner fragment subcomponents read these
   * fields directly.
   */
  private final class MainActivitySubcomponent implements MainActivityModule.Subcomponent {
    private MainViewModelFactory mainViewModel;

    private Provider<MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder>
        messageFragmentBuilderProvider;

    private Provider<AddressListFragmentModule.AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder> addressListFragmentBuilderProvider;
    private Provider<FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder> friendListFragmentBuilderProvider;

    private Provider<GroupListFragmentModule.GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder> groupListFragmentBuilderProvider;

    private Provider<VisitorListFragmentModule.VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder>
        visitorListFragmentBuilderProvider;


    private Provider<FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder> friendCircleFragmentBuilderProvider;

    private Provider<SquareListFragmentModule.SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder>
            squareListFragmentBuilderProvider;

    private Provider<DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder>
            discoveryFragmentBuilderProvider;

    private Provider<MineFragmentModule.MineFragmentSubcomponent.MineFragmentSubcomponentBuilder>
            mineFragmentBuilderProvider;


    private MainActivitySubcomponent(MainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMap() {
        // The size hint of 9 matches the nine fragment entries below, so adding or removing an
        // entry means changing it too. Each key is the exact fragment class that
        // DispatchingAndroidInjector looks up, so a subclass of a listed fragment gets no
        // injector, and any fragment missing here fails when it asks to be injected. The raw
        // Provider casts are needed because a Provider of a concrete builder is not a Provider of
        // AndroidInjector.Factory under Java generics. They hold only while each builder extends
        // the AndroidInjector builder for its own fragment.
        return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(9)
                .put(MessageFragment.class, (Provider) messageFragmentBuilderProvider)
                .put(AddressListFragment.class, (Provider) addressListFragmentBuilderProvider)
                .put(FriendListFragment.class, (Provider) friendListFragmentBuilderProvider)
                .put(GroupListFragment.class, (Provider) groupListFragmentBuilderProvider)
                .put(VisitorListFragment.class, (Provider) visitorListFragmentBuilderProvider)
                .put(FriendCircleFragment.class,(Provider) friendCircleFragmentBuilderProvider)
                .put(SquareListFragment.class,(Provider) squareListFragmentBuilderProvider)
                .put(DiscoveryFragment.class,(Provider) discoveryFragmentBuilderProvider)
                .put(MineFragment.class,(Provider) mineFragmentBuilderProvider)
                .build();
    }

    /**
     * Each call builds a new dispatcher over a freshly built fragment map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMap());
    }


    /**
     * This map is used by MainActivity itself and holds only AppViewModel and MainViewModel.
     * DiscoveryViewModel and MineViewModel are reachable only through the fragment subcomponents.
     * The map is rebuilt on every call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMap3() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(
              AppViewModel.class, (Provider) appViewModel)
          .put(MainViewModel.class, (Provider) mainViewModel)
          .build();
    }

    /**
     * Each call returns a new ViewModelFactory over the same providers, so injecting twice yields
     * two separate factory instances.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(getMap3());
    }

    /**
     * Each anonymous provider below returns a new subcomponent builder on every get(), so each
     * fragment instance gets its own builder and its own subcomponent. A shared builder would let
     * a later seedInstance overwrite an earlier fragment. Nothing is built until a fragment asks
     * for injection, which is why these providers can be assigned before mainViewModel.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.messageFragmentBuilderProvider =
          new Provider<MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder>() {
            @Override
            public MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder get() {
              return new MessageFragmentSubcomponentBuilder();
            }
          };

        addressListFragmentBuilderProvider = new Provider<AddressListFragmentModule.AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder>() {
            @Override
            public AddressListFragmentModule.AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder get() {
                return new AddressListFragmentSubcomponentBuilder();
            }
        };

        friendListFragmentBuilderProvider = new Provider<FriendListFragmentModule.FriendListFragmentSubcomponent.
                FriendListFragmentSubcomponentBuilder>() {
            @Override
            public FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder get() {
                return new FriendListFragmentSubcomponentBuilder();
            }
        };


          groupListFragmentBuilderProvider = new Provider<GroupListFragmentModule.GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder>() {
            @Override
            public GroupListFragmentModule.GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder get() {
              return new GroupListFragmentSubcomponentBuilder();
            }
          };
      this.visitorListFragmentBuilderProvider = new Provider<VisitorListFragmentModule.VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder>() {
            @Override
            public VisitorListFragmentModule.VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder get() {
              return new VisitorListFragmentSubcomponentBuilder();
            }
          };

        friendCircleFragmentBuilderProvider = new Provider<FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder>() {
            @Override
            public FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder get() {
                return new FriendCircleFragmentSubcomponentBuilder();
            }
        };

        squareListFragmentBuilderProvider = new Provider<SquareListFragmentModule.SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder>() {
            @Override
            public SquareListFragmentModule.SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder get() {
                return new SquareListFragmentSubcomponentBuilder();
            }
        };

        discoveryFragmentBuilderProvider=
                new Provider<DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder>() {
                    @Override
                    public DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder get() {
                        return new DiscoveryFragmentSubcomponentBuilder();
                    }
                };
        mineFragmentBuilderProvider=new Provider<MineFragmentModule.MineFragmentSubcomponent.MineFragmentSubcomponentBuilder>() {
                    @Override
                    public MineFragmentModule.MineFragmentSubcomponent.MineFragmentSubcomponentBuilder get() {
                        return new MineFragmentSubcomponentBuilder();
                    }
                };

      // This is assigned last, yet fragment subcomponents still see it, because their view-model
      // maps read this field when they inject, not when the providers above are created. It is set
      // inside the constructor, so it is in place before inject(MainActivity) reads it through
      // getMap3.
      this.mainViewModel = MainViewModelFactory.create(application,dataRepositoryProvider);
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * This sets the fragment dispatcher, the view-model factory and a ViewModelProvider on the
     * activity. The dispatcher is built from getMap, so it covers only the nine fragment classes
     * listed there. viewModelProvider.get() is called once per injection.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MvvmActivityInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MvvmActivityInjector.injectFactory(instance, viewModelFactory());
      MvvmActivityInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());
      return instance;
    }




      private final class DiscoveryFragmentSubcomponentBuilder extends DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder {


          private DiscoveryFragment fragment;

          /**
           * build throws IllegalStateException if seedInstance was never called. The stored
           * fragment serves only this check, because the subcomponent's initialize does not read
           * the builder.
           */
          @Override
          public DiscoveryFragmentModule.DiscoveryFragmentSubcomponent build() {
              if (fragment == null) {
                  throw new IllegalStateException(DiscoveryFragment.class.getCanonicalName() + " must be set");
              }
              return new DiscoveryFragmentSubcomponent(this);
          }

          @Override
          public void seedInstance(DiscoveryFragment arg0) {
              // Preconditions.checkNotNull throws NullPointerException here, so a null fragment is
              // rejected at seed time rather than surfacing later in build.
              fragment = Preconditions.checkNotNull(arg0);
          }
      }


      private final class DiscoveryFragmentSubcomponent implements DiscoveryFragmentModule.DiscoveryFragmentSubcomponent {

          private DiscoveryViewModelFactory discoveryViewModel;

          private DiscoveryFragmentSubcomponent(DiscoveryFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          /**
           * This map repeats the activity's AppViewModel and MainViewModel entries and adds
           * DiscoveryViewModel, so the fragment's factory can create the activity's view models as
           * well as its own. The first two entries are read from the enclosing instances on every
           * call.
           */
          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                      AppViewModel.class, (Provider) appViewModel)
                      .put(MainViewModel.class, (Provider) mainViewModel)
                      .put(DiscoveryViewModel.class, (Provider) discoveryViewModel)
                      .build();
          }

          private ViewModelFactory viewModelFactory() {
              return new ViewModelFactory(getMap());
          }

          /**
           * The builder argument is not read. A new DiscoveryViewModelFactory is created for each
           * subcomponent, which means one per injected DiscoveryFragment.
           */
          private void initialize(final DiscoveryFragmentSubcomponentBuilder builder) {

              this.discoveryViewModel = DiscoveryViewModelFactory.create(application,dataRepositoryProvider);
          }

          @Override
          public void inject(DiscoveryFragment arg0) {
              injectDiscoveryFragment(arg0);
          }

          /**
           * The fragment receives the factory and a ViewModelProvider but no AndroidInjector, so
           * fragments nested inside it are not dispatched through this subcomponent.
           */
          private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
              FragmentInjector.injectFactory(instance, viewModelFactory());
              FragmentInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }



    private final class MineFragmentSubcomponentBuilder extends MineFragmentModule.MineFragmentSubcomponent.MineFragmentSubcomponentBuilder {


        private MineFragment fragment;

        @Override
        public MineFragmentModule.MineFragmentSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
            }
            return new MineFragmentSubcomponent(this);
        }

        @Override
        public void seedInstance(MineFragment arg0) {
            fragment = Preconditions.checkNotNull(arg0);
        }
    }


    /**
     * There is one of these per MineFragment. Its map carries AppViewModel and MainViewModel from
     * the enclosing activity subcomponent plus its own MineViewModel.
     */
    private final class MineFragmentSubcomponent implements MineFragmentModule.MineFragmentSubcomponent {

        private MineViewModelFactory mineViewModel;

        private MineFragmentSubcomponent(MineFragmentSubcomponentBuilder builder) {

            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                    AppViewModel.class, (Provider) appViewModel)
                    .put(MainViewModel.class, (Provider) mainViewModel)
                    .put(MineViewModel.class, (Provider) mineViewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(getMap());
        }

        /**
         * MineViewModelFactory takes only the application, unlike the Main and Discovery
         * factories, which also take dataRepositoryProvider.
         */
        private void initialize(final MineFragmentSubcomponentBuilder builder) {

            this.mineViewModel = MineViewModelFactory.create(application);
        }

        @Override
        public void inject(MineFragment arg0) {
            injectMineFragment(arg0);
        }

        private MineFragment injectMineFragment(MineFragment instance) {
            FragmentInjector.injectFactory(instance, viewModelFactory());
            FragmentInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());
            return instance;
        }
    }

  }

  /**
   * This is the root builder. application() delegates to bindApplication, so both paths reject
   * null right away, and build throws IllegalStateException when neither was called.
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    private Application application;



    @Override
    public ApplicationComponent.Builder application(Application application) {
      return bindApplication(application);
    }



    @Override
    public ApplicationComponent build() {
      // This guard stops build from running before an application was bound, and the message names
      // the missing type.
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
   * This is the GreetActivity subcomponent. It hosts the two greet list fragments and owns the
   * GreetViewModel factory, which both fragment subcomponents also expose.
   */
  private final class GreetActivitySubcomponent implements GreetActivityModule.Subcomponent {

    private Provider<GreetListFragmentModule.GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder> greetListFragmentBuilderProvider;
    private Provider<GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder> greetSendListFragmentBuilderProvider;

    private GreetViewModel_Factory greetViewModel;

    private GreetActivitySubcomponent(GreetActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * This uses the same exact-class lookup as MainActivitySubcomponent. Its two entries match the
     * size hint of 2, and only the two greet list fragments can be injected from GreetActivity.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
    getMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
              .put(GreetListFragment.class, (Provider) greetListFragmentBuilderProvider)
              .put(GreetSendListFragment.class, (Provider) greetSendListFragmentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMap());
    }


    /**
     * GreetActivity's own map holds AppViewModel and GreetViewModel. GreetFragmentViewModel is
     * added only in the fragment subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMap4() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(
                     AppViewModel.class, (Provider) appViewModel)
              .put(GreetViewModel.class, (Provider) greetViewModel)
              .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(getMap4());
    }

    /**
     * This follows the same lazy-provider pattern as MainActivitySubcomponent. Each get() returns
     * a new builder, so each greet fragment gets its own subcomponent.
     */
    private void initialize(final GreetActivitySubcomponentBuilder builder) {
      this.greetListFragmentBuilderProvider =
              new Provider<GreetListFragmentModule.GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder>() {
                @Override
                public GreetListFragmentModule.GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder get() {
                  return new GreetListFragmentSubcomponentBuilder();
                }
              };

      greetSendListFragmentBuilderProvider = new Provider<GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder>() {
          @Override
          public GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder get() {
              return new GreetSendListFragmentSubcomponentBuilder();
          }
      };

      this.greetViewModel = GreetViewModel_Factory.create(application);
    }

    @Override
    public void inject(GreetActivity arg0) {
      injectGreetActivity(arg0);
    }

    private GreetActivity injectGreetActivity(GreetActivity instance) {
      MvvmActivityInjector.injectAndroidInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      MvvmActivityInjector.injectFactory(instance, viewModelFactory());
      MvvmActivityInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());

      return instance;
    }


      private final class GreetSendListFragmentSubcomponentBuilder extends GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder{


          private GreetSendListFragment fragment;

          @Override
          public GreetSendListFragmentModule.GreetSendListFragmentSubcomponent build() {
              if (fragment == null) {
                  throw new IllegalStateException(GreetSendListFragment.class.getCanonicalName() + " must be set");
              }
              return new GreetSendListFragmentSubcomponent(this);
          }

          @Override
          public void seedInstance(GreetSendListFragment arg0) {
              fragment = Preconditions.checkNotNull(arg0);
          }
      }


      private final class GreetSendListFragmentSubcomponent implements GreetSendListFragmentModule.GreetSendListFragmentSubcomponent{


          private GreetFragmentViewModel_Factory greetFragmentViewModel;

          private GreetSendListFragmentSubcomponent(GreetSendListFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          /**
           * This map is identical to the one in GreetListFragmentSubcomponent. Both fragments see
           * the activity's GreetViewModel factory through the enclosing instance, next to their
           * own GreetFragmentViewModel factory.
           */
          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                      AppViewModel.class, (Provider) appViewModel)
                      .put(GreetViewModel.class, (Provider) greetViewModel)
                      .put(GreetFragmentViewModel.class, (Provider) greetFragmentViewModel)
                      .build();
          }

          private ViewModelFactory viewModelFactory() {
              return new ViewModelFactory(getMap());
          }

          /**
           * Each subcomponent creates its own GreetFragmentViewModel_Factory, so the two greet
           * fragments never share that factory instance.
           */
          private void initialize(final GreetSendListFragmentSubcomponentBuilder builder) {

              this.greetFragmentViewModel = GreetFragmentViewModel_Factory.create(application);
          }

          @Override
          public void inject(GreetSendListFragment arg0) {
              injectGreetSendListFragment(arg0);
          }

          private GreetSendListFragment injectGreetSendListFragment(GreetSendListFragment instance) {
              FragmentInjector.injectFactory(instance, viewModelFactory());
              FragmentInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }


      private final class GreetListFragmentSubcomponentBuilder extends GreetListFragmentModule.GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder{


          private GreetListFragment fragment;

          @Override
          public GreetListFragmentModule.GreetListFragmentSubcomponent build() {
              if (fragment == null) {
                  throw new IllegalStateException(GreetListFragment.class.getCanonicalName() + " must be set");
              }
              return new GreetListFragmentSubcomponent(this);
          }

          @Override
          public void seedInstance(GreetListFragment arg0) {
              fragment = Preconditions.checkNotNull(arg0);
          }
      }


      /**
       * This mirrors GreetSendListFragmentSubcomponent, including the three-entry map and the
       * per-instance GreetFragmentViewModel factory.
       */
      private final class GreetListFragmentSubcomponent implements GreetListFragmentModule.GreetListFragmentSubcomponent {


          private GreetFragmentViewModel_Factory greetFragmentViewModel;

          private GreetListFragmentSubcomponent(GreetListFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                      AppViewModel.class, (Provider) appViewModel)
                      .put(GreetViewModel.class, (Provider) greetViewModel)
                      .put(GreetFragmentViewModel.class, (Provider) greetFragmentViewModel)
                      .build();
          }

          private ViewModelFactory viewModelFactory() {
              return new ViewModelFactory(getMap());
          }

          private void initialize(final GreetListFragmentSubcomponentBuilder builder) {

              this.greetFragmentViewModel = GreetFragmentViewModel_Factory.create(application);
          }

          @Override
          public void inject(GreetListFragment arg0) {
              injectGreetListFragment(arg0);
          }

          private GreetListFragment injectGreetListFragment(GreetListFragment instance) {
              FragmentInjector.injectFactory(instance, viewModelFactory());
              FragmentInjector.injectViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }

  }

  /**
   * The activity builders from here on share one contract. seedInstance rejects null, build throws
   * IllegalStateException if no activity was seeded, and each build returns a new subcomponent.
   */
  private final class GreetActivitySubcomponentBuilder extends GreetActivityModule.Subcomponent.Builder {

    private GreetActivity activity;

    @Override
    public GreetActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(GreetActivity.class.getCanonicalName() + " must be set");
      }
      return new GreetActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(GreetActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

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
    public void seedInstance(FriendsCircleActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ChatTagActivitySubcomponentBuilder extends ChatTagActivityModule.Subcomponent.Builder {

    private ChatTagActivity activity;

    @Override
    public ChatTagActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatTagActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatTagSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatTagActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ChatBackGroundActivitySubcomponentBuilder extends ChatBackGroundActivityModule.Subcomponent.Builder{
    private ChatBackGroundActivity activity;

    @Override
    public ChatBackGroundActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatBackGroundActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatBackGroundActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatBackGroundActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class FontSizeActivitySubcomponentBuilder extends FontSizeActivityModule.Subcomponent.Builder{
    private FontSizeActivity activity;

    @Override
    public FontSizeActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
      }
      return new FontSizeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FontSizeActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class AvatarAuditSubcomponentBuilder extends AvatarAuditActivityModule.Subcomponent.Builder{
    private AvatarAuditActivity activity;

    @Override
    public AvatarAuditActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AvatarAuditActivity.class.getCanonicalName() + " must be set");
      }
      return new AvatarAuditSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AvatarAuditActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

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
    public void seedInstance(AddFriendActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ReportSubcomponentBuilder extends ReportActivityModule.Subcomponent.Builder{
    private ReportActivity activity;

    @Override
    public ReportActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReportActivity.class.getCanonicalName() + " must be set");
      }
      return new ReportSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReportActivity arg0) {
      activity = Preconditions.checkNotNull(arg0);
    }
  }

}
