package com.zalnevik.imkotlin.di.component;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;
import com.zalnevik.framework.main.mvvm.activity.ActivityInjector;
import com.zalnevik.framework.main.mvvm.activity.FragmentInjector;
import com.zalnevik.framework.main.mvvm.vm.AppViewModelFactory;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel;
import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.AppInjection;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.ContactViewModel_Factory;
import com.zalnevik.imkotlin.core.vm.ConversationViewModel;
import com.zalnevik.imkotlin.core.vm.ConversationViewModel_Factory;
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
import com.zalnevik.imkotlin.di.module.user.PersonalPageFragmentModule;
import com.zalnevik.imkotlin.di.module.user.UserFriendCircleFragmentModule;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.base.MvvmActivityInjector;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;
import com.zalnevik.imkotlin.ui.chat.LocationDetailActivity;
import com.zalnevik.imkotlin.ui.chat.MapActivity;
import com.zalnevik.imkotlin.ui.chat.SearchLocationActivity;
import com.zalnevik.imkotlin.ui.chat.UserChatActivity;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel_Factory;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel_Factory;
import com.zalnevik.imkotlin.ui.chat.viewmodel.VoiceChatViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.VoiceChatViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.FriendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GreetActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetListFragment;
import com.zalnevik.imkotlin.ui.contactList.GreetSendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GroupListActivity;
import com.zalnevik.imkotlin.ui.contactList.GroupListFragment;
import com.zalnevik.imkotlin.ui.contactList.NewFriendActivity;
import com.zalnevik.imkotlin.ui.contactList.SearchContactActivity;
import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel_Factory;
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel;
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel_Factory;
import com.zalnevik.imkotlin.ui.discovery.NoticeActivity;
import com.zalnevik.imkotlin.ui.discovery.SquareListFragment;
import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModelFactory;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModelFactory;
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
import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;
import com.zalnevik.imkotlin.ui.login.area.CountryListModel;
import com.zalnevik.imkotlin.ui.login.area.CountryListModelFactory;
import com.zalnevik.imkotlin.ui.main.MainViewModel;
import com.zalnevik.imkotlin.ui.main.MainViewModelFactory;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModel;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModelFactory;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity;
import com.zalnevik.imkotlin.ui.main.message.MessageFragment;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.ChatDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.CreateGroupActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupBannedAllActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupChatDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupDetailLargeActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageMemberSettingActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManagerAddActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberRemoveActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupNameEditActivity;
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
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModelFactory;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModelFactory;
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
import com.zalnevik.imkotlin.ui.main.message.viewmodel.MessageViewModel;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.MessageViewModelFactory;
import com.zalnevik.imkotlin.ui.main.mine.MineFragment;
import com.zalnevik.imkotlin.ui.main.mine.MineViewModel;
import com.zalnevik.imkotlin.ui.main.mine.MineViewModelFactory;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ChatListActivity;
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;
import com.zalnevik.imkotlin.ui.user.MineJinzhuActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.PersonalInfoActivity;
import com.zalnevik.imkotlin.ui.user.PersonalPageActivity;
import com.zalnevik.imkotlin.ui.user.PersonalPageFragment;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModel;
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.MineJinzhuViewModel;
import com.zalnevik.imkotlin.ui.user.vm.MineJinzhuViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModel;
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModel;
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModel;
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModel;
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModel;
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModelFactory;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModel;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModelFactory;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;
import com.zalnevik.imkotlin.ui.welcome.WelcomeViewModel;
import com.zalnevik.imkotlin.ui.welcome.WelcomeViewModelFactory;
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
 * Keeps the application-wide providers in fields and creates activity subcomponent builders on
 * demand. The private constructor leaves AppComponentBuilder as the only way to make an instance,
 * so every instance has passed that builder's null check on the application. Every field is
 * written once, in initialize, and after that inner classes only read it through
 * AppComponentImpl.this or by its simple name.
 */
public final class AppComponentImpl implements ApplicationComponent {

  /**
   * Constant provider wrapped around the Application given to the builder. Every view-model
   * factory in this file, whether at app, activity or fragment level, is created from this one
   * provider, so they all receive the same Application object.
   */
  private Provider<Application> application;

  /**
   * Lazily created, memoized SocialApi. The first get() builds it through DataService_Factory, and
   * later calls from any screen return that same object. Factories receive this provider rather
   * than an instance, so creating the SocialApi waits until something actually calls get().
   */
  private Provider<SocialApi> dataRepositoryProvider;

  /**
   * Factory for the app-level ViewModelFactory, built over viewModelFactories. Its only reader is
   * viewModelProvider. Screens never receive it; they are handed their own ViewModelFactory
   * objects, built inside their subcomponents.
   */
  private ViewModelFactory_Factory viewModelModule;

  /**
   * Provider of the app-level view-model map, which holds a single entry keyed by
   * AppViewModel.class. Each subcomponent builds its own screen map separately, and none of those
   * maps is merged into this one.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelFactories;

  /**
   * The one ViewModelProvider handed to every activity and fragment in this file. DoubleCheck
   * builds it on the first get() and returns that same object afterwards, so all screens share it
   * while each screen also gets a ViewModelFactory of its own.
   */
  private Provider<ViewModelProvider> viewModelProvider;

  /**
   * Each of the fifty-five activity builder provider fields from here on holds a provider whose
   * get() returns a new, unseeded builder. A builder stores the instance it is seeded with, so
   * handing out a fresh one per get() keeps two injections, even of the same activity class, from
   * sharing that state.
   */
  private Provider<MainActivityModule.Subcomponent.Builder>
      mainActivityProvider;

  private Provider<GreetActivityModule.Subcomponent.Builder>
      greetActivityProvider;

  private Provider<ReportActivityModule.Subcomponent.Builder> reportActivityProvider;

  private Provider<PersonalPageActivityModule.Subcomponent.Builder>
      personalPageActivityProvider;

  private Provider<AddFriendActivityModule2.Subcomponent.Builder>
      addFriendActivityProvider;

  private Provider<CreateGroupActivityModule.Subcomponent.Builder>
      createGroupActivityProvider;

  private Provider<ChatListActivityModule.Subcomponent.Builder>
      chatListActivityProvider;

  private Provider<CreateGroupNextActivityModule.Subcomponent.Builder>
      createGroupNextActivityProvider;

  private Provider<ChatDetailActivityModule.Subcomponent.Builder>
      chatDetailActivityProvider;

  private Provider<GroupChatDetailActivityModule.Subcomponent.Builder>
      groupChatDetailActivityProvider;

  private Provider<GroupDetailLargeActivityModule.Subcomponent.Builder>
      groupDetailLargeActivityProvider;

  private Provider<GroupBannedAllActivityModule.Subcomponent.Builder>
      groupBannedAllActivityProvider;

  private Provider<MineJinzhuActivityModule.Subcomponent.Builder>
      mineJinzhuActivityProvider;

  private Provider<AvatarAuditActivityModule.Subcomponent.Builder>
      avatarAuditActivityProvider;

  private Provider<UserProfileActivityModule.Subcomponent.Builder>
      userProfileActivityProvider;

  private Provider<UserEditActivityModule.Subcomponent.Builder>
      userEditActivityProvider;

  private Provider<FriendsCircleActivityModule.Subcomponent.Builder>
      friendsCircleActivityProvider;

  private Provider<FriendsCircleDetailActivityModule.Subcomponent.Builder>
      friendsCircleDetailActivityProvider;

  private Provider<ImgsShowActivityModule.Subcomponent.Builder>
      imgsShowActivityProvider;

  private Provider<LoginSecondActivityModule.Subcomponent.Builder>
      loginSecondActivityProvider;

  private Provider<PswLoginActivityModule.Subcomponent.Builder>
      pswLoginActivityProvider;

  private Provider<InvadeCodeActivityModule.Subcomponent.Builder>
      invadeCodeActivityProvider;

  private Provider<LoginRestActivityModule.Subcomponent.Builder>
      loginRestActivityProvider;

  private Provider<ChatTagActivityModule.Subcomponent.Builder>
      chatTagActivityProvider;

  private Provider<ChatIntroceActivityModule.Subcomponent.Builder>
      chatIntroceActivityProvider;

  private Provider<PersonalDataActivityModule.Subcomponent.Builder>
      personalDataActivityProvider;

  private Provider<PersonalInfoActivityModule.Subcomponent.Builder>
      personalInfoActivityProvider;

  private Provider<SettingActivityModule.Subcomponent.Builder>
      settingActivityProvider;

  private Provider<ChatBackGroundActivityModule.Subcomponent.Builder>
      chatBackGroundActivityProvider;

  private Provider<ConfirmBgActivityModule.Subcomponent.Builder>
      confirmBgActivityProvider;

  private Provider<FontSizeActivityModule.Subcomponent.Builder>
      fontSizeActivityProvider;

  private Provider<ChangePwdActivityModule.Subcomponent.Builder>
      changePwdActivityProvider;

  private Provider<MapActivityModule.Subcomponent.Builder> mapActivityProvider;

  private Provider<SearchLocationActivityModule.Subcomponent.Builder>
      searchLocationActivityProvider;

  private Provider<SecureActivityModule.Subcomponent.Builder> secureActivityProvider;

  private Provider<NotifyActivityModule.Subcomponent.Builder> notifyActivityProvider;

  private Provider<CountryListActicityModule.Subcomponent.Builder>
      countryListActicityProvider;

  private Provider<EditFriendCircleActivityModule.Subcomponent.Builder>
      editFriendCircleActivityProvider;

  private Provider<ChatRoomActivityModule.Subcomponent.Builder> chatRoomActivityProvider;

  private Provider<SearchContactActivityModule.Subcomponent.Builder>
      searchContactActivityProvider;

  private Provider<GroupListActivityModule.Subcomponent.Builder> groupListActivityProvider;

  private Provider<NewFriendActivityModule.Subcomponent.Builder> newFriendActivityProvider;

  private Provider<LocationDetailActivityModule.Subcomponent.Builder>
      locationDetailActivityProvider;

  private Provider<NoticeActivityModule.Subcomponent.Builder> noticeActivityProvider;

  private Provider<GreetStringActivityModule.Subcomponent.Builder>
      greetStringActivityProvider;

  private Provider<GroupMemberDetailActivityModule.Subcomponent.Builder>
      groupMemberDetailActivityProvider;

  private Provider<GroupMemberRemoveActivityModule.Subcomponent.Builder>
      groupMemberRemoveActivityProvider;

  private Provider<GroupManageActivityModule.Subcomponent.Builder>
      groupManageActivityProvider;

  private Provider<GroupManageMemberSettingActivityModule.Subcomponent.Builder>
      groupManageMemberSettingActivityProvider;

  private Provider<GroupManageDetailActivityModule.Subcomponent.Builder>
      groupManageDetailActivityProvider;

  private Provider<GroupManagerAddActivityModule.Subcomponent.Builder>
      groupManagerAddActivityProvider;

  /**
   * Factory for AppViewModel over the application provider. Every per-screen view-model map puts
   * this same object under AppViewModel.class, so any screen's ViewModelFactory can serve
   * AppViewModel alongside its own types. WelcomeActivitySubcomponentImpl declares a field with
   * the same name, and inside that class that field hides this one.
   */
  private AppViewModelFactory appViewModel;

  private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivityProvider;

  private Provider<GroupNameEditActivityModule.Subcomponent.Builder> groupNameEditActivityProvider;

  private Provider<UserChatActivityModule.Subcomponent.Builder> userChatActivityProvider;

  private Provider<GroupChatActivityModule.Subcomponent.Builder> groupChatActivityProvider;

