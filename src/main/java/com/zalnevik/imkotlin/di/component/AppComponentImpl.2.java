package com.zalnevik.imkotlin.di.component;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.AppInjection;
import com.zalnevik.imkotlin.core.vm.GroupMessageViewModel;
import com.zalnevik.imkotlin.core.vm.GroupMessageViewModel_Factory;
import com.zalnevik.imkotlin.core.vm.UserMessageViewModel;
import com.zalnevik.imkotlin.core.vm.UserMessageViewModel_Factory;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.di.ViewModelFactory;
import com.zalnevik.imkotlin.di.ViewModelFactory_Factory;
import com.zalnevik.imkotlin.di.module.AddFriendActivityModule2;
import com.zalnevik.imkotlin.di.module.AvatarAuditActivityModule;
import com.zalnevik.imkotlin.di.module.ChangePwdActivityModule;
import com.zalnevik.imkotlin.di.module.ChatBackGroundActivityModule;
import com.zalnevik.imkotlin.di.module.ChatDetailActivityModule;
import com.zalnevik.imkotlin.di.module.ChatIntroceActivityModule;
import com.zalnevik.imkotlin.di.module.ChatListActivityModule;
import com.zalnevik.imkotlin.di.module.ChatRoomActivityModule;
import com.zalnevik.imkotlin.di.module.ChatTagActivityModule;
import com.zalnevik.imkotlin.di.module.ConfirmBgActivityModule;
import com.zalnevik.imkotlin.di.module.CountryListActicityModule;
import com.zalnevik.imkotlin.di.module.CreateGroupActivityModule;
import com.zalnevik.imkotlin.di.module.CreateGroupNextActivityModule;
import com.zalnevik.imkotlin.di.module.DataService_Factory;
import com.zalnevik.imkotlin.di.module.EditFriendCircleActivityModule;
import com.zalnevik.imkotlin.di.module.FontSizeActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleActivityModule;
import com.zalnevik.imkotlin.di.module.FriendsCircleDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GreetActivityModule;
import com.zalnevik.imkotlin.di.module.GreetStringActivityModule;
import com.zalnevik.imkotlin.di.module.GroupBannedAllActivityModule;
import com.zalnevik.imkotlin.di.module.GroupChatActivityModule;
import com.zalnevik.imkotlin.di.module.GroupChatDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupDetailLargeActivityModule;
import com.zalnevik.imkotlin.di.module.GroupListActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManageMemberSettingActivityModule;
import com.zalnevik.imkotlin.di.module.GroupManagerAddActivityModule;
import com.zalnevik.imkotlin.di.module.GroupMemberDetailActivityModule;
import com.zalnevik.imkotlin.di.module.GroupMemberRemoveActivityModule;
import com.zalnevik.imkotlin.di.module.GroupNameEditActivityModule;
import com.zalnevik.imkotlin.di.module.ImgsShowActivityModule;
import com.zalnevik.imkotlin.di.module.InvadeCodeActivityModule;
import com.zalnevik.imkotlin.di.module.LocationDetailActivityModule;
import com.zalnevik.imkotlin.di.module.LoginRestActivityModule;
import com.zalnevik.imkotlin.di.module.LoginSecondActivityModule;
import com.zalnevik.imkotlin.di.module.MainActivityModule;
import com.zalnevik.imkotlin.di.module.MapActivityModule;
import com.zalnevik.imkotlin.di.module.MineJinzhuActivityModule;
import com.zalnevik.imkotlin.di.module.NewFriendActivityModule;
import com.zalnevik.imkotlin.di.module.NoticeActivityModule;
import com.zalnevik.imkotlin.di.module.NotifyActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalDataActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalInfoActivityModule;
import com.zalnevik.imkotlin.di.module.PersonalPageActivityModule;
import com.zalnevik.imkotlin.di.module.PswLoginActivityModule;
import com.zalnevik.imkotlin.di.module.ReportActivityModule;
import com.zalnevik.imkotlin.di.module.SearchContactActivityModule;
import com.zalnevik.imkotlin.di.module.SearchLocationActivityModule;
import com.zalnevik.imkotlin.di.module.SecureActivityModule;
import com.zalnevik.imkotlin.di.module.SettingActivityModule;
import com.zalnevik.imkotlin.di.module.UserChatActivityModule;
import com.zalnevik.imkotlin.di.module.UserEditActivityModule;
import com.zalnevik.imkotlin.di.module.UserProfileActivityModule;
import com.zalnevik.imkotlin.di.module.ViewModelProvider_Factory;
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;
import com.zalnevik.imkotlin.ui.chat.UserChatActivity;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * This is the application-wide injection graph. It holds one builder provider per activity
 * subcomponent, plus the application, SocialApi and ViewModel wiring that those subcomponents read
 * through AppComponentImpl.this.
 */