  /**
   * Reached only through AppComponentBuilder.build(), after its null check. initialize does all
   * the wiring, so the component is complete when the constructor returns and no other code writes
   * these fields.
   */
  private AppComponentImpl(AppComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Start of the build chain: appComponentBuilder().application(app).build(). Each call returns a
   * new builder. Calling build() with no prior application(...) throws IllegalStateException.
   */
  public static ApplicationComponent.Builder appComponentBuilder() {
    return new AppComponentBuilder();
  }

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      viewModelMap() {
    // The map is sized 55, which matches the number of put calls below. The double cast through a
    // raw Provider is needed because, under Java generics, a Provider of a specific
    // Subcomponent.Builder is not a Provider<AndroidInjector.Factory<? extends Activity>>, even
    // though each builder is such a factory. An activity class missing from this map cannot be
    // injected through the App's dispatching injector. A new map is built on every call.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(55)
        .put(
            WelcomeActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) welcomeActivityProvider)
        .put(
            MainActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) mainActivityProvider)
        .put(
            GreetActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) greetActivityProvider)
        .put(
            ReportActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) reportActivityProvider)
        .put(
            PersonalPageActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) personalPageActivityProvider)
        .put(
            AddFriendActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) addFriendActivityProvider)
        .put(
            CreateGroupActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) createGroupActivityProvider)
        .put(
            ChatListActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatListActivityProvider)
        .put(
            CreateGroupNextActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) createGroupNextActivityProvider)
        .put(
            ChatDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatDetailActivityProvider)
        .put(
            GroupChatDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupChatDetailActivityProvider)
        .put(
            GroupDetailLargeActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupDetailLargeActivityProvider)
        .put(
            GroupBannedAllActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupBannedAllActivityProvider)
        .put(
            MineJinzhuActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) mineJinzhuActivityProvider)
        .put(
            AvatarAuditActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) avatarAuditActivityProvider)
        .put(
            UserProfileActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) userProfileActivityProvider)
        .put(
            UserEditActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) userEditActivityProvider)
        .put(
            FriendsCircleActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) friendsCircleActivityProvider)
        .put(
            FriendsCircleDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) friendsCircleDetailActivityProvider)
        .put(
            ImgsShowActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) imgsShowActivityProvider)
        .put(
            LoginSecondActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) loginSecondActivityProvider)
        .put(
            PswLoginActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) pswLoginActivityProvider)
        .put(
            InvadeCodeActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) invadeCodeActivityProvider)
        .put(
            LoginRestActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) loginRestActivityProvider)
        .put(
            ChatTagActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatTagActivityProvider)
        .put(
            ChatIntroceActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatIntroceActivityProvider)
        .put(
            PersonalDataActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) personalDataActivityProvider)
        .put(
            PersonalInfoActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) personalInfoActivityProvider)
        .put(
            SettingActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) settingActivityProvider)
        .put(
            ChatBackGroundActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatBackGroundActivityProvider)
        .put(
            ConfirmBgActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) confirmBgActivityProvider)
        .put(
            FontSizeActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) fontSizeActivityProvider)
        .put(
            ChangePwdActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) changePwdActivityProvider)
        .put(
            MapActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) mapActivityProvider)
        .put(
            SearchLocationActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) searchLocationActivityProvider)
        .put(
            SecureActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) secureActivityProvider)
        .put(
            NotifyActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) notifyActivityProvider)
        .put(
            CountryListActicity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) countryListActicityProvider)
        .put(
            EditFriendCircleActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) editFriendCircleActivityProvider)
        .put(
            ChatRoomActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) chatRoomActivityProvider)
        .put(
            SearchContactActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) searchContactActivityProvider)
        .put(
            GroupListActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupListActivityProvider)
        .put(
            NewFriendActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) newFriendActivityProvider)
        .put(
            LocationDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) locationDetailActivityProvider)
        .put(
            NoticeActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) noticeActivityProvider)
        .put(
            GreetStringActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) greetStringActivityProvider)
        .put(
            GroupMemberDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupMemberDetailActivityProvider)
        .put(
            GroupMemberRemoveActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupMemberRemoveActivityProvider)
        .put(
            GroupManageActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupManageActivityProvider)
        .put(
            GroupManageMemberSettingActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupManageMemberSettingActivityProvider)
        .put(
            GroupManageDetailActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupManageDetailActivityProvider)
        .put(
            GroupManagerAddActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupManagerAddActivityProvider)
        .put(
            GroupNameEditActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupNameEditActivityProvider)
        .put(
            UserChatActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) userChatActivityProvider)
        .put(
            GroupChatActivity.class,
            (Provider<AndroidInjector.Factory<? extends Activity>>)
                (Provider) groupChatActivityProvider)
        .build();
  }

  /**
   * Builds a new DispatchingAndroidInjector over a freshly built activity map; injectApp is its
   * only caller. On dispatch, the injector looks up the activity's class and calls get() on the
   * matching provider to obtain a new builder. Acting as an AndroidInjector.Factory, that builder
   * seeds itself with the activity and builds a subcomponent, which then injects the activity.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(viewModelMap());
  }

    /**
     * This must run before inject(App) and before any activity subcomponent is built. The chat
     * subcomponents read application, appViewModel and viewModelProvider
     * from this object and would see null otherwise. The builder providers below capture nothing
     * when they are created, so their order among themselves does not matter. The order of the
     * last six assignments does matter.
     */
    private void initialize(AppComponentBuilder builder) {
        // One provider per activity subcomponent, each handing out a fresh builder
        this.welcomeActivityProvider = new Provider<WelcomeActivityModule.Subcomponent.Builder>() {
            @Override
            public WelcomeActivityModule.Subcomponent.Builder get() {
                // Returns a new builder on every call. The anonymous provider is an inner object
                // of this component, and the builder is an inner class of it, so both the builder
                // and the subcomponent it builds can read application, appViewModel and the other
                // fields through AppComponentImpl.this.
                return new WelcomeActivitySubcomponentBuilder();
            }
        };
        // MapActivitySubcomponentBuilderImpl is one of the builders whose build() returns a raw
        // AndroidInjector and delegates to buildSubcomponent(). The dispatching injector needs
        // only an AndroidInjector, so builders of both styles work in the activity map.
        this.mapActivityProvider = new Provider<MapActivityModule.Subcomponent.Builder>() {
            @Override
            public MapActivityModule.Subcomponent.Builder get() {
                return new MapActivitySubcomponentBuilderImpl();
            }
        };
        // The GreetActivity subcomponent built from this builder also carries two fragment builder
        // providers, so its fragment injector has entries for GreetListFragment and
        // GreetSendListFragment.
        this.greetActivityProvider = new Provider<GreetActivityModule.Subcomponent.Builder>() {
            @Override
            public GreetActivityModule.Subcomponent.Builder get() {
                return new GreetActivitySubcomponentBuilder();
            }
        };
        // ReportActivity's subcomponent creates ReportViewModelFactory from both application and
        // dataRepositoryProvider, so the factory receives the component's single memoized
        // SocialApi provider.
        this.reportActivityProvider = new Provider<ReportActivityModule.Subcomponent.Builder>() {
            @Override
            public ReportActivityModule.Subcomponent.Builder get() {
                return new ReportActivitySubcomponentBuilder();
            }
        };
        // The PersonalPageActivity subcomponent has a fragment map of its own with two entries,
        // PersonalPageFragment and FriendCircleFragment. Its fragment subcomponents reuse the
        // activity-level PersonalViewModel factory.
        this.personalPageActivityProvider = new Provider<PersonalPageActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalPageActivityModule.Subcomponent.Builder get() {
                return new PersonalPageActivitySubcomponentBuilder();
            }
        };
        this.addFriendActivityProvider = new Provider<AddFriendActivityModule2.Subcomponent.Builder>() {
            @Override
            public AddFriendActivityModule2.Subcomponent.Builder get() {
                return new AddFriendSubcomponentBuilder();
            }
        };
        // CreateGroupBuilder's subcomponent registers three view-model entries instead of the
        // usual two: AppViewModel, CreateGroupViewModel and ContactViewModel.
        this.createGroupActivityProvider = new Provider<CreateGroupActivityModule.Subcomponent.Builder>() {
            @Override
            public CreateGroupActivityModule.Subcomponent.Builder get() {
                return new CreateGroupBuilder();
            }
        };
        this.chatListActivityProvider = new Provider<ChatListActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatListActivityModule.Subcomponent.Builder get() {
                return new ChatListSubcomponentBuilder();
            }
        };
        this.createGroupNextActivityProvider = new Provider<CreateGroupNextActivityModule.Subcomponent.Builder>() {
            @Override
            public CreateGroupNextActivityModule.Subcomponent.Builder get() {
                return new CreateGroupNextBuilder();
            }
        };
        this.chatDetailActivityProvider = new Provider<ChatDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatDetailActivityModule.Subcomponent.Builder get() {
                return new ChatDetailSubcomponentBuilder();
            }
        };
        this.groupChatDetailActivityProvider = new Provider<GroupChatDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupChatDetailActivityModule.Subcomponent.Builder get() {
                return new GroupChatDetailSubcomponentBuilder();
            }
        };
        this.groupDetailLargeActivityProvider = new Provider<GroupDetailLargeActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupDetailLargeActivityModule.Subcomponent.Builder get() {
                return new GroupDetailLargeSubcomponentBuilder();
            }
        };
        this.groupBannedAllActivityProvider = new Provider<GroupBannedAllActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupBannedAllActivityModule.Subcomponent.Builder get() {
                return new GroupBannedAllSubcomponentBuilder();
            }
        };
        // The LocationDetail, Map and SearchLocation subcomponents each key MapViewModel to a
        // MapViewModel_Factory, and each creates its own factory object when it is built.
        this.locationDetailActivityProvider = new Provider<LocationDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public LocationDetailActivityModule.Subcomponent.Builder get() {
                return new LocationDetailActivitySubcomponentBuilder();
            }
        };
        this.avatarAuditActivityProvider = new Provider<AvatarAuditActivityModule.Subcomponent.Builder>() {
            @Override
            public AvatarAuditActivityModule.Subcomponent.Builder get() {
                return new AvatarAuditSubcomponentBuilder();
            }
        };
        this.userProfileActivityProvider = new Provider<UserProfileActivityModule.Subcomponent.Builder>() {
            @Override
            public UserProfileActivityModule.Subcomponent.Builder get() {
                return new UserProfileSubcomponentBuilder();
            }
        };
        this.userEditActivityProvider = new Provider<UserEditActivityModule.Subcomponent.Builder>() {
            @Override
            public UserEditActivityModule.Subcomponent.Builder get() {
                return new UserEditSubcomponentBuilder();
            }
        };
        this.friendsCircleActivityProvider = new Provider<FriendsCircleActivityModule.Subcomponent.Builder>() {
            @Override
            public FriendsCircleActivityModule.Subcomponent.Builder get() {
                return new FriendsCircleActivitySubcomponentBuilder();
            }
        };
        this.friendsCircleDetailActivityProvider = new Provider<FriendsCircleDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public FriendsCircleDetailActivityModule.Subcomponent.Builder get() {
                return new FriendsCircleDetailSubcomponentBuilder();
            }
        };
        this.imgsShowActivityProvider = new Provider<ImgsShowActivityModule.Subcomponent.Builder>() {
            @Override
            public ImgsShowActivityModule.Subcomponent.Builder get() {
                return new ImgsShowSubcomponentBuilder();
            }
        };
        this.loginSecondActivityProvider = new Provider<LoginSecondActivityModule.Subcomponent.Builder>() {
            @Override
            public LoginSecondActivityModule.Subcomponent.Builder get() {
                return new LoginSecondActivitySubcomponentBuilder();
            }
        };
        this.pswLoginActivityProvider = new Provider<PswLoginActivityModule.Subcomponent.Builder>() {
            @Override
            public PswLoginActivityModule.Subcomponent.Builder get() {
                return new PswLoginActivitySubcomponentBuilder();
            }
        };
        this.invadeCodeActivityProvider = new Provider<InvadeCodeActivityModule.Subcomponent.Builder>() {
            @Override
            public InvadeCodeActivityModule.Subcomponent.Builder get() {
                return new InvadeCodeActivitySubcomponentBuilder();
            }
        };
        // MainActivity's subcomponent holds nine fragment builder providers and the MainViewModel
        // factory. Each of the nine fragment subcomponents adds that factory to its own map.
        this.mainActivityProvider = new Provider<MainActivityModule.Subcomponent.Builder>() {
            @Override
            public MainActivityModule.Subcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        this.chatTagActivityProvider = new Provider<ChatTagActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatTagActivityModule.Subcomponent.Builder get() {
                return new ChatTagActivitySubcomponentBuilder();
            }
        };
        this.chatIntroceActivityProvider = new Provider<ChatIntroceActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatIntroceActivityModule.Subcomponent.Builder get() {
                return new ChatIntroceActivitySubcomponentBuilder();
            }
        };
        this.personalDataActivityProvider = new Provider<PersonalDataActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalDataActivityModule.Subcomponent.Builder get() {
                return new PersonalDataActivitySubcomponentBuilder();
            }
        };
        this.personalInfoActivityProvider = new Provider<PersonalInfoActivityModule.Subcomponent.Builder>() {
            @Override
            public PersonalInfoActivityModule.Subcomponent.Builder get() {
                return new PersonalInfoActivitySubcomponentBuilderImpl();
            }
        };
        this.settingActivityProvider = new Provider<SettingActivityModule.Subcomponent.Builder>() {
            @Override
            public SettingActivityModule.Subcomponent.Builder get() {
                return new SettingActivitySubcomponentBuilderImpl();
            }
        };
        this.chatBackGroundActivityProvider = new Provider<ChatBackGroundActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatBackGroundActivityModule.Subcomponent.Builder get() {
                return new ChatBackGroundActivitySubcomponentBuilderImpl();
            }
        };
        this.confirmBgActivityProvider = new Provider<ConfirmBgActivityModule.Subcomponent.Builder>() {
            @Override
            public ConfirmBgActivityModule.Subcomponent.Builder get() {
                return new ConfirmBgActivitySubcomponentBuilderImpl();
            }
        };
        this.fontSizeActivityProvider = new Provider<FontSizeActivityModule.Subcomponent.Builder>() {
            @Override
            public FontSizeActivityModule.Subcomponent.Builder get() {
                return new FontSizeActivitySubcomponentBuilderImpl();
            }
        };
        this.changePwdActivityProvider = new Provider<ChangePwdActivityModule.Subcomponent.Builder>() {
            @Override
            public ChangePwdActivityModule.Subcomponent.Builder get() {
                return new ChangePwdActivitySubcomponentBuilderImpl();
            }
        };
        this.mineJinzhuActivityProvider = new Provider<MineJinzhuActivityModule.Subcomponent.Builder>() {
            @Override
            public MineJinzhuActivityModule.Subcomponent.Builder get() {
                return new MineJinzhuSubcomponentBuilder();
            }
        };
        this.searchLocationActivityProvider = new Provider<SearchLocationActivityModule.Subcomponent.Builder>() {
            @Override
            public SearchLocationActivityModule.Subcomponent.Builder get() {
                return new SearchLocationActivitySubcomponentBuilderImpl();
            }
        };
        this.secureActivityProvider = new Provider<SecureActivityModule.Subcomponent.Builder>() {
            @Override
            public SecureActivityModule.Subcomponent.Builder get() {
                return new SecureActivitySubcomponentBuilderImpl();
            }
        };
        this.notifyActivityProvider = new Provider<NotifyActivityModule.Subcomponent.Builder>() {
            @Override
            public NotifyActivityModule.Subcomponent.Builder get() {
                return new NotifyActivitySubcomponentBuilderImpl();
            }
        };
        // This field is paired with CountryListActicity.class in viewModelMap(); its builder class
        // is CountryListActivitySubcomponentBuilder.
        this.countryListActicityProvider = new Provider<CountryListActicityModule.Subcomponent.Builder>() {
            @Override
            public CountryListActicityModule.Subcomponent.Builder get() {
                return new CountryListActivitySubcomponentBuilder();
            }
        };
        this.editFriendCircleActivityProvider = new Provider<EditFriendCircleActivityModule.Subcomponent.Builder>() {
            @Override
            public EditFriendCircleActivityModule.Subcomponent.Builder get() {
                return new EditFriendCircleActivitySubcomponentBuilder();
            }
        };
        this.chatRoomActivityProvider = new Provider<ChatRoomActivityModule.Subcomponent.Builder>() {
            @Override
            public ChatRoomActivityModule.Subcomponent.Builder get() {
                return new ChatRoomActivitySubcomponentBuilder();
            }
        };
        this.searchContactActivityProvider = new Provider<SearchContactActivityModule.Subcomponent.Builder>() {
            @Override
            public SearchContactActivityModule.Subcomponent.Builder get() {
                return new SearchContactActivitySubcomponentBuilder();
            }
        };
        this.groupListActivityProvider = new Provider<GroupListActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupListActivityModule.Subcomponent.Builder get() {
                return new GroupListActivitySubcomponentBuilder();
            }
        };
        this.newFriendActivityProvider = new Provider<NewFriendActivityModule.Subcomponent.Builder>() {
            @Override
            public NewFriendActivityModule.Subcomponent.Builder get() {
                return new NewFriendActivitySubcomponentBuilder();
            }
        };
        this.loginRestActivityProvider = new Provider<LoginRestActivityModule.Subcomponent.Builder>() {
            @Override
            public LoginRestActivityModule.Subcomponent.Builder get() {
                return new LoginRestSubcomponentBuilder();
            }
        };
        this.noticeActivityProvider = new Provider<NoticeActivityModule.Subcomponent.Builder>() {
            @Override
            public NoticeActivityModule.Subcomponent.Builder get() {
                return new NoticeActivitySubcomponentBuilder();
            }
        };
        // GreetStringActivity's subcomponent registers ChatIntroceViewModel, the same key and
        // factory type that ChatIntroceActivity's subcomponent uses, so both screens get a
        // ChatIntroceViewModel factory over application and the SocialApi provider.
        this.greetStringActivityProvider = new Provider<GreetStringActivityModule.Subcomponent.Builder>() {
            @Override
            public GreetStringActivityModule.Subcomponent.Builder get() {
                return new GreetStringActivitySubcomponentBuilder();
            }
        };
        this.groupMemberDetailActivityProvider = new Provider<GroupMemberDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupMemberDetailActivityModule.Subcomponent.Builder get() {
                return new GroupMemberDetailSubcomponentBuilder();
            }
        };
        this.groupMemberRemoveActivityProvider = new Provider<GroupMemberRemoveActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupMemberRemoveActivityModule.Subcomponent.Builder get() {
                return new GroupMemberRemoveSubcomponentBuilder();
            }
        };
        this.groupManageActivityProvider = new Provider<GroupManageActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageActivityModule.Subcomponent.Builder get() {
                return new GroupManageActivitySubcomponentBuilderImpl();
            }
        };
        this.groupManagerAddActivityProvider = new Provider<GroupManagerAddActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManagerAddActivityModule.Subcomponent.Builder get() {
                return new GroupManagerAddSubcomponentBuilder();
            }
        };
        this.groupManageMemberSettingActivityProvider = new Provider<GroupManageMemberSettingActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageMemberSettingActivityModule.Subcomponent.Builder get() {
                return new GroupManageMemberSettingSubcomponentBuilder();
            }
        };
        this.groupManageDetailActivityProvider = new Provider<GroupManageDetailActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupManageDetailActivityModule.Subcomponent.Builder get() {
                return new GroupManageDetailSubcomponentBuilder();
            }
        };
        this.groupNameEditActivityProvider = new Provider<GroupNameEditActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupNameEditActivityModule.Subcomponent.Builder get() {
                return new GroupNameEditSubcomponentBuilder();
            }
        };
        // The UserChat and GroupChat subcomponents both register ChatViewModel; they differ in the
        // third entry, UserMessageViewModel in one and GroupMessageViewModel in the other.
        this.userChatActivityProvider = new Provider<UserChatActivityModule.Subcomponent.Builder>() {
            @Override
            public UserChatActivityModule.Subcomponent.Builder get() {
                return new UserChatSubcomponentBuilder();
            }
        };
        this.groupChatActivityProvider = new Provider<GroupChatActivityModule.Subcomponent.Builder>() {
            @Override
            public GroupChatActivityModule.Subcomponent.Builder get() {
                return new GroupChatActivitySubcomponentBuilderImpl();
            }
        };
        this.application = InstanceFactory.create(builder.application);
        // The builder's application is wrapped as a constant provider, so every get() returns that
        // same object. InstanceFactory.create rejects null, so a component built without an
        // application fails here rather than on first use. This line must stay ahead of every line
        // below that reads application, because they capture the field's value at the
        // moment they run.
        this.dataRepositoryProvider = DoubleCheck.provider(DataService_Factory.create(this.application));
        // This factory is kept in a field, not only in the map below, because every subcomponent's
        // per-screen map reuses this same object under AppViewModel.class.
        this.appViewModel = AppViewModelFactory.create(this.application);
        // This is a one-entry map, sized 1, keyed by AppViewModel.class. The raw Provider cast
        // lets the factory stand in as a Provider of the ViewModel supertype. Dagger's map builder
        // rejects a null provider, so appViewModel must be assigned on the line above
        // before this runs; swapping the two lines would fail at startup.
        this.viewModelFactories = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(AppViewModel.class, (Provider) this.appViewModel).build();
        // Reads viewModelFactories from the line above. The map it receives holds only the
        // AppViewModel entry, so this app-level factory knows nothing of the screen view models.
        this.viewModelModule = ViewModelFactory_Factory.create(this.viewModelFactories);
        // Comes last in the chain because it reads viewModelModule. DoubleCheck means the
        // ViewModelProvider is built once, on the first injection that calls
        // viewModelProvider.get(), and is then shared by every screen.
        this.viewModelProvider = DoubleCheck.provider(ViewModelProvider_Factory.create((Provider) this.viewModelModule));
    }

    /**
     * Hands the App the activity injector; this is the only place the activity map reaches the
     * App. The method returns the same instance it received, and inject ignores the result.
     */
    private App injectApp(App instance) {
        AppInjection.setActivityInjector(instance, activityInjector());
        return instance;
    }

    @Override
    public void inject(App app) {
        // Call this once the component is built. Each call stores a new dispatching injector in
        // the App, built over a freshly built map.
        injectApp(app);
    }

  /**
   * Collects the single required input, and build() refuses to run without it. The builder keeps
   * its reference, so calling build() twice creates two independent components, each with its own
   * SocialApi and ViewModelProvider singletons.
   */
  private static final class AppComponentBuilder
      implements ApplicationComponent.Builder {
    /**
     * Null until application(...) or bindApplication(...) succeeds; build() checks it.
     */
    private Application application;

    @Override
    public ApplicationComponent.Builder application(Application application) {
      // Delegates to bindApplication so both entry points share the null check. It returns this,
      // typed as the interface, for chaining.
      return bindApplication(application);
    }

    @Override
    public ApplicationComponent build() {
      // Guards against calling build() with no application(...) first. The message then reads
      // "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }

      // Passes the whole builder; the constructor's initialize reads only builder.application from
      // it.
      return new AppComponentImpl(this);
    }

    public AppComponentBuilder bindApplication(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null Application
      // fails here, before build() runs. A second call replaces the first value.
      this.application = Preconditions.checkNotNull(application);

      return this;
    }
  }

  /**
   * Builder for EditFriendCircleActivity's subcomponent. The dispatching injector calls
   * seedInstance with the activity and then build(). The seeded activity is kept only for the null
   * check in build(); EditFriendCircleActivitySubcomponentImpl never reads it from the builder.
   */
  private final class EditFriendCircleActivitySubcomponentBuilder
      extends EditFriendCircleActivityModule.Subcomponent.Builder {
    /**
     * Null until seedInstance runs; the only reader is the check in build().
     */
    private EditFriendCircleActivity activity;

    @Override
    public EditFriendCircleActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EditFriendCircleActivity.class.getCanonicalName() + " must be set");
      }

      // Passes itself along, but the subcomponent's initialize ignores the builder, because all of
      // its inputs come from the enclosing component.
      return new EditFriendCircleActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditFriendCircleActivity activity) {
      // checkNotNull throws NullPointerException on null, so a null seed fails here, while a
      // build() with no seed fails in the check above with IllegalStateException. A second seed
      // replaces the first.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for CountryListActicity. Its subcomponent has no fragment entries and injects through
   * ActivityInjector rather than MvvmActivityInjector.
   */
  private final class CountryListActivitySubcomponentBuilder
      extends CountryListActicityModule.Subcomponent.Builder {
    private CountryListActicity activity;

    @Override
    public CountryListActicityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CountryListActicity.class.getCanonicalName() + " must be set");
      }

      return new CountryListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountryListActicity acticity) {
      // Follows the same contract as the other seeds: null is rejected at once with
      // NullPointerException, and only a seeded builder can build.
      this.activity = Preconditions.checkNotNull(acticity);
    }
  }

  /**
   * Builder for ChatTagActivity. build() yields ChatTagSubcomponentImpl, whose
   * ChatTagViewModelFactory takes both application and the shared SocialApi provider.
   */
  private final class ChatTagActivitySubcomponentBuilder
      extends ChatTagActivityModule.Subcomponent.Builder {
    private ChatTagActivity activity;

    @Override
    public ChatTagActivityModule.Subcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatTagActivity.class.getCanonicalName() + " must be set");
      }

      // A new ChatTagSubcomponentImpl per build(), so each dispatch of a ChatTagActivity gets its
      // own ChatTagViewModelFactory object.
      return new ChatTagSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatTagActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for CreateGroupNextActivity, handed out by createGroupNextActivityProvider. Its
   * subcomponent registers CreateGroupNextViewModule, whose factory takes only the application.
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

  /**
   * Builder for CreateGroupActivity. build() returns a subcomponent carrying three view-model
   * entries instead of the usual two, with ContactViewModel as the extra one.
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
   * Builder for AddFriendActivity under AddFriendActivityModule2. A missing seed gives
   * IllegalStateException from build(), and a null seed gives NullPointerException from
   * seedInstance.
   */
  private final class AddFriendSubcomponentBuilder
      extends AddFriendActivityModule2.Subcomponent.Builder {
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
     * Injector for GroupChatActivity, built fresh on each dispatch. Its per-screen map has three
     * entries, AppViewModel, ChatViewModel and GroupMessageViewModel, and its fragment injector
     * has none. It makes its three setter calls through ActivityInjector.
     */
    private final class GroupChatSubcomponentImpl implements GroupChatActivityModule.Subcomponent {
        /**
         * Set once in initialize. Because a new subcomponent is built on each dispatch, each
         * GroupChatActivity injection gets new factory objects rather than reusing earlier ones.
         */
        private ChatViewModel_Factory chatViewModelFactory;
        private GroupMessageViewModel_Factory groupMessageViewModelFactory;

        private GroupChatSubcomponentImpl(GroupChatActivitySubcomponentBuilderImpl groupChatActivitySubcomponentBuilderImpl) {
            initialize(groupChatActivitySubcomponentBuilderImpl);
        }

        /**
         * Backed by an empty map. A DispatchingAndroidInjector with no entries has no factory
         * bound for any fragment class, so any fragment injected through it fails with
         * IllegalArgumentException.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        /**
         * Sized 3 for three puts. The AppViewModel entry reuses the component's factory object,
         * while the other two are this subcomponent's own. A new map is built on every call.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(ChatViewModel.class, (Provider) this.chatViewModelFactory).put(GroupMessageViewModel.class, (Provider) this.groupMessageViewModelFactory).build();
        }

        /**
         * Constructs a new ViewModelFactory over a freshly built map; injectGroupChatActivity
         * calls it once per injection.
         */
        private ViewModelFactory viewModelInjector() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(GroupChatActivitySubcomponentBuilderImpl groupChatActivitySubcomponentBuilderImpl) {
            // Both factories take the outer application. That provider always returns the
            // single application instance, so the ViewModels here see the same Application as the
            // rest of the app.
            this.chatViewModelFactory = ChatViewModel_Factory.create(AppComponentImpl.this.application);
            this.groupMessageViewModelFactory = GroupMessageViewModel_Factory.create(AppComponentImpl.this.application);
        }

        /**
         * Sets three things on the activity: the empty fragment injector, this screen's
         * ViewModelFactory and the shared ViewModelProvider from the component. The last is the
         * same object for every screen once viewModelProvider has been read.
         */
        private GroupChatActivity injectGroupChatActivity(GroupChatActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelInjector());
            ActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(GroupChatActivity activity) {
            // Called by the dispatching injector after build(). Because inject returns void, the
            // instance returned by the helper is dropped.
            injectGroupChatActivity(activity);
        }
    }

    /**
     * This builder is handed out fresh by groupChatActivityProvider. It must be
     * seeded with a non-null GroupChatActivity before build(), or building fails.
     */
    private final class GroupChatActivitySubcomponentBuilderImpl extends GroupChatActivityModule.Subcomponent.Builder {
        /**
         * Null until seedInstance runs; buildSubcomponent checks it and reads it nowhere else.
         */
        private GroupChatActivity activity;

        @Override
        public void seedInstance(GroupChatActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            // build() returns a raw AndroidInjector, which satisfies the factory contract, while
            // buildSubcomponent() exposes the typed subcomponent; both paths run the same null
            // check.
            return buildSubcomponent();
        }

        public GroupChatActivityModule.Subcomponent buildSubcomponent() {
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
     * build. It is created fresh for every get() of userChatActivityProvider.
     */
    private final class UserChatSubcomponentBuilder extends UserChatActivityModule.Subcomponent.Builder {
        /**
         * Null until seeded; the field is read only by the check in buildSubcomponent().
         */
        private UserChatActivity activity;

        @Override
        public void seedInstance(UserChatActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            // Delegates so that the raw AndroidInjector return and the typed buildSubcomponent()
            // share one null check. Callers going through the activity map see only build().
            return buildSubcomponent();
        }

        public UserChatActivityModule.Subcomponent buildSubcomponent() {
            if (this.activity != null) {
                return new UserChatSubcomponentImpl(this);
            }
            throw new IllegalStateException(UserChatActivity.class.getCanonicalName() + " must be set");
        }
    }

    /**
     * Injector for UserChatActivity, parallel to the group chat one: its per-screen map holds
     * AppViewModel, ChatViewModel and UserMessageViewModel, its fragment injection uses an empty
     * map, and ActivityInjector makes the three setter calls.
     */
    private final class UserChatSubcomponentImpl implements UserChatActivityModule.Subcomponent {
        /**
         * Each UserChatActivity dispatch builds a new subcomponent, so these factory objects are
         * per injection and are never shared with GroupChatSubcomponentImpl's ChatViewModel
         * factory.
         */
        private ChatViewModel_Factory chatViewModelFactory;
        private UserMessageViewModel_Factory userMessageViewModelFactory;

        private UserChatSubcomponentImpl(UserChatSubcomponentBuilder userChatSubcomponentBuilder) {
            initialize(userChatSubcomponentBuilder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // Empty fragment map, so fragment injection through this activity has no factory to
            // find.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Three entries for three puts. Looking up ChatViewModel.class or
            // UserMessageViewModel.class reaches factories this subcomponent created, while
            // AppViewModel.class reaches the component-wide factory.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(ChatViewModel.class, (Provider) this.chatViewModelFactory).put(UserMessageViewModel.class, (Provider) this.userMessageViewModelFactory).build();
        }

        private ViewModelFactory viewModelInjector() {
            // Builds a new ViewModelFactory on every call over a map that is also new.
            return new ViewModelFactory(viewModelMap());
        }

        /**
         * This reads application from the enclosing component, which initialize there has
         * already assigned before any builder provider can be used.
         */
        private void initialize(UserChatSubcomponentBuilder userChatSubcomponentBuilder) {
            this.chatViewModelFactory = ChatViewModel_Factory.create(AppComponentImpl.this.application);
            this.userMessageViewModelFactory = UserMessageViewModel_Factory.create(AppComponentImpl.this.application);
        }

        /**
         * Same order as every activity injection in this file: fragment injector, then per-screen
         * factory, then shared provider.
         */
        private UserChatActivity injectUserChatActivity(UserChatActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelInjector());
            ActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(UserChatActivity activity) {
            injectUserChatActivity(activity);
        }
    }


  /**
   * Injector for GreetStringActivity. Its single screen entry is keyed by
   * ChatIntroceViewModel.class and backed by a ChatIntroceViewModelFactory over application and
   * the shared SocialApi provider, so this screen's factory serves ChatIntroceViewModel just as
   * ChatIntroceActivity's subcomponent does.
   */
  private final class GreetStringSubcomponentImpl implements GreetStringActivityModule.Subcomponent {
    /**
     * Despite the name viewModel, this field holds a factory. It is created once per subcomponent
     * and put into every map the subcomponent builds.
     */
    private ChatIntroceViewModelFactory viewModel;

    private GreetStringSubcomponentImpl(GreetStringActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        viewModelMap() {
      // Two entries, sized 2: AppViewModel with the component's factory, and ChatIntroceViewModel
      // with the field above.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(ChatIntroceViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GreetStringActivitySubcomponentBuilder builder) {
      // Takes the provider, not the SocialApi itself, so this line makes no get() call on the
      // memoized instance.
      this.viewModel = ChatIntroceViewModelFactory.create(AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(GreetStringActivity activity) {
      injectActivity(activity);
    }

    private GreetStringActivity injectActivity(GreetStringActivity instance) {
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      // Passes the shared ViewModelProvider; the explicit cast leaves the value unchanged.
      ActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder for GreetStringActivity in the raw-AndroidInjector style; the null check in
   * buildSubcomponent() is its only gate.
   */
  private final class GreetStringActivitySubcomponentBuilder extends GreetStringActivityModule.Subcomponent.Builder {
    private GreetStringActivity activity;

    @Override
    public AndroidInjector build() {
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
      // A null seed throws NullPointerException here, before build() can run.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injector for GroupManageActivity with one screen view model, GroupManageViewModel, created
   * from the application alone. Unlike the chat screens, it makes its three setter calls through
   * MvvmActivityInjector, and like them its fragment injector is empty.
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
      // Sized 2 for AppViewModel plus GroupManageViewModel; each call builds a new map.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupManageViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageActivitySubcomponentBuilderImpl builder) {
      // GroupManageViewModelFactory receives only the application provider; nothing in this
      // subcomponent touches the SocialApi.
      this.viewModel = GroupManageViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManageActivity activity) {
      injectActivity(activity);
    }

    private GroupManageActivity injectActivity(GroupManageActivity instance) {
      // Fragment injector first, then the per-screen factory, then the shared provider; every
      // activity injection here uses this order.
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder for GroupManageActivity. It seeds through the checked setter and builds through
   * buildSubcomponent().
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
   * Injector for GroupManageMemberSettingActivity: one screen view model created from the
   * application alone, an empty fragment injector, and MvvmActivityInjector for the setters.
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
      // Two puts, sized 2; a lookup for GroupManageMemberSettingViewModel.class reaches the
      // factory created in initialize.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupManageMemberSettingViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageMemberSettingSubcomponentBuilder builder) {
      // Built once per subcomponent from the application provider only.
      this.viewModel = GroupManageMemberSettingViewModelFactory.create(AppComponentImpl.this.application);
    }

    @Override
    public void inject(GroupManageMemberSettingActivity activity) {
      injectActivity(activity);
    }

    private GroupManageMemberSettingActivity injectActivity(GroupManageMemberSettingActivity instance) {
      // The shared ViewModelProvider comes from the component, so this activity and every other
      // screen receive the same object.
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider)AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder for GroupManageMemberSettingActivity; build() delegates to buildSubcomponent(), which
   * rejects an unseeded builder with IllegalStateException.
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
   * Injector for GroupManageDetailActivity. Its screen entry is GroupManageDetailViewModel, built
   * from the application only, and it injects through MvvmActivityInjector with an empty fragment
   * map.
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
      // Sized 2 for the two entries: AppViewModel and GroupManageDetailViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupManageDetailViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManageDetailSubcomponentBuilder builder) {
      // Needs no SocialApi; the factory receives only the application provider.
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
   * Builder for GroupManageDetailActivity, following the seed, check, build sequence.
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
   * Builder for AvatarAuditActivity in the raw-AndroidInjector style. Its subcomponent,
   * AvatarAuditSubcomponentImpl, takes the shared SocialApi provider.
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
      // The seed must be non-null; NullPointerException is thrown otherwise.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for FriendsCircleActivity. buildSubcomponent() returns FriendsCircleSubcomponentImpl,
   * whose factory takes application and the SocialApi provider.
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
   * Injector for GroupNameEditActivity: one screen view model from the application only, an empty
   * fragment injector, and MvvmActivityInjector for the setters.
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
      // Two entries, AppViewModel and GroupNameEditViewModel; the size argument matches.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupNameEditViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupNameEditSubcomponentBuilder builder) {
      // Created per subcomponent; a second GroupNameEditActivity dispatch gets a new factory
      // object.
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
   * Builder for GroupNameEditActivity, with the same null rules as the other builders.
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
   * Injector for GroupManagerAddActivity. Its screen entry is GroupManagerAddViewModel, built from
   * the application alone.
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
      // Sized 2: AppViewModel and GroupManagerAddViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupManagerAddViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupManagerAddSubcomponentBuilder builder) {
      // Uses the application provider only.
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
   * Builder for GroupManagerAddActivity in the raw-AndroidInjector style.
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
   * Injector for GroupMemberDetailActivity: one screen view model from the application, no
   * fragment entries, and MvvmActivityInjector setters.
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
      // Two entries; GroupMemberDetailViewModel.class maps to the factory set in initialize.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupMemberDetailViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupMemberDetailSubcomponentBuilder builder) {
      // Created once per subcomponent from the application provider.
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
   * Builder for GroupMemberDetailActivity. build() without a seed throws IllegalStateException
   * from buildSubcomponent().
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
   * Injector for GroupMemberRemoveActivity: one screen view model from the application, no
   * fragment entries, and MvvmActivityInjector setters.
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
      // Sized 2: AppViewModel and GroupMemberRemoveViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
          .put(GroupMemberRemoveViewModel.class, (Provider) viewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final GroupMemberRemoveSubcomponentBuilder builder) {
      // Uses the application provider only.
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
   * Builder for GroupMemberRemoveActivity, following the same seed-then-build contract.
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
   * Injector for NoticeActivity. Its NoticeViewModelFactory takes application and the SocialApi
   * provider, which are read here by simple name because an inner class sees the enclosing
   * component's fields directly.
   */
  private final class NoticeActivitySubcomponentImpl implements NoticeActivityModule.Subcomponent {
    private NoticeViewModelFactory noticeViewModel;

    private NoticeActivitySubcomponentImpl(NoticeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NoticeActivitySubcomponentBuilder builder) {

      // application and dataRepositoryProvider resolve to the AppComponentImpl.this fields, since
      // no field of this class declares either name.
      this.noticeViewModel = NoticeViewModelFactory.create(application, dataRepositoryProvider);
    }

    @Override
    public void inject(NoticeActivity activity) {
      injectNoticeActivity(activity);
    }

    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      // Uses MvvmActivityInjector with the usual three values in the usual order.
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Empty fragment map; fragment injection through this activity finds no factory.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Two entries, AppViewModel and NoticeViewModel. The raw Provider casts let the typed
      // factories sit in a map of Provider<ViewModel>.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NoticeViewModel.class, (Provider) noticeViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for NoticeActivity. Its build() returns the typed subcomponent directly, with no
   * separate buildSubcomponent().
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
   * Injector for SearchContactActivity with two screen view models, AddressListViewModel (from
   * application plus the SocialApi provider) and ContactViewModel (from the application only), so
   * its map has three entries.
   */
  private final class SearchContactActivitySubcomponentImpl implements SearchContactActivityModule.Subcomponent {
    private AddressListViewModelFactory addressListViewModel;

    private ContactViewModel_Factory contactViewModelFactory;

    private SearchContactActivitySubcomponentImpl(SearchContactActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchContactActivitySubcomponentBuilder builder) {

      // Both factories are built per subcomponent; only the AddressList one receives the SocialApi
      // provider.
      this.addressListViewModel = AddressListViewModelFactory.create(application, dataRepositoryProvider);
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
      // Sized 3: AppViewModel, AddressListViewModel and ContactViewModel. The same two screen
      // keys, with VisitorViewModel added, appear in MainActivity's contact-list fragment
      // subcomponents.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(AddressListViewModel.class, (Provider) addressListViewModel).put(ContactViewModel.class, (Provider) contactViewModelFactory).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for SearchContactActivity. build() returns the typed subcomponent after the null
   * check.
   */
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
   * Injector for ChatRoomActivity. Its one screen entry is VoiceChatViewModel, backed by a
   * VoiceChatViewModel_Factory over the application.
   */
  private final class ChatRoomActivitySubcomponentImpl implements ChatRoomActivityModule.Subcomponent {
    private VoiceChatViewModel_Factory voiceChatViewModel;

    private ChatRoomActivitySubcomponentImpl(ChatRoomActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomActivitySubcomponentBuilder builder) {

      // Built from the application only; ChatRoomActivity's factory does not receive the SocialApi
      // provider.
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
      // Sized 2: AppViewModel and VoiceChatViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(VoiceChatViewModel.class, (Provider) voiceChatViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for ChatRoomActivity, with a typed build() and a checked seed.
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
   * Injector for EditFriendCircleActivity. Its single screen entry is EditFriendsCircleViewModel,
   * whose factory takes both the application and the SocialApi provider.
   */
  private final class EditFriendCircleActivitySubcomponentImpl implements EditFriendCircleActivityModule.Subcomponent {
    private EditFriendsCircleViewModelFactory editFriendsCircleViewModel;

    private EditFriendCircleActivitySubcomponentImpl(EditFriendCircleActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditFriendCircleActivitySubcomponentBuilder builder) {

      // Passes the memoized provider along, so this screen works with the same SocialApi as every
      // other screen that takes dataRepositoryProvider.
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
      // Two entries, keyed by AppViewModel.class and EditFriendsCircleViewModel.class.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(EditFriendsCircleViewModel.class, (Provider) editFriendsCircleViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Injector for CountryListActicity. The screen entry is CountryListModel, keyed by that class
   * and built by CountryListModelFactory from the application. This is one of the screens that
   * injects through ActivityInjector.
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
      // Goes through ActivityInjector, not MvvmActivityInjector, but passes the same three values:
      // empty fragment injector, per-screen factory and shared provider.
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ActivityInjector.setViewModel(instance, AppComponentImpl.this.viewModelProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Sized 2: AppViewModel and CountryListModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(CountryListModel.class, (Provider) countryListModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Injector for NotifyActivity. NotifyViewModelFactory uses only the application, and the setters
   * go through MvvmActivityInjector.
   */
  private final class NotifyActivitySubcomponentImpl implements NotifyActivityModule.Subcomponent {
    private NotifyViewModelFactory notifyViewModel;

    private NotifyActivitySubcomponentImpl(NotifyActivitySubcomponentBuilderImpl builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotifyActivitySubcomponentBuilderImpl builder) {

      // Created per subcomponent from the application provider.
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
      // Two entries: AppViewModel and NotifyViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NotifyViewModel.class, (Provider) notifyViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Injector for LocationDetailActivity, keyed to MapViewModel. Its MapViewModel_Factory is
   * separate from the ones created by the Map and SearchLocation subcomponents.
   */
  private final class LocationDetailActivitySubcomponentImpl implements LocationDetailActivityModule.Subcomponent {
    private MapViewModel_Factory mapViewModel;

    private LocationDetailActivitySubcomponentImpl(LocationDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationDetailActivitySubcomponentBuilder builder) {

      // Built from the application only.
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
      // Sized 2: AppViewModel and MapViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(MapViewModel.class, (Provider) mapViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for LocationDetailActivity. build() returns the typed subcomponent once seeded.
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
   * Injector for NewFriendActivity. Its screen entry is NewFriendViewModel, built from the
   * application.
   */
  private final class NewFriendActivitySubcomponentImpl implements NewFriendActivityModule.Subcomponent {
    private NewFriendViewModel_Factory newFriendViewModel;

    private NewFriendActivitySubcomponentImpl(NewFriendActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewFriendActivitySubcomponentBuilder builder) {

      // Uses the application provider only.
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
      // Two entries: AppViewModel and NewFriendViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(NewFriendViewModel.class, (Provider) newFriendViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for NewFriendActivity, following the seed, check, build sequence.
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
   * Injector for GroupListActivity. GroupListViewModel also appears in MainActivity's
   * GroupListFragment subcomponent, and each holds its own GroupListViewModel_Factory object.
   */
  private final class GroupListActivitySubcomponentImpl implements GroupListActivityModule.Subcomponent {
    private GroupListViewModel_Factory groupListViewModel;

    private GroupListActivitySubcomponentImpl(GroupListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GroupListActivitySubcomponentBuilder builder) {

      // Built from the application only, once per subcomponent.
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
      // Sized 2: AppViewModel and GroupListViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel).put(GroupListViewModel.class, (Provider) groupListViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  /**
   * Builder for GroupListActivity; build() returns the typed subcomponent.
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
     * Builder for NotifyActivity in the raw-AndroidInjector style; it builds
     * NotifyActivitySubcomponentImpl.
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
            return new NotifyActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotifyActivity instance) {
            // Rejects null with NullPointerException; buildSubcomponent() rejects a builder that
            // was never seeded.
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injector for SecureActivity. SecureViewModelFactory uses the application only, and this
     * class reads appViewModel and viewModelProvider by simple name from the component.
     */
    private final class SecureSubcomponentImpl implements SecureActivityModule.Subcomponent {
        private SecureViewModelFactory secureViewModelFactory;

        private SecureSubcomponentImpl(SecureActivitySubcomponentBuilderImpl builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Sized 2. appViewModel here resolves to the component field, because this class
            // declares no field of that name.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(SecureViewModel.class, (Provider) secureViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SecureActivitySubcomponentBuilderImpl builder) {
            // Assigned without this.; there is no local or parameter of the same name, so it is
            // the field.
            secureViewModelFactory = SecureViewModelFactory.create(application);
        }

        @Override
        public void inject(SecureActivity activity) {
            injectActivity(activity);
        }

        private SecureActivity injectActivity(SecureActivity activity) {
            MvvmActivityInjector.setFragmentInjector(activity, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(activity, viewModelFactory());
            // viewModelProvider resolves to the component's memoized provider.
            MvvmActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for SecureActivity; build() delegates to the checked buildSubcomponent().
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
     * Injector for SearchLocationActivity, keyed to MapViewModel with a factory of its own built
     * from the application.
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
            // Two entries: AppViewModel and MapViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(MapViewModel.class, (Provider) mapViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SearchLocationActivitySubcomponentBuilderImpl builder) {
            // A new MapViewModel_Factory per subcomponent.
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
     * Builder for SearchLocationActivity in the raw-AndroidInjector style.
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
     * Injector for MapActivity, keyed to MapViewModel like the LocationDetail and SearchLocation
     * screens, each with its own factory object.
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
            // Sized 2: AppViewModel and MapViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(MapViewModel.class, (Provider) mapViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(MapActivitySubcomponentBuilderImpl builder) {
            // Built from the application only.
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
     * Builder for MapActivity; get() on mapActivityProvider returns a new one each time.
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
     * Injector for ChangePwdActivity. ChangePwdViewModelFactory takes the application only, and
     * injection goes through ActivityInjector.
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
            // Two entries: AppViewModel and ChangePwdViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChangePwdViewModel.class, (Provider) changePwdViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChangePwdActivitySubcomponentBuilderImpl builder) {
            // Created per subcomponent from the application provider.
            changePwdViewModelFactory = ChangePwdViewModelFactory.create(application);
        }

        @Override
        public void inject(ChangePwdActivity activity) {
            injectActivity(activity);
        }

        private ChangePwdActivity injectActivity(ChangePwdActivity activity) {
            // Uses ActivityInjector with the standard three values.
            ActivityInjector.setFragmentInjector(activity, fragmentInjector());
            ActivityInjector.setViewModelFactory(activity, viewModelFactory());
            ActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for ChangePwdActivity; build() delegates to buildSubcomponent().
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
     * Injector for FontSizeActivity. Its one screen view model comes from the application, and its
     * setters go through MvvmActivityInjector.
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
            // Sized 2: AppViewModel and FontSizeViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(FontSizeViewModel.class, (Provider) fontSizeViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(FontSizeActivitySubcomponentBuilderImpl builder) {
            // Uses the application provider only.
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
     * Builder for FontSizeActivity, with a checked seed and a checked build.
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
     * Injector for ConfirmBgActivity. ConfirmBgViewModelFactory takes the application only, and
     * the setters go through MvvmActivityInjector.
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
            // Two entries: AppViewModel and ConfirmBgViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ConfirmBgViewModel.class, (Provider) confirmBgViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ConfirmBgActivitySubcomponentBuilderImpl builder) {
            // Built once per subcomponent from the application provider.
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
     * Builder for ConfirmBgActivity in the raw-AndroidInjector style.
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
     * Injector for ChatBackGroundActivity. Its one screen view model comes from the application,
     * and its setters go through ActivityInjector.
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
            // Sized 2: AppViewModel and ChatBackGroundViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatBackGroundViewModel.class, (Provider) chatBackGroundViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatBackGroundActivitySubcomponentBuilderImpl builder) {
            // Uses the application provider only.
            chatBackGroundViewModelFactory = ChatBackGroundViewModelFactory.create(application);
        }

        @Override
        public void inject(ChatBackGroundActivity activity) {
            injectActivity(activity);
        }

        private ChatBackGroundActivity injectActivity(ChatBackGroundActivity activity) {
            // Goes through ActivityInjector rather than MvvmActivityInjector; the three values are
            // the usual ones.
            ActivityInjector.setFragmentInjector(activity, fragmentInjector());
            ActivityInjector.setViewModelFactory(activity, viewModelFactory());
            ActivityInjector.setViewModel(activity, viewModelProvider.get());
            return activity;
        }
    }

    /**
     * Builder for ChatBackGroundActivity; build() delegates to buildSubcomponent().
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
     * Injector for SettingActivity. SettingViewModelFactory takes both the application and the
     * SocialApi provider.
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
            // Two entries: AppViewModel and SettingViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(SettingViewModel.class, (Provider) settingViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(SettingActivitySubcomponentBuilderImpl builder) {
            // Receives the memoized SocialApi provider; this line makes no get() call itself.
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
     * Builder for SettingActivity, following the seed, check, build sequence.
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
     * Injector for PersonalInfoActivity. Its one screen view model comes from the application
     * alone.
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
            // Sized 2: AppViewModel and PersonalInfoViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(PersonalInfoViewModel.class, (Provider) personalInfoViewModelFactory)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PersonalInfoActivitySubcomponentBuilderImpl builder) {
            // Uses the application provider only.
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
     * Builder for PersonalInfoActivity in the raw-AndroidInjector style.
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

    /**
     * Injector for ChatTagActivity. ChatTagViewModelFactory takes application and the SocialApi
     * provider, and the setters go through MvvmActivityInjector.
     */
    private final class ChatTagSubcomponentImpl implements ChatTagActivityModule.Subcomponent {

        /**
         * Holds the ChatTag factory under the name viewModel2; it is set in initialize and read by
         * viewModelMap().
         */
        private ChatTagViewModelFactory viewModel2;

        private ChatTagSubcomponentImpl(ChatTagActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Two entries: AppViewModel and ChatTagViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatTagViewModel.class, (Provider) viewModel2)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatTagActivitySubcomponentBuilder builder) {
            // Passes both shared inputs; the SocialApi stays uncreated until some get() call asks
            // for it.
            this.viewModel2 = ChatTagViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(ChatTagActivity activity) {
            injectActivity(activity);
        }

        private ChatTagActivity injectActivity(ChatTagActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
            MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for LoginSecondActivity. build() returns LoginSecondSubcomponentImpl directly after
     * the null check.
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
     * Injector for LoginSecondActivity. Its factory, held as viewModel22, takes only the
     * application, and injection goes through MvvmActivityInjector.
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
            // Sized 2: AppViewModel and LoginSecondViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(LoginSecondViewModel.class, (Provider) viewModel22)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(LoginSecondActivitySubcomponentBuilder builder) {
            // Built from the application provider only.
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
     * Builder for PersonalDataActivity, with a typed build() and a checked seed.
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
     * Injector for PersonalDataActivity. Its screen entry is keyed by PersonalDataViewModule.class
     * and backed by PersonalDataViewModuleFactory over the application.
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
            // Two entries: AppViewModel and PersonalDataViewModule. A lookup must use the
            // PersonalDataViewModule class to reach viewModel5.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel).put(PersonalDataViewModule.class, (Provider) viewModel5)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PersonalDataActivitySubcomponentBuilder builder) {
            // Uses the application provider only.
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
     * Builder for LoginRestActivity; it builds LoginRestSubcomponentImpl once seeded.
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
     * Injector for LoginRestActivity. Its one screen view model comes from the application, and
     * injection goes through ActivityInjector.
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
            // Sized 2: AppViewModel and LoginRestViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(LoginRestViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(LoginRestSubcomponentBuilder builder) {
            // Created per subcomponent from the application provider.
            this.viewModel = LoginRestViewModelFactory.create(application);
        }

        @Override
        public void inject(LoginRestActivity activity) {
            injectActivity(activity);
        }

        private LoginRestActivity injectActivity(LoginRestActivity instance) {
            ActivityInjector.setFragmentInjector(instance, fragmentInjector());
            ActivityInjector.setViewModelFactory(instance, viewModelFactory());
            ActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for ChatIntroceActivity. build() returns ChatIntroceSubcomponentImpl directly.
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
     * Injector for ChatIntroceActivity. ChatIntroceViewModelFactory takes application and the
     * SocialApi provider, the same inputs GreetStringSubcomponentImpl uses for the same key.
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
            // Two entries: AppViewModel and ChatIntroceViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ChatIntroceViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ChatIntroceActivitySubcomponentBuilder builder) {
            // Gets its own factory object, separate from the one a GreetStringActivity injection
            // creates.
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
     * Builder for InvadeCodeActivity, following the seed, check, build sequence.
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
     * Injector for InvadeCodeActivity. Its one screen view model comes from the application, and
     * injection goes through ActivityInjector.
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
            // Sized 2: AppViewModel and InvadeCodeViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(InvadeCodeViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(InvadeCodeActivitySubcomponentBuilder builder) {
            // Uses the application provider only.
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
     * Builder for PswLoginActivity; build() returns the typed subcomponent.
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
     * Injector for PswLoginActivity. PswLoginViewModelFactory takes the application only, and
     * injection goes through ActivityInjector.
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
            // Two entries: AppViewModel and PswLoginViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(PswLoginViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(PswLoginActivitySubcomponentBuilder builder) {
            // Built once per subcomponent from the application.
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

//ImgsShow
    private final class ImgsShowSubcomponentBuilder extends ImgsShowActivityModule.Subcomponent.Builder {
        /**
         * Seed holder for the ImgsShowActivity builder: null until seedInstance runs, and read
         * only by the check in build().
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
     * Injector for ImgsShowActivity. Its screen entry is keyed by ImgsShowlViewModel.class and
     * built by ImgsShowlViewModelFactory from the application.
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
            // Sized 2: AppViewModel and ImgsShowlViewModel.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>> newMapBuilder(2)
                    .put(AppViewModel.class, (Provider) appViewModel)
                    .put(ImgsShowlViewModel.class, (Provider) viewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }

        private void initialize(ImgsShowSubcomponentBuilder builder) {
            // Uses the application provider only.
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
     * Builder for FriendsCircleDetailActivity. Its field is named seedInstance, like the method,
     * and Java keeps the two apart because one is a field and the other a method.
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
     * Injector for FriendsCircleDetailActivity. The factory takes application and the SocialApi
     * provider, and the helpers here use longer names but follow the same three-step injection.
     */
    private final class FriendsCircleDetailSubcomponentImpl implements FriendsCircleDetailActivityModule.Subcomponent {
        private FriendsCircleDetailViewModelFactory friendsCircleDetailViewModelFactory;

        private FriendsCircleDetailSubcomponentImpl(FriendsCircleDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            // Empty fragment map, so no fragment factory is available through this activity.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries: AppViewModel and FriendsCircleDetailViewModel.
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

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final FriendsCircleDetailSubcomponentBuilder builder) {
            // Receives the memoized SocialApi provider along with the application.
            this.friendsCircleDetailViewModelFactory =
                    FriendsCircleDetailViewModelFactory.create(
                            application, dataRepositoryProvider);
        }

        @Override
        public void inject(FriendsCircleDetailActivity instance) {
            injectFriendsCircleDetailActivity(instance);
        }

        private FriendsCircleDetailActivity injectFriendsCircleDetailActivity(FriendsCircleDetailActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Injector for FriendsCircleActivity. Its one screen view model has a factory over application
     * and the SocialApi provider.
     */
    private final class FriendsCircleSubcomponentImpl implements FriendsCircleActivityModule.Subcomponent {
        private FriendsCircleViewModelFactory friendsCircleViewModelFactory;

        private FriendsCircleSubcomponentImpl(FriendsCircleActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Sized 2: AppViewModel and FriendsCircleViewModel.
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
            // Both shared inputs are passed; the factory is created once per subcomponent.
            this.friendsCircleViewModelFactory =
                    FriendsCircleViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(FriendsCircleActivity instance) {
            injectFriendsCircleActivity(instance);
        }

        private FriendsCircleActivity injectFriendsCircleActivity(FriendsCircleActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for MineJinzhuActivity; build() returns MineJinzhuSubcomponentImpl after the null
     * check.
     */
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
     * Injector for AvatarAuditActivity. AvatarAuditViewModelFactory takes the application and the
     * SocialApi provider.
     */
    private final class AvatarAuditSubcomponentImpl implements AvatarAuditActivityModule.Subcomponent {
        private AvatarAuditViewModelFactory avatarAuditViewModelFactory;

        private AvatarAuditSubcomponentImpl(AvatarAuditSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries: AppViewModel and AvatarAuditViewModel.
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
            // Gets the memoized SocialApi provider, shared with every other screen that receives
            // it.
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
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Injector for MineJinzhuActivity. Its factory takes only the application.
     */
    private final class MineJinzhuSubcomponentImpl implements MineJinzhuActivityModule.Subcomponent {
        private MineJinzhuViewModelFactory mineJinzhuViewModelFactory;

        private MineJinzhuSubcomponentImpl(MineJinzhuSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Sized 2: AppViewModel and MineJinzhuViewModel.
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
            // Uses the application provider only.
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
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for GroupBannedAllActivity, with a typed build() and a checked seed.
     */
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
     * Injector for GroupBannedAllActivity. Its one screen view model comes from the application,
     * and the setters go through MvvmActivityInjector.
     */
    private final class GroupBannedAllSubcomponentImpl implements GroupBannedAllActivityModule.Subcomponent {
        private GroupBannedAllViewModelFactory groupBannedAllViewModelFactory;

        private GroupBannedAllSubcomponentImpl(GroupBannedAllSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries: AppViewModel and GroupBannedAllViewModel.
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
            // Built once per subcomponent from the application.
            this.groupBannedAllViewModelFactory =
                    GroupBannedAllViewModelFactory.create(application);
        }

        @Override
        public void inject(GroupBannedAllActivity instance) {
            injectGroupBannedAllActivity(instance);
        }

        private GroupBannedAllActivity injectGroupBannedAllActivity(GroupBannedAllActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for GroupDetailLargeActivity, following the seed, check, build sequence.
     */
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
     * Injector for GroupDetailLargeActivity. Its factory takes the application only.
     */
    private final class GroupDetailLargeSubcomponentImpl implements GroupDetailLargeActivityModule.Subcomponent {
        private GroupDetailLargeViewModelFactory groupDetailLargeViewModelFactory;

        private GroupDetailLargeSubcomponentImpl(GroupDetailLargeSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Sized 2: AppViewModel and GroupDetailLargeViewModel.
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
            // Uses the application provider only.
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
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for GroupChatDetailActivity; build() returns the typed subcomponent.
     */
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
     * Injector for GroupChatDetailActivity. Its one screen view model comes from the application
     * alone.
     */
    private final class GroupChatDetailSubcomponentImpl implements GroupChatDetailActivityModule.Subcomponent {
        private GroupChatDetailViewModelFactory groupChatDetailViewModelFactory;

        private GroupChatDetailSubcomponentImpl(GroupChatDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries: AppViewModel and GroupChatDetailViewModel.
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
            // Created per subcomponent from the application provider.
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
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for UserProfileActivity; a null seed throws NullPointerException and an unseeded
     * build throws IllegalStateException.
     */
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
     * Injector for UserProfileActivity. UserProfileViewModelFactory takes application and the
     * SocialApi provider.
     */
    private final class UserProfileSubcomponentImpl implements UserProfileActivityModule.Subcomponent {
        private UserProfileViewModelFactory userProfileViewModelFactory;

        private UserProfileSubcomponentImpl(UserProfileSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Sized 2: AppViewModel and UserProfileViewModel.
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
            // Receives both shared inputs.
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
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Builder for UserEditActivity, with a typed build() and a checked seed.
     */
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
     * Injector for UserEditActivity. Its factory takes application and the SocialApi provider.
     */
    private final class UserEditSubcomponentImpl implements UserEditActivityModule.Subcomponent {
        private UserEditViewModelFactory userEditViewModelFactory;

        private UserEditSubcomponentImpl(UserEditSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Two entries: AppViewModel and UserEditViewModel.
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
            // Gets the memoized SocialApi provider.
            this.userEditViewModelFactory =
                    UserEditViewModelFactory.create(application, dataRepositoryProvider);
        }

        @Override
        public void inject(UserEditActivity instance) {
            injectUserEditActivity(instance);
        }

        private UserEditActivity injectUserEditActivity(UserEditActivity instance) {
            MvvmActivityInjector.setFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MvvmActivityInjector.setViewModelFactory(instance, getViewModelFactory());
            MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
            return instance;
        }
    }

  /**
   * Injector for ReportActivity. ReportViewModelFactory takes application and the SocialApi
   * provider, and the setters go through MvvmActivityInjector.
   */
  private final class ReportSubcomponentImpl implements ReportActivityModule.Subcomponent {

    private ReportViewModelFactory reportViewModel;

    private ReportSubcomponentImpl(ReportActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Sized 2: AppViewModel and ReportViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ReportViewModel.class, (Provider) reportViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final ReportActivitySubcomponentBuilder builder) {
      // Names the component fields explicitly through AppComponentImpl.this; this resolves to the
      // same fields the simple names reach elsewhere.
      this.reportViewModel =
          ReportViewModelFactory.create(
              AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(ReportActivity sceneDetailActivity) {
      injectReportActivity(sceneDetailActivity);
    }

    private ReportActivity injectReportActivity(ReportActivity instance) {
      MvvmActivityInjector.setFragmentInjector(instance, fragmentInjector());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, viewModelProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PersonalPageActivity. build() returns PersonalPageActivitySubcomponentImpl, which
   * carries its own fragment builders.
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
   * Injector for PersonalPageActivity and parent of two fragment subcomponents. It holds the
   * PersonalViewModel factory, and both fragment subcomponents put that same object into their
   * maps, so within one activity injection the activity and its fragments share that factory
   * object. Injection goes through ActivityInjector.
   */
  private final class PersonalPageActivitySubcomponentImpl
      implements PersonalPageActivityModule.Subcomponent {

    /**
     * Provider of new PersonalPageFragment builders, created once in initialize and reused by
     * every call to fragmentMap().
     */
    private Provider<
        PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
            .PersonalPageFragmentSubcomponentBuilder>
        personalPageFragmentBuilderProvider;

    /**
     * Provider of new FriendCircleFragment builders under UserFriendCircleFragmentModule; this is
     * a different subcomponent type from the one MainActivity uses for the same fragment class.
     */
    private Provider<UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.UserFriendCircleFragmentSubcomponentBuilder>
        friendCircleFragmentBuilderProvider;

    /**
     * Created in initialize and read by this class's map and by both nested fragment
     * subcomponents.
     */
    private PersonalViewModelFactory personalViewModel;

    private PersonalPageActivitySubcomponentImpl(
        PersonalPageActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<
            Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        fragmentMap() {

      // Sized 2. Each activity subcomponent has its own fragment map, so FriendCircleFragment is
      // handled here with PersonalViewModel entries, and in MainActivity's map with MainViewModel
      // entries instead.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
          .put(PersonalPageFragment.class, (Provider) personalPageFragmentBuilderProvider)
          .put(FriendCircleFragment.class, (Provider) friendCircleFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // A new DispatchingAndroidInjector per call over a freshly built map; the builder providers
      // inside it are the fields set once in initialize.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Two entries: AppViewModel and PersonalViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(PersonalViewModel.class, (Provider) personalViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final PersonalPageActivitySubcomponentBuilder builder) {
      // Both fragment builder providers must be assigned before fragmentMap() runs, and inject can
      // only be called after the constructor, so this order holds.
      this.personalPageFragmentBuilderProvider =
          new Provider<
              PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
                  .PersonalPageFragmentSubcomponentBuilder>() {

            @Override
            public PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
                .PersonalPageFragmentSubcomponentBuilder get() {
              // A new builder per get(), so two fragments never share a seed.
              return new PersonalPageFragmentSubcomponentBuilder();
            }
          };

      this.friendCircleFragmentBuilderProvider =
          new Provider<UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.UserFriendCircleFragmentSubcomponentBuilder>() {

            @Override
            public UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.UserFriendCircleFragmentSubcomponentBuilder get() {
              return new FriendCircleFragmentSubcomponentBuilder();
            }
          };
      // Uses application and the SocialApi provider, named through AppComponentImpl.this.
      this.personalViewModel =
          PersonalViewModelFactory.create(
              AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(PersonalPageActivity personalPageActivity) {
      injectPersonalPageActivity(personalPageActivity);
    }

    private PersonalPageActivity injectPersonalPageActivity(PersonalPageActivity instance) {
      // Passes the two-entry fragment injector, not an empty one, so PersonalPageFragment and
      // FriendCircleFragment can be injected through this activity.
      ActivityInjector.setFragmentInjector(instance, fragmentInjector());
      ActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ActivityInjector.setViewModel(instance, viewModelProvider.get());
      return instance;
    }

    /**
     * Builder for PersonalPageFragment, inner to the activity subcomponent, so the fragment
     * subcomponent it builds can read personalViewModel.
     */
    private final class PersonalPageFragmentSubcomponentBuilder
        extends PersonalPageFragmentModule.PersonalPageFragmentSubcomponent
            .PersonalPageFragmentSubcomponentBuilder {

      private PersonalPageFragment fragment;

      @Override
      public PersonalPageFragmentModule.PersonalPageFragmentSubcomponent build() {
        // Unseeded build() throws IllegalStateException naming PersonalPageFragment.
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

    /**
     * Fragment injector for PersonalPageFragment. Its map has three entries: the app factory, the
     * parent's PersonalViewModel factory and its own PersonalFragmentViewModel factory.
     */
    private final class PersonalPageFragmentSubcomponentImpl
        implements PersonalPageFragmentModule.PersonalPageFragmentSubcomponent {
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private PersonalPageFragmentSubcomponentImpl(
          PersonalPageFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

        // Sized 3. personalViewModel resolves to the enclosing
        // PersonalPageActivitySubcomponentImpl field.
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
        // A new PersonalFragmentViewModelFactory per fragment injection, over application and the
        // SocialApi provider.
        this.personalFragmentViewModel =
            PersonalFragmentViewModelFactory.create(
                AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(PersonalPageFragment personalPageFragment) {
        injectPersonalPageFragment(personalPageFragment);
      }

      private PersonalPageFragment injectPersonalPageFragment(PersonalPageFragment instance) {
        // Fragments get only a factory and the shared provider; no fragment injector is set on
        // them.
        FragmentInjector.setViewModelFactory(instance, viewModelFactory());
        FragmentInjector.setViewModel(instance, viewModelProvider.get());
        return instance;
      }
    }

    /**
     * Builder for FriendCircleFragment inside PersonalPageActivity, following the usual seed,
     * check, build sequence.
     */
    private final class FriendCircleFragmentSubcomponentBuilder
        extends UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.UserFriendCircleFragmentSubcomponentBuilder {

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

    /**
     * Fragment injector for FriendCircleFragment when it is dispatched through
     * PersonalPageActivity. It keys PersonalFragmentViewModel to a
     * PersonalFragmentViewModelFactory held in the field friendCircleViewModel.
     */
    private final class FriendCircleFragmentSubcomponentImpl
        implements UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent {

      /**
       * Despite its name, this field has the same type as PersonalPageFragmentSubcomponentImpl's
       * factory and is registered under PersonalFragmentViewModel.class.
       */
      private PersonalFragmentViewModelFactory friendCircleViewModel;

      private FriendCircleFragmentSubcomponentImpl(
          FriendCircleFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {

        // Sized 3: AppViewModel, the parent's PersonalViewModel and this fragment's
        // PersonalFragmentViewModel.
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
        // Created per fragment subcomponent from application and the SocialApi provider.
        this.friendCircleViewModel =
            PersonalFragmentViewModelFactory.create(
                AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(FriendCircleFragment friendCircleFragment) {
        injectFriendCircleFragment(friendCircleFragment);
      }

      private FriendCircleFragment injectFriendCircleFragment(FriendCircleFragment instance) {
        // Sets the per-fragment factory and the shared ViewModelProvider.
        FragmentInjector.setViewModelFactory(instance, viewModelFactory());
        FragmentInjector.setViewModel(instance, viewModelProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for ChatDetailActivity; build() returns ChatDetailSubcomponentImpl after the null
   * check.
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
   * Injector for ChatDetailActivity. ChatDetailViewModelFactory takes application and the
   * SocialApi provider.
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
      // Two entries: AppViewModel and ChatDetailViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ChatDetailViewModel.class, (Provider) chatDetailViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final ChatDetailSubcomponentBuilder builder) {
      // Receives both shared inputs through AppComponentImpl.this.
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
   * Builder for ChatListActivity, following the seed, check, build sequence.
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

  /**
   * Injector for ChatListActivity. Its factory takes the application only.
   */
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

      // Sized 2: AppViewModel and ChatListViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(ChatListViewModel.class, (Provider) chatListViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final ChatListSubcomponentBuilder builder) {

      // Uses the application provider only.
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
   * Injector for CreateGroupActivity with two screen view models, CreateGroupViewModel and
   * ContactViewModel, both created from the application.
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

      // Sized 3: AppViewModel, CreateGroupViewModel and ContactViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(CreateGroupViewModel.class, (Provider) createGroupViewModel).put(ContactViewModel.class,(Provider)contactViewModelFactory)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final CreateGroupBuilder builder) {

      // Both factories are created per subcomponent, and neither receives the SocialApi provider.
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
   * Injector for CreateGroupNextActivity. Its screen entry is keyed by
   * CreateGroupNextViewModule.class.
   */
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

      // Two entries: AppViewModel and CreateGroupNextViewModule.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(CreateGroupNextViewModule.class, (Provider) createGroupNextViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final CreateGroupNextBuilder builder) {

      // Uses the application provider only.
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
   * Injector for AddFriendActivity. AddFriendViewModelFactory takes the application only.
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

      // Sized 2: AppViewModel and AddFriendViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(AppViewModel.class, (Provider) appViewModel)
          .put(AddFriendViewModel.class, (Provider) addFriendViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {

      return new ViewModelFactory(viewModelMap());
    }

    private void initialize(final AddFriendSubcomponentBuilder builder) {

      // Created per subcomponent from the application.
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


  /**
   * Injector for MainActivity and parent of nine fragment subcomponents. It holds the
   * MainViewModel factory, and every fragment subcomponent below puts that object into its own
   * map, so within one MainActivity injection the activity and its fragments share that factory
   * object.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.Subcomponent {
    /**
     * Created in initialize from application and the SocialApi provider. The nine nested fragment
     * classes read it through MainActivitySubcomponentImpl.this or by simple name.
     */
    private MainViewModelFactory mainViewModel;

    /**
     * Each fragment builder provider below is created once per MainActivity subcomponent and
     * returns a new builder on every get().
     */
    private Provider<MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder>
        messageFragmentBuilderProvider;

    private Provider<AddressListFragmentModule.AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder> addressListFragmentBuilderProvider;
    private Provider<FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder> friendListFragmentBuilderProvider;

    private Provider<GroupListFragmentModule.GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder> groupListFragmentBuilderProvider;

    private Provider<VisitorListFragmentModule.VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder>
        visitorListFragmentBuilderProvider;


    /**
     * Keyed to the same FriendCircleFragment class that PersonalPageActivity's subcomponent uses,
     * but built from FriendCircleFragmentModule; which one applies depends on which activity's
     * fragment injector handles the fragment.
     */
    private Provider<FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder> friendCircleFragmentBuilderProvider;

    private Provider<SquareListFragmentModule.SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder>
            squareListFragmentBuilderProvider;

    private Provider<DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder>
            discoveryFragmentBuilderProvider;

    private Provider<MineFragmentModule.MineFragmentSubcomponent.MineFragmentSubcomponentBuilder>
            mineFragmentBuilderProvider;


    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMap() {
        // Sized 9 for nine puts, one per fragment class. A fragment class outside this list has no
        // factory here, and its injection through MainActivity fails.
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

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new DispatchingAndroidInjector per call over a freshly built fragment map.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMap());
    }


    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMap3() {
      // Sized 2: AppViewModel and MainViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(
              AppViewModel.class, (Provider) appViewModel)
          .put(MainViewModel.class, (Provider) mainViewModel)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      // Builds a new per-screen factory for each MainActivity injection.
      return new ViewModelFactory(getMap3());
    }

    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.messageFragmentBuilderProvider =
          new Provider<MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder>() {
            @Override
            public MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder get() {
              return new MessageFragmentSubcomponentBuilder();
            }
          };

        // Fragment builder providers capture nothing when created, so their order does not matter;
        // all of them must be set before getMap() runs, which happens only during injection.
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

      // Comes last in initialize, but the fragment subcomponents read mainViewModel only when they
      // are built, well after this constructor has finished.
      this.mainViewModel = MainViewModelFactory.create(application,dataRepositoryProvider);
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Passes the nine-entry fragment injector so MainActivity's fragments can be injected
      // through it.
      MvvmActivityInjector.setFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      // Passes the shared ViewModelProvider; the cast leaves the value unchanged.
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());
      return instance;
    }




      /**
       * Builder for DiscoveryFragment inside MainActivity, following the seed, check, build
       * sequence.
       */
      private final class DiscoveryFragmentSubcomponentBuilder extends DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder {


          private DiscoveryFragment fragment;

          @Override
          public DiscoveryFragmentModule.DiscoveryFragmentSubcomponent build() {
              if (fragment == null) {
                  throw new IllegalStateException(DiscoveryFragment.class.getCanonicalName() + " must be set");
              }
              return new DiscoveryFragmentSubcomponent(this);
          }

          @Override
          public void seedInstance(DiscoveryFragment arg0) {
              // Rejects a null fragment with NullPointerException.
              fragment = Preconditions.checkNotNull(arg0);
          }
      }


      /**
       * Fragment injector for DiscoveryFragment. Its map adds the parent's MainViewModel factory
       * to its own DiscoveryViewModel factory.
       */
      private final class DiscoveryFragmentSubcomponent implements DiscoveryFragmentModule.DiscoveryFragmentSubcomponent {

          private DiscoveryViewModelFactory discoveryViewModel;

          private DiscoveryFragmentSubcomponent(DiscoveryFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              // Sized 3: AppViewModel, MainViewModel and DiscoveryViewModel.
              return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                      AppViewModel.class, (Provider) appViewModel)
                      .put(MainViewModel.class, (Provider) mainViewModel)
                      .put(DiscoveryViewModel.class, (Provider) discoveryViewModel)
                      .build();
          }

          private ViewModelFactory viewModelFactory() {
              return new ViewModelFactory(getMap());
          }

          private void initialize(final DiscoveryFragmentSubcomponentBuilder builder) {

              // DiscoveryViewModelFactory takes application and the SocialApi provider; it is new
              // for each fragment injection.
              this.discoveryViewModel = DiscoveryViewModelFactory.create(application,dataRepositoryProvider);
          }

          @Override
          public void inject(DiscoveryFragment arg0) {
              injectDiscoveryFragment(arg0);
          }

          private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
              // Fragments get only a factory and the shared provider, with no fragment injector.
              FragmentInjector.setViewModelFactory(instance, viewModelFactory());
              FragmentInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }



    /**
     * Builder for MineFragment; an unseeded build() throws IllegalStateException naming
     * MineFragment.
     */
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
     * Fragment injector for MineFragment. Its map holds AppViewModel, the parent's MainViewModel
     * and MineViewModel.
     */
    private final class MineFragmentSubcomponent implements MineFragmentModule.MineFragmentSubcomponent {

        private MineViewModelFactory mineViewModel;

        private MineFragmentSubcomponent(MineFragmentSubcomponentBuilder builder) {

            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMap() {
            // Sized 3, matching the three puts.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                    AppViewModel.class, (Provider) appViewModel)
                    .put(MainViewModel.class, (Provider) mainViewModel)
                    .put(MineViewModel.class, (Provider) mineViewModel)
                    .build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(getMap());
        }

        private void initialize(final MineFragmentSubcomponentBuilder builder) {

            // MineViewModelFactory takes the application only.
            this.mineViewModel = MineViewModelFactory.create(application);
        }

        @Override
        public void inject(MineFragment arg0) {
            injectMineFragment(arg0);
        }

        private MineFragment injectMineFragment(MineFragment instance) {
            // Sets the per-fragment factory and then the shared provider.
            FragmentInjector.setViewModelFactory(instance, viewModelFactory());
            FragmentInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());
            return instance;
        }
    }

    /**
     * Fragment injector for SquareListFragment. It registers PersonalFragmentViewModel with a
     * PersonalFragmentViewModelFactory, next to the app and MainViewModel entries.
     */
    private final class SquareListFragmentSubcomponentImpl
        implements SquareListFragmentModule.SquareListFragmentSubcomponent {
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private SquareListFragmentSubcomponentImpl(SquareListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 3. The MainViewModel entry is named explicitly through
        // MainActivitySubcomponentImpl.this.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
            .put(AppViewModel.class, (Provider) AppComponentImpl.this.appViewModel)
            .put(MainViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainViewModel)
            .put(PersonalFragmentViewModel.class, (Provider) personalFragmentViewModel)
            .build();
      }

      private ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(viewModelMap());
      }

      private void initialize(SquareListFragmentSubcomponentBuilder builder) {
        // Created per fragment subcomponent from application and the SocialApi provider.
        this.personalFragmentViewModel = PersonalFragmentViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(SquareListFragment fragment) {
        injectSquareListFragment(fragment);
      }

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

    /**
     * Builder for SquareListFragment; its field shares the name seedInstance with the method,
     * which Java allows.
     */
    private final class SquareListFragmentSubcomponentBuilder
        extends SquareListFragmentModule.SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder {
      private SquareListFragment seedInstance;

      @Override
      public void seedInstance(SquareListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public SquareListFragmentModule.SquareListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SquareListFragment.class.getCanonicalName() + " must be set");
        }
        return new SquareListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for FriendCircleFragment when dispatched through MainActivity. It has the
     * same shape as the SquareList one, keyed to PersonalFragmentViewModel.
     */
    private final class FriendCircleFragmentSubcomponentImpl
        implements FriendCircleFragmentModule.FriendCircleFragmentSubcomponent {
      private PersonalFragmentViewModelFactory personalFragmentViewModel;

      private FriendCircleFragmentSubcomponentImpl(FriendCircleFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 3: AppViewModel, MainViewModel and PersonalFragmentViewModel.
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
        // A new factory per fragment injection, over application and the SocialApi provider.
        this.personalFragmentViewModel = PersonalFragmentViewModelFactory.create(
            AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
      }

      @Override
      public void inject(FriendCircleFragment fragment) {
        injectFriendCircleFragment(fragment);
      }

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

    /**
     * Builder for FriendCircleFragment under FriendCircleFragmentModule; its name matches the
     * PersonalPage one, but being nested in a different class keeps them distinct.
     */
    private final class FriendCircleFragmentSubcomponentBuilder
        extends FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder {
      private FriendCircleFragment seedInstance;

      @Override
      public void seedInstance(FriendCircleFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FriendCircleFragmentModule.FriendCircleFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FriendCircleFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendCircleFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for VisitorListFragment, with five entries: the app and MainViewModel
     * factories plus its own AddressList, Contact and Visitor factories.
     */
    private final class VisitorListFragmentSubcomponentImpl
        implements VisitorListFragmentModule.VisitorListFragmentSubcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private VisitorListFragmentSubcomponentImpl(VisitorListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 5 for five puts.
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

      private void initialize(VisitorListFragmentSubcomponentBuilder builder) {
        // AddressList and Visitor factories take the SocialApi provider and the Contact factory
        // does not; all three are new per fragment injection.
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

    /**
     * Builder for VisitorListFragment, following the seed, check, build sequence.
     */
    private final class VisitorListFragmentSubcomponentBuilder
        extends VisitorListFragmentModule.VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder {
      private VisitorListFragment seedInstance;

      @Override
      public void seedInstance(VisitorListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public VisitorListFragmentModule.VisitorListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              VisitorListFragment.class.getCanonicalName() + " must be set");
        }
        return new VisitorListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for GroupListFragment. Its map holds AppViewModel, MainViewModel and
     * GroupListViewModel.
     */
    private final class GroupListFragmentSubcomponentImpl
        implements GroupListFragmentModule.GroupListFragmentSubcomponent {
      private GroupListViewModel_Factory groupListViewModel;

      private GroupListFragmentSubcomponentImpl(GroupListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 3, matching the three puts.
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
        // A GroupListViewModel_Factory separate from the one GroupListActivity's subcomponent
        // creates.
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

    /**
     * Builder for GroupListFragment; an unseeded build() throws IllegalStateException.
     */
    private final class GroupListFragmentSubcomponentBuilder
        extends GroupListFragmentModule.GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder {
      private GroupListFragment seedInstance;

      @Override
      public void seedInstance(GroupListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public GroupListFragmentModule.GroupListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GroupListFragment.class.getCanonicalName() + " must be set");
        }
        return new GroupListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for FriendListFragment, with the same five entries as the VisitorList and
     * AddressList ones.
     */
    private final class FriendListFragmentSubcomponentImpl
        implements FriendListFragmentModule.FriendListFragmentSubcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 5: AppViewModel, MainViewModel, AddressListViewModel, ContactViewModel and
        // VisitorViewModel.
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
        // Builds the same three factory types as the other contact fragments, each as a new
        // object.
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

    /**
     * Builder for FriendListFragment, following the seed, check, build sequence.
     */
    private final class FriendListFragmentSubcomponentBuilder
        extends FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder {
      private FriendListFragment seedInstance;

      @Override
      public void seedInstance(FriendListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FriendListFragmentModule.FriendListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FriendListFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for AddressListFragment, with the same five entries as the other
     * contact-list fragments.
     */
    private final class AddressListFragmentSubcomponentImpl
        implements AddressListFragmentModule.AddressListFragmentSubcomponent {
      private AddressListViewModelFactory addressListViewModel;

      private ContactViewModel_Factory contactViewModel;

      private VisitorViewModel_Factory visitorViewModel;

      private AddressListFragmentSubcomponentImpl(AddressListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 5, matching the five puts.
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
        // Two of the three factories take the SocialApi provider; ContactViewModel_Factory takes
        // the application only.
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

    /**
     * Builder for AddressListFragment; a null seed throws NullPointerException.
     */
    private final class AddressListFragmentSubcomponentBuilder
        extends AddressListFragmentModule.AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder {
      private AddressListFragment seedInstance;

      @Override
      public void seedInstance(AddressListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public AddressListFragmentModule.AddressListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AddressListFragment.class.getCanonicalName() + " must be set");
        }
        return new AddressListFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Fragment injector for MessageFragment. Its map has four entries: the app and MainViewModel
     * factories plus MessageViewModel and ConversationViewModel.
     */
    private final class MessageFragmentSubcomponentImpl
        implements MessageFragmentModule.MessageFragmentSubcomponent {
      private MessageViewModelFactory messageViewModel;

      private ConversationViewModel_Factory conversationViewModel;

      private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // Sized 4 for four puts.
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

      private void initialize(MessageFragmentSubcomponentBuilder builder) {
        // Both factories take the application only and are new per fragment injection.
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

    /**
     * Builder for MessageFragment, following the seed, check, build sequence.
     */
    private final class MessageFragmentSubcomponentBuilder
        extends MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder {
      private MessageFragment seedInstance;

      @Override
      public void seedInstance(MessageFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MessageFragmentModule.MessageFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MessageFragment.class.getCanonicalName() + " must be set");
        }
        return new MessageFragmentSubcomponentImpl(this);
      }
    }

  }

  /**
   * Injector for GreetActivity and parent of two fragment subcomponents. It holds the
   * GreetViewModel factory, and both fragment subcomponents reuse it in their maps. Injection goes
   * through MvvmActivityInjector with a two-entry fragment injector.
   */
  private final class GreetActivitySubcomponent implements GreetActivityModule.Subcomponent {

    /**
     * Fragment builder providers, assigned once in initialize; each get() returns a new builder.
     */
    private Provider<GreetListFragmentModule.GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder> greetListFragmentBuilderProvider;
    private Provider<GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder> greetSendListFragmentBuilderProvider;

    /**
     * Created from the application in initialize and read by both nested fragment subcomponents.
     */
    private GreetViewModel_Factory greetViewModel;

    private GreetActivitySubcomponent(GreetActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
    getMap() {
      // Sized 2: GreetListFragment and GreetSendListFragment. Any other fragment class has no
      // factory through this activity.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
              .put(GreetListFragment.class, (Provider) greetListFragmentBuilderProvider)
              .put(GreetSendListFragment.class, (Provider) greetSendListFragmentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new DispatchingAndroidInjector over a freshly built map per call.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMap());
    }


    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMap4() {
      // Two entries: AppViewModel and GreetViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(
                     AppViewModel.class, (Provider) appViewModel)
              .put(GreetViewModel.class, (Provider) greetViewModel)
              .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(getMap4());
    }

    private void initialize(final GreetActivitySubcomponentBuilder builder) {
      // Both providers capture nothing when created; they only need to exist before getMap() runs
      // during injection.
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

      // Uses the application provider only.
      this.greetViewModel = GreetViewModel_Factory.create(application);
    }

    @Override
    public void inject(GreetActivity arg0) {
      injectGreetActivity(arg0);
    }

    private GreetActivity injectGreetActivity(GreetActivity instance) {
      // Passes the two-entry fragment injector, so both greet list fragments can be injected
      // through this activity.
      MvvmActivityInjector.setFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      MvvmActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MvvmActivityInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());

      return instance;
    }


      /**
       * Builder for GreetSendListFragment; an unseeded build() throws IllegalStateException naming
       * that fragment.
       */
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


      /**
       * Fragment injector for GreetSendListFragment. Its map holds AppViewModel, the parent's
       * GreetViewModel and its own GreetFragmentViewModel.
       */
      private final class GreetSendListFragmentSubcomponent implements GreetSendListFragmentModule.GreetSendListFragmentSubcomponent{


          private GreetFragmentViewModel_Factory greetFragmentViewModel;

          private GreetSendListFragmentSubcomponent(GreetSendListFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              // Sized 3, matching the three puts.
              return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(
                      AppViewModel.class, (Provider) appViewModel)
                      .put(GreetViewModel.class, (Provider) greetViewModel)
                      .put(GreetFragmentViewModel.class, (Provider) greetFragmentViewModel)
                      .build();
          }

          private ViewModelFactory viewModelFactory() {
              return new ViewModelFactory(getMap());
          }

          private void initialize(final GreetSendListFragmentSubcomponentBuilder builder) {

              // GreetFragmentViewModel_Factory takes the application only and is new per fragment
              // injection.
              this.greetFragmentViewModel = GreetFragmentViewModel_Factory.create(application);
          }

          @Override
          public void inject(GreetSendListFragment arg0) {
              injectGreetSendListFragment(arg0);
          }

          private GreetSendListFragment injectGreetSendListFragment(GreetSendListFragment instance) {
              FragmentInjector.setViewModelFactory(instance, viewModelFactory());
              FragmentInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }


      /**
       * Builder for GreetListFragment, following the seed, check, build sequence.
       */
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
       * Fragment injector for GreetListFragment, shaped like the send-list one: the app,
       * GreetViewModel and GreetFragmentViewModel entries.
       */
      private final class GreetListFragmentSubcomponent implements GreetListFragmentModule.GreetListFragmentSubcomponent {


          private GreetFragmentViewModel_Factory greetFragmentViewModel;

          private GreetListFragmentSubcomponent(GreetListFragmentSubcomponentBuilder builder) {

              initialize(builder);
          }

          private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMap() {
              // Sized 3: AppViewModel, GreetViewModel and GreetFragmentViewModel.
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

              // A new factory object per fragment injection, separate from the send-list
              // fragment's.
              this.greetFragmentViewModel = GreetFragmentViewModel_Factory.create(application);
          }

          @Override
          public void inject(GreetListFragment arg0) {
              injectGreetListFragment(arg0);
          }

          private GreetListFragment injectGreetListFragment(GreetListFragment instance) {
              FragmentInjector.setViewModelFactory(instance, viewModelFactory());
              FragmentInjector.setViewModel(instance, (ViewModelProvider) viewModelProvider.get());
              return instance;
          }
      }

  }

  /**
   * Builder for GreetActivity; build() returns GreetActivitySubcomponent after the null check.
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

  /**
   * Builder for ReportActivity; it builds ReportSubcomponentImpl once seeded.
   */
  private final class ReportActivitySubcomponentBuilder extends ReportActivityModule.Subcomponent.Builder{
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

  /**
   * Builder for MainActivity; a null seed throws NullPointerException, and an unseeded build()
   * throws IllegalStateException.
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
   * Injector for WelcomeActivity. It creates its own AppViewModelFactory over the component's
   * application provider and puts that, not the component-level factory, under AppViewModel.class.
   * WelcomeViewModel's factory takes application and the SocialApi provider.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements WelcomeActivityModule.Subcomponent {
    /**
     * Hides the component's appViewModel inside this class; the map below reads this field.
     */
    private AppViewModelFactory appViewModel;

    private WelcomeViewModelFactory welcomeViewModel;

    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final WelcomeActivitySubcomponentBuilder builder) {
      // A new AppViewModelFactory per Welcome injection, built from the same application provider
      // as the shared one.
      this.appViewModel = AppViewModelFactory.create(AppComponentImpl.this.application);

      // Receives the memoized SocialApi provider shared by all screens.
      this.welcomeViewModel = WelcomeViewModelFactory.create(AppComponentImpl.this.application, AppComponentImpl.this.dataRepositoryProvider);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Same three setters as the other screens, through MvvmActivityInjector; the provider is the
     * shared one.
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
      // Sized 2: AppViewModel from this class's own factory, and WelcomeViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AppViewModel.class, (Provider) appViewModel).put(WelcomeViewModel.class, (Provider) welcomeViewModel).build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Empty fragment map; fragment injection through WelcomeActivity finds no factory.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }
  }

  /**
   * Builder for WelcomeActivity, returned by welcomeActivityProvider, following the seed, check,
   * build sequence.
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
}