public final class AppComponentImpl implements ApplicationComponent {

    private Provider<PersonalDataActivityModule.Subcomponent.Builder> personalDataActivitySubcomponentBuilderProvider;
    private Provider<PersonalInfoActivityModule.Subcomponent.Builder> personalInfoActivitySubcomponentBuilderProvider;
    private Provider<SettingActivityModule.Subcomponent.Builder> settingActivitySubcomponentBuilderProvider;
    private Provider<ChatBackGroundActivityModule.Subcomponent.Builder> chatBackGroundActivitySubcomponentBuilderProvider;
    private Provider<ConfirmBgActivityModule.Subcomponent.Builder> confirmBgActivitySubcomponentBuilderProvider;
    private Provider<FontSizeActivityModule.Subcomponent.Builder> fontSizeActivitySubcomponentBuilderProvider;
    private Provider<ChangePwdActivityModule.Subcomponent.Builder> changePwdActivitySubcomponentBuilderProvider;
    private Provider<MineJinzhuActivityModule.Subcomponent.Builder> mineJinzhuActivitySubcomponentBuilderProvider;
    private Provider<SearchLocationActivityModule.Subcomponent.Builder> searchLocationActivitySubcomponentBuilderProvider;
    private Provider<SecureActivityModule.Subcomponent.Builder> secureActivitySubcomponentBuilderProvider;
    private Provider<NotifyActivityModule.Subcomponent.Builder> notifyActivitySubcomponentBuilderProvider;
    private Provider<CountryListActicityModule.Subcomponent.Builder> countryListActivitySubcomponentBuilderProvider;
    private Provider<EditFriendCircleActivityModule.Subcomponent.Builder> editFriendCircleActivitySubcomponentBuilderProvider;
    private Provider<ChatRoomActivityModule.Subcomponent.Builder> chatRoomActivitySubcomponentBuilderProvider;
    private Provider<SearchContactActivityModule.Subcomponent.Builder> searchContactActivitySubcomponentBuilderProvider;
    private Provider<GroupListActivityModule.Subcomponent.Builder> groupListActivitySubcomponentBuilderProvider;
    private Provider<NewFriendActivityModule.Subcomponent.Builder> newFriendActivitySubcomponentBuilderProvider;
    private Provider<LoginRestActivityModule.Subcomponent.Builder> loginRestActivitySubcomponentBuilderProvider;
    private Provider<NoticeActivityModule.Subcomponent.Builder> noticeActivitySubcomponentBuilderProvider;
    private Provider<GreetStringActivityModule.Subcomponent.Builder> greetStringActivitySubcomponentBuilderProvider;
    private Provider<GroupMemberDetailActivityModule.Subcomponent.Builder> groupMemberDetailActivitySubcomponentBuilderProvider;
    private Provider<GroupMemberRemoveActivityModule.Subcomponent.Builder> groupMemberRemoveActivitySubcomponentBuilderProvider;
    private Provider<GroupManageActivityModule.Subcomponent.Builder> groupManageActivitySubcomponentBuilderProvider;
    private Provider<GroupManagerAddActivityModule.Subcomponent.Builder> groupManagerAddActivitySubcomponentBuilderProvider;
    private Provider<GroupManageMemberSettingActivityModule.Subcomponent.Builder> groupManageMemberSettingActivitySubcomponentBuilderProvider;
    private Provider<GroupManageDetailActivityModule.Subcomponent.Builder> groupManageDetailActivitySubcomponentBuilderProvider;
    private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivitySubcomponentBuilderProvider;
    private Provider<GroupNameEditActivityModule.Subcomponent.Builder> groupNameEditActivitySubcomponentBuilderProvider;
    private Provider<UserChatActivityModule.Subcomponent.Builder> userChatActivitySubcomponentBuilderProvider;
    private Provider<GroupChatActivityModule.Subcomponent.Builder> groupChatActivitySubcomponentBuilderProvider;
    private Provider<Application> applicationProvider;
    private Provider<SocialApi> socialApiProvider;
    private AppViewModel2 appViewModelFactory;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private ViewModelFactory_Factory viewModelFactoryFactory;
    private Provider<ViewModelProvider> viewModelProviderProvider;
    private Provider<MapActivityModule.Subcomponent.Builder> mapActivitySubcomponentBuilderProvider;
    private Provider<GreetActivityModule.Subcomponent.Builder> greetActivitySubcomponentBuilderProvider;
    private Provider<ReportActivityModule.Subcomponent.Builder> reportActivitySubcomponentBuilderProvider;
    private Provider<PersonalPageActivityModule.Subcomponent.Builder> personalPageActivitySubcomponentBuilderProvider;
    private Provider<AddFriendActivityModule2.Subcomponent.Builder> addFriendActivitySubcomponentBuilderProvider;
    private Provider<CreateGroupActivityModule.Subcomponent.Builder> createGroupActivitySubcomponentBuilderProvider;
    private Provider<ChatListActivityModule.Subcomponent.Builder> chatListActivitySubcomponentBuilderProvider;
    private Provider<CreateGroupNextActivityModule.Subcomponent.Builder> createGroupNextActivitySubcomponentBuilderProvider;
    private Provider<ChatDetailActivityModule.Subcomponent.Builder> chatDetailActivitySubcomponentBuilderProvider;
    private Provider<GroupChatDetailActivityModule.Subcomponent.Builder> groupChatDetailActivitySubcomponentBuilderProvider;
    private Provider<GroupDetailLargeActivityModule.Subcomponent.Builder> groupDetailLargeActivitySubcomponentBuilderProvider;
    private Provider<GroupBannedAllActivityModule.Subcomponent.Builder> groupBannedAllActivitySubcomponentBuilderProvider;
    private Provider<LocationDetailActivityModule.Subcomponent.Builder> locationDetailActivitySubcomponentBuilderProvider;
    private Provider<AvatarAuditActivityModule.Subcomponent.Builder> avatarAuditActivitySubcomponentBuilderProvider;

    /**
     * This must run before inject(App) and before any activity subcomponent is built. The chat
     * subcomponents read applicationProvider, appViewModelFactory and viewModelProviderProvider
     * from this object and would see null otherwise. The builder providers below capture nothing
     * when they are created, so their order among themselves does not matter. The order of the
     * last six assignments does matter.
     */
    private void initialize(AppComponentBuilder builder) {
        // One provider per activity subcomponent, each handing out a fresh builder
        this.welcomeActivitySubcomponentBuilderProvider = new Provider<WelcomeActivityModule.Subcomponent.Builder>() {
            @Override
            public WelcomeActivityModule.Subcomponent.Builder get() {
                return new WelcomeActivitySubcomponentBuilder();
            }
        };
        this.mapActivitySubcomponentBuilderProvider = new Provider<MapActivityModule.Subcomponent.Builder>() {
            @Override
            public MapActivityModule.Subcomponent.Builder get() {
                return new MapActivitySubcomponentBuilder();
            }
        };
        this.greetActivitySubcomponentBuilderProvider = new Provider<GreetActivityModule.Subcomponent.Builder>() {
            @Override
            public GreetActivityModule.Subcomponent.Builder get() {
                return new GreetActivitySubcomponentBuilder();
            }
        };
        this.reportActivitySubcomponentBuilderProvider = new Provider<ReportActivityModule.Subcomponent.Builder>() {
            @Override
            public ReportActivityModule.Subcomponent.Builder get() {
                return new ReportActivitySubcomponentBuilder();
            }
        };
        this.personalPageActivitySubcomponentBuilderProvider = new Provider<PersonalPageActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalPageActivityModule.Subcomponent.Builder get() {
                return new PersonalPageActivitySubcomponentBuilder();
            }
        };
        this.addFriendActivitySubcomponentBuilderProvider = new Provider<AddFriendActivityModule2.Subcomponent.Builder>() {
            @Override
            public AddFriendActivityModule2.Subcomponent.Builder get() {
                return new AddFriendActivitySubcomponentBuilder();
            }
        };
        this.createGroupActivitySubcomponentBuilderProvider = new Provider<CreateGroupActivityModule.Subcomponent.Builder>() {
            @Override
            public CreateGroupActivityModule.Subcomponent.Builder get() {
                return new CreateGroupActivitySubcomponentBuilder();
            }
        };
        this.chatListActivitySubcomponentBuilderProvider = new Provider<ChatListActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatListActivityModule.Subcomponent.Builder get() {
                return new ChatListActivitySubcomponentBuilder();
            }
        };
        this.createGroupNextActivitySubcomponentBuilderProvider = new Provider<CreateGroupNextActivityModule.Subcomponent.Builder>() {
            @Override
            public CreateGroupNextActivityModule.Subcomponent.Builder get() {
                return new CreateGroupNextActivitySubcomponentBuilder();
            }
        };
        this.chatDetailActivitySubcomponentBuilderProvider = new Provider<ChatDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatDetailActivityModule.Subcomponent.Builder get() {
                return new ChatDetailActivitySubcomponentBuilder();
            }
        };
        this.groupChatDetailActivitySubcomponentBuilderProvider = new Provider<GroupChatDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupChatDetailActivityModule.Subcomponent.Builder get() {
                return new GroupChatDetailActivitySubcomponentBuilder();
            }
        };
        this.groupDetailLargeActivitySubcomponentBuilderProvider = new Provider<GroupDetailLargeActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupDetailLargeActivityModule.Subcomponent.Builder get() {
                return new GroupDetailLargeActivitySubcomponentBuilder();
            }
        };
        this.groupBannedAllActivitySubcomponentBuilderProvider = new Provider<GroupBannedAllActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupBannedAllActivityModule.Subcomponent.Builder get() {
                return new GroupBannedAllActivitySubcomponentBuilder();
            }
        };
        this.locationDetailActivitySubcomponentBuilderProvider = new Provider<LocationDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public LocationDetailActivityModule.Subcomponent.Builder get() {
                return new LocationDetailActivitySubcomponentBuilder();
            }
        };
        this.avatarAuditActivitySubcomponentBuilderProvider = new Provider<AvatarAuditActivityModule.Subcomponent.Builder>() {
            @Override
            public AvatarAuditActivityModule.Subcomponent.Builder get() {
                return new AvatarAuditActivitySubcomponentBuilder();
            }
        };
        this.userProfileActivitySubcomponentBuilderProvider = new Provider<UserProfileActivityModule.Subcomponent.Builder>() {
            @Override
            public UserProfileActivityModule.Subcomponent.Builder get() {
                return new UserProfileActivitySubcomponentBuilder();
            }
        };
        this.userEditActivitySubcomponentBuilderProvider = new Provider<UserEditActivityModule.Subcomponent.Builder>() {
            @Override
            public UserEditActivityModule.Subcomponent.Builder get() {
                return new UserEditActivitySubcomponentBuilder();
            }
        };
        this.friendsCircleActivitySubcomponentBuilderProvider = new Provider<FriendsCircleActivityModule.Subcomponent.Builder>() {
            @Override
            public FriendsCircleActivityModule.Subcomponent.Builder get() {
                return new FriendsCircleActivitySubcomponentBuilder();
            }
        };
        this.friendsCircleDetailActivitySubcomponentBuilderProvider = new Provider<FriendsCircleDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public FriendsCircleDetailActivityModule.Subcomponent.Builder get() {
                return new FriendsCircleDetailActivitySubcomponentBuilder();
            }
        };
        this.imgsShowActivitySubcomponentBuilderProvider = new Provider<ImgsShowActivityModule.Subcomponent.Builder>() {
            @Override
            public ImgsShowActivityModule.Subcomponent.Builder get() {
                return new ImgsShowActivitySubcomponentBuilder();
            }
        };
        this.loginSecondActivitySubcomponentBuilderProvider = new Provider<LoginSecondActivityModule.Subcomponent.Builder>() {
            @Override
            public LoginSecondActivityModule.Subcomponent.Builder get() {
                return new LoginSecondActivitySubcomponentBuilder();
            }
        };
        this.pswLoginActivitySubcomponentBuilderProvider = new Provider<PswLoginActivityModule.Subcomponent.Builder>() {
            @Override
            public PswLoginActivityModule.Subcomponent.Builder get() {
                return new PswLoginActivitySubcomponentBuilder();
            }
        };
        this.invadeCodeActivitySubcomponentBuilderProvider = new Provider<InvadeCodeActivityModule.Subcomponent.Builder>() {
            @Override
            public InvadeCodeActivityModule.Subcomponent.Builder get() {
                return new InvadeCodeActivitySubcomponentBuilder();
            }
        };
        this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivityModule.Subcomponent.Builder>() {
            @Override
            public MainActivityModule.Subcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        this.chatTagActivitySubcomponentBuilderProvider = new Provider<ChatTagActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatTagActivityModule.Subcomponent.Builder get() {
                return new ChatTagActivitySubcomponentBuilder();
            }
        };
        this.chatIntroceActivitySubcomponentBuilderProvider = new Provider<ChatIntroceActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatIntroceActivityModule.Subcomponent.Builder get() {
                return new ChatIntroceActivitySubcomponentBuilder();
            }
        };
        this.personalDataActivitySubcomponentBuilderProvider = new Provider<PersonalDataActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalDataActivityModule.Subcomponent.Builder get() {
                return new PersonalDataActivitySubcomponentBuilder();
            }
        };
        this.personalInfoActivitySubcomponentBuilderProvider = new Provider<PersonalInfoActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalInfoActivityModule.Subcomponent.Builder get() {
                return new PersonalInfoActivitySubcomponentBuilder();
            }
        };
        this.settingActivitySubcomponentBuilderProvider = new Provider<SettingActivityModule.Subcomponent.Builder>() {
            @Override
            public SettingActivityModule.Subcomponent.Builder get() {
                return new SettingActivitySubcomponentBuilder();
            }
        };
        this.chatBackGroundActivitySubcomponentBuilderProvider = new Provider<ChatBackGroundActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatBackGroundActivityModule.Subcomponent.Builder get() {
                return new ChatBackGroundActivitySubcomponentBuilder();
            }
        };
        this.confirmBgActivitySubcomponentBuilderProvider = new Provider<ConfirmBgActivityModule.Subcomponent.Builder>() {
            @Override
            public ConfirmBgActivityModule.Subcomponent.Builder get() {
                return new ConfirmBgActivitySubcomponentBuilder();
            }
        };
        this.fontSizeActivitySubcomponentBuilderProvider = new Provider<FontSizeActivityModule.Subcomponent.Builder>() {
            @Override
            public FontSizeActivityModule.Subcomponent.Builder get() {
                return new FontSizeActivitySubcomponentBuilder();
            }
        };
        this.changePwdActivitySubcomponentBuilderProvider = new Provider<ChangePwdActivityModule.Subcomponent.Builder>() {
            @Override
            public ChangePwdActivityModule.Subcomponent.Builder get() {
                return new ChangePwdActivitySubcomponentBuilder();
            }
        };
        this.mineJinzhuActivitySubcomponentBuilderProvider = new Provider<MineJinzhuActivityModule.Subcomponent.Builder>() {
            @Override
            public MineJinzhuActivityModule.Subcomponent.Builder get() {
                return new MineJinzhuActivitySubcomponentBuilder();
            }
        };
        this.searchLocationActivitySubcomponentBuilderProvider = new Provider<SearchLocationActivityModule.Subcomponent.Builder>() {
            @Override
            public SearchLocationActivityModule.Subcomponent.Builder get() {
                return new SearchLocationActivitySubcomponentBuilder();
            }
        };
        this.secureActivitySubcomponentBuilderProvider = new Provider<SecureActivityModule.Subcomponent.Builder>() {
            @Override
            public SecureActivityModule.Subcomponent.Builder get() {
                return new SecureActivitySubcomponentBuilder();
            }
        };
        this.notifyActivitySubcomponentBuilderProvider = new Provider<NotifyActivityModule.Subcomponent.Builder>() {
            @Override
            public NotifyActivityModule.Subcomponent.Builder get() {
                return new NotifyActivitySubcomponentBuilder();
            }
        };
        this.countryListActivitySubcomponentBuilderProvider = new Provider<CountryListActicityModule.Subcomponent.Builder>() {
            @Override
            public CountryListActicityModule.Subcomponent.Builder get() {
                return new CountryListActivitySubcomponentBuilder();
            }
        };
        this.editFriendCircleActivitySubcomponentBuilderProvider = new Provider<EditFriendCircleActivityModule.Subcomponent.Builder>() {
            @Override
            public EditFriendCircleActivityModule.Subcomponent.Builder get() {
                return new EditFriendCircleActivitySubcomponentBuilder();
            }
        };
        this.chatRoomActivitySubcomponentBuilderProvider = new Provider<ChatRoomActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatRoomActivityModule.Subcomponent.Builder get() {
                return new ChatRoomActivitySubcomponentBuilder();
            }
        };
        this.searchContactActivitySubcomponentBuilderProvider = new Provider<SearchContactActivityModule.Subcomponent.Builder>() {
            @Override
            public SearchContactActivityModule.Subcomponent.Builder get() {
                return new SearchContactActivitySubcomponentBuilder();
            }
        };
        this.groupListActivitySubcomponentBuilderProvider = new Provider<GroupListActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupListActivityModule.Subcomponent.Builder get() {
                return new GroupListActivitySubcomponentBuilder();
            }
        };
        this.newFriendActivitySubcomponentBuilderProvider = new Provider<NewFriendActivityModule.Subcomponent.Builder>() {
            @Override
            public NewFriendActivityModule.Subcomponent.Builder get() {
                return new NewFriendActivitySubcomponentBuilder();
            }
        };
        this.loginRestActivitySubcomponentBuilderProvider = new Provider<LoginRestActivityModule.Subcomponent.Builder>() {
            @Override
            public LoginRestActivityModule.Subcomponent.Builder get() {
                return new LoginRestActivitySubcomponentBuilder();
            }
        };
        this.noticeActivitySubcomponentBuilderProvider = new Provider<NoticeActivityModule.Subcomponent.Builder>() {
            @Override
            public NoticeActivityModule.Subcomponent.Builder get() {
                return new NoticeActivitySubcomponentBuilder();
            }
        };
        this.greetStringActivitySubcomponentBuilderProvider = new Provider<GreetStringActivityModule.Subcomponent.Builder>() {
            @Override
            public GreetStringActivityModule.Subcomponent.Builder get() {
                return new GreetStringActivitySubcomponentBuilder();
            }
        };
        this.groupMemberDetailActivitySubcomponentBuilderProvider = new Provider<GroupMemberDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupMemberDetailActivityModule.Subcomponent.Builder get() {
                return new GroupMemberDetailActivitySubcomponentBuilder();
            }
        };
        this.groupMemberRemoveActivitySubcomponentBuilderProvider = new Provider<GroupMemberRemoveActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupMemberRemoveActivityModule.Subcomponent.Builder get() {
                return new GroupMemberRemoveActivitySubcomponentBuilder();
            }
        };
        this.groupManageActivitySubcomponentBuilderProvider = new Provider<GroupManageActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageActivityModule.Subcomponent.Builder get() {
                return new GroupManageActivitySubcomponentBuilder();
            }
        };
        this.groupManagerAddActivitySubcomponentBuilderProvider = new Provider<GroupManagerAddActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManagerAddActivityModule.Subcomponent.Builder get() {
                return new GroupManagerAddActivitySubcomponentBuilder();
            }
        };
        this.groupManageMemberSettingActivitySubcomponentBuilderProvider = new Provider<GroupManageMemberSettingActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageMemberSettingActivityModule.Subcomponent.Builder get() {
                return new GroupManageMemberSettingActivitySubcomponentBuilder();
            }
        };
        this.groupManageDetailActivitySubcomponentBuilderProvider = new Provider<GroupManageDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageDetailActivityModule.Subcomponent.Builder get() {
                return new GroupManageDetailActivitySubcomponentBuilder();
            }
        };
        this.groupNameEditActivitySubcomponentBuilderProvider = new Provider<GroupNameEditActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupNameEditActivityModule.Subcomponent.Builder get() {
                return new GroupNameEditActivitySubcomponentBuilder();
            }
        };
        this.userChatActivitySubcomponentBuilderProvider = new Provider<UserChatActivityModule.Subcomponent.Builder>() {
            @Override
            public UserChatActivityModule.Subcomponent.Builder get() {
                return new UserChatSubcomponentBuilder();
            }
        };
        this.groupChatActivitySubcomponentBuilderProvider = new Provider<GroupChatActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupChatActivityModule.Subcomponent.Builder get() {
                return new GroupChatActivitySubcomponentBuilderImpl();
            }
        };
        this.applicationProvider = InstanceFactory.create(builder.application);
        // The builder's application is wrapped as a constant provider, so every get() returns that
        // same object. InstanceFactory.create rejects null, so a component built without an
        // application fails here rather than on first use. This line must stay ahead of every line
        // below that reads applicationProvider, because they capture the field's value at the
        // moment they run.
        this.socialApiProvider = DoubleCheck.provider(DataService_Factory.create(this.applicationProvider));
        // This is kept as a field so that both this map and the chat subcomponents' maps can share
        // the same factory object. It is not wrapped in DoubleCheck.
        this.appViewModelFactory = AppViewModel2.create(this.applicationProvider);
        // This is a one-entry map, sized 1, keyed by AppViewModel.class. The raw Provider cast
        // lets the factory stand in as a Provider of the ViewModel supertype. Dagger's map builder
        // rejects a null provider, so appViewModelFactory must be assigned on the line above
        // before this runs; swapping the two lines would fail at startup.
        this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(AppViewModel.class, (Provider) this.appViewModelFactory).build();
        // This is not wrapped in DoubleCheck; only the ViewModelProvider built from it on the next
        // line is held once.
        this.viewModelFactoryFactory = ViewModelFactory_Factory.create(this.viewModelMapProvider);
        // DoubleCheck makes this a lazy single instance per component: the first get() builds the
        // ViewModelProvider and every later call, from any activity, returns that same one. It is
        // built from the application-level map, which holds only the AppViewModel entry. The chat
        // activities get their wider maps through the separate ViewModelFactory injection, not
        // through this shared provider.
        this.viewModelProviderProvider = DoubleCheck.provider(ViewModelProvider_Factory.create((Provider<ViewModelFactory>) this.viewModelFactoryFactory));
    }

    /**
     * This sets the activity injector on the App. activityInjector() is called once per inject
     * call, so injecting the same App twice replaces the injector it holds.
     */
    private App injectApp(App instance) {
        AppInjection.setActivityInjector(instance, activityInjector());
        return instance;
    }

    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * This is the per-activity graph for GroupChatActivity. A new one is made for every build(),
     * so its two ViewModel factories belong to one activity injection. The AppViewModel factory
     * and the ViewModelProvider come from the enclosing component and are shared.
     */
    private final class GroupChatSubcomponentImpl implements GroupChatActivityModule.Subcomponent {
        private ChatViewModel_Factory chatViewModelFactory;
        private GroupMessageViewModel_Factory groupMessageViewModelFactory;

        /**
         * This only sets up the factories. The seeded activity is checked by the builder but is
         * not passed in here.
         */
        private GroupChatSubcomponentImpl(GroupChatActivitySubcomponentBuilderImpl groupChatActivitySubcomponentBuilderImpl) {
            initialize(groupChatActivitySubcomponentBuilderImpl);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // With an empty map this dispatcher knows no fragment types. Dagger's
            // DispatchingAndroidInjector throws IllegalArgumentException on inject for any
            // fragment, and maybeInject returns false. Fragments of this activity therefore cannot
            // be injected through it until entries are added.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // This map is rebuilt on every call, with capacity 3 to match its three entries. Keys
            // are ViewModel classes, so a ViewModel type missing from this list cannot be created
            // through this activity's factory. Putting the same class twice would leave only the
            // later provider.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory).put(ChatViewModel.class, (Provider) this.chatViewModelFactory).put(GroupMessageViewModel.class, (Provider) this.groupMessageViewModelFactory).build();
        }

        private ViewModelFactory viewModelInjector() {
            // Each call builds a new ViewModelFactory over a new map, so the factory is not cached
            // between calls.
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(GroupChatActivitySubcomponentBuilderImpl groupChatActivitySubcomponentBuilderImpl) {
            // Both factories take the outer applicationProvider. That provider always returns the
            // single application instance, so the ViewModels here see the same Application as the
            // rest of the app.
            this.chatViewModelFactory = ChatViewModel_Factory.create(AppComponentImpl.this.applicationProvider);
            this.groupMessageViewModelFactory = GroupMessageViewModel_Factory.create(AppComponentImpl.this.applicationProvider);
        }

        /**
         * The order is the fragment injector, then this activity's ViewModel factory, then the
         * shared ViewModelProvider. Each is set on the same instance, and the instance is returned
         * for chaining.
         */
        private GroupChatActivity injectGroupChatActivity(GroupChatActivity instance) {
            ActivityInjector.injectDispatchingAndroidInjector(instance, fragmentInjector());
            // This is the activity-specific factory, whose map holds AppViewModel, ChatViewModel
            // and GroupMessageViewModel.
            ActivityInjector.injectViewModelFactory(instance, viewModelInjector());
            // This get() returns the one ViewModelProvider held by the enclosing component, so
            // every activity receives the same object.
            ActivityInjector.injectViewModelProvider(instance, AppComponentImpl.this.viewModelProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(GroupChatActivity activity) {
            injectGroupChatActivity(activity);
        }
    }

    /**
     * This builder is handed out fresh by groupChatActivitySubcomponentBuilderProvider. It must be
     * seeded with a non-null GroupChatActivity before build(), or building fails.
     */
    private final class GroupChatActivitySubcomponentBuilderImpl extends GroupChatActivityModule.Subcomponent.Builder {
        private GroupChatActivity activity;

        @Override
        public void seedInstance(GroupChatActivity instance) {
            // A null activity is rejected here with a NullPointerException. A second call replaces
            // the earlier activity.
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        public GroupChatActivityModule.Subcomponent buildSubcomponent() {
            // The seeded activity only gates building; the subcomponent itself does not keep it.
            // Building the same builder twice yields two independent subcomponents.
            if (this.activity != null) {
                return new GroupChatSubcomponentImpl(this);
            }
            // This is reached when seedInstance was never called. The message then reads
            // "com.zalnevik.imkotlin.ui.chat.GroupChatActivity must be set".
            throw new IllegalStateException(GroupChatActivity.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * This is the same contract as the group chat builder: seed a non-null UserChatActivity, then
     * build. It is created fresh for every get() of userChatActivitySubcomponentBuilderProvider.
     */
    private final class UserChatSubcomponentBuilder extends UserChatActivityModule.Subcomponent.Builder {
        private UserChatActivity activity;

        @Override
        public void seedInstance(UserChatActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        /**
         * Without a prior seedInstance this throws IllegalStateException naming UserChatActivity.
         * With one, it returns a new UserChatSubcomponentImpl on every call.
         */
        public UserChatActivityModule.Subcomponent buildSubcomponent() {
            if (this.activity != null) {
                return new UserChatSubcomponentImpl(this);
            }
            throw new IllegalStateException(UserChatActivity.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * This is the per-activity graph for UserChatActivity. It mirrors the group chat subcomponent,
     * except that its third ViewModel is UserMessageViewModel instead of GroupMessageViewModel.
     */
    private final class UserChatSubcomponentImpl implements UserChatActivityModule.Subcomponent {
        private ChatViewModel_Factory chatViewModelFactory;
        private UserMessageViewModel_Factory userMessageViewModelFactory;

        private UserChatSubcomponentImpl(UserChatSubcomponentBuilder userChatSubcomponentBuilder) {
            initialize(userChatSubcomponentBuilder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // This map is rebuilt per call with capacity 3. Only these three ViewModel classes can
            // be created through this activity's factory, and GroupMessageViewModel is not among
            // them.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModelFactory).put(ChatViewModel.class, (Provider) this.chatViewModelFactory).put(UserMessageViewModel.class, (Provider) this.userMessageViewModelFactory).build();
        }

        private ViewModelFactory viewModelInjector() {
            return new ViewModelFactory(viewModelMap());
        }

        /**
         * This reads applicationProvider from the enclosing component, which initialize there has
         * already assigned before any builder provider can be used.
         */
        private void initialize(UserChatSubcomponentBuilder userChatSubcomponentBuilder) {
            this.chatViewModelFactory = ChatViewModel_Factory.create(AppComponentImpl.this.applicationProvider);
            this.userMessageViewModelFactory = UserMessageViewModel_Factory.create(AppComponentImpl.this.applicationProvider);
        }

        private UserChatActivity injectUserChatActivity(UserChatActivity instance) {
            ActivityInjector.injectDispatchingAndroidInjector(instance, fragmentInjector());
            ActivityInjector.injectViewModelFactory(instance, viewModelInjector());
            // This is the same single ViewModelProvider injected into every activity. It is built
            // on the first get() anywhere and reused from then on.
            ActivityInjector.injectViewModelProvider(instance, AppComponentImpl.this.viewModelProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(UserChatActivity activity) {
            injectUserChatActivity(activity);
        }
    }
}
