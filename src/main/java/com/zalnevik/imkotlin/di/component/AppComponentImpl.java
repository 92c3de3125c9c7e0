package com.zalnevik.imkotlin.di.component;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import com.zalnevik.framework.main.mvvm.vm.AppViewModel2;
import com.zalnevik.imkotlin.data.api.SocialApi;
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
import com.zalnevik.imkotlin.di.module.NotifyActivityModule;
import com.zalnevik.imkotlin.di.module.NoticeActivityModule;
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
import com.zalnevik.imkotlin.di.module.WelcomeActivityModule;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;
import com.zalnevik.imkotlin.ui.chat.LocationDetailActivity;
import com.zalnevik.imkotlin.ui.chat.MapActivity;
import com.zalnevik.imkotlin.ui.chat.SearchLocationActivity;
import com.zalnevik.imkotlin.ui.chat.UserChatActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetActivity;
import com.zalnevik.imkotlin.ui.contactList.GroupListActivity;
import com.zalnevik.imkotlin.ui.contactList.NewFriendActivity;
import com.zalnevik.imkotlin.ui.contactList.SearchContactActivity;
import com.zalnevik.imkotlin.ui.discovery.NoticeActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import com.zalnevik.imkotlin.ui.login.ChatIntroceActivity;
import com.zalnevik.imkotlin.ui.login.ChatTagActivity;
import com.zalnevik.imkotlin.ui.login.InvadeCodeActivity;
import com.zalnevik.imkotlin.ui.login.LoginRestActivity;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.ui.login.PersonalDataActivity;
import com.zalnevik.imkotlin.ui.login.PswLoginActivity;
import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;
import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity;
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
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ChatListActivity;
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.MineJinzhuActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.PersonalInfoActivity;
import com.zalnevik.imkotlin.ui.user.PersonalPageActivity;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root injection component for the application. It holds one provider per activity subcomponent
 * builder and exposes them to the activity dispatcher through viewModelMap. Instances exist only
 * through AppComponentBuilder, which requires an Application first.
 */
public final class AppComponentImpl implements ApplicationComponent {

  /**
   * Provider of the Application passed to the builder. The builder guarantees that value was
   * non-null before this component was created.
   */
  private Provider<Application> application;

  private Provider<SocialApi> dataRepositoryProvider;

  private ViewModelFactory_Factory viewModelModule;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelFactories;

  private Provider<ViewModelProvider> viewModelProvider;

  /**
   * Each provider field from here on supplies the builder for one activity's subcomponent.
   * viewModelMap reads these fields at the moment it is called, so initialize must assign them
   * before any injection happens.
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

  private AppViewModel2 appViewModel;

  private Provider<WelcomeActivityModule.Subcomponent.Builder> welcomeActivityProvider;

  private Provider<GroupNameEditActivityModule.Subcomponent.Builder> groupNameEditActivityProvider;

  private Provider<UserChatActivityModule.Subcomponent.Builder> userChatActivityProvider;

  private Provider<GroupChatActivityModule.Subcomponent.Builder> groupChatActivityProvider;

  /**
   * Private so that only AppComponentBuilder.build creates a component, and only after it has
   * checked that the application is set. All provider wiring happens in initialize, before the
   * constructor returns.
   */
  private AppComponentImpl(AppComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Entry point for creating the component. Each call returns a fresh builder with no application
   * set.
   */
  public static ApplicationComponent.Builder appComponentBuilder() {
    return new AppComponentBuilder();
  }

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      viewModelMap() {
    // The expected size of 55 equals the number of put calls below. Adding or removing an activity
    // entry should change it too, or the map is sized for the wrong count. Each value is cast
    // through the raw Provider type because Java generics are invariant: a Provider of a
    // subcomponent builder cannot be assigned directly to a Provider of AndroidInjector.Factory<?
    // extends Activity>. The cast is unchecked. A class key paired with another activity's
    // provider still compiles, and the mismatch shows up only as a ClassCastException when that
    // activity is injected.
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
   * Wraps the class-to-factory map in a dispatcher, which picks an injector by the exact runtime
   * class of the activity. Subclasses of a listed activity do not match, and injecting an activity
   * whose class is not a key fails. Each call builds a new map and a new dispatcher, and nothing
   * is kept between calls.
   */
  private DispatchingAndroidInjector<Activity> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(viewModelMap());
  }

  /**
   * Collects the Application before the component exists. It is static, so it holds no reference
   * to any component instance.
   */
  private static final class AppComponentBuilder
      implements ApplicationComponent.Builder {
    private Application application;

    /**
     * Interface entry that delegates to bindApplication. Both set the same field, and a later call
     * replaces an earlier one.
     */
    @Override
    public ApplicationComponent.Builder application(Application application) {
      return bindApplication(application);
    }

    @Override
    public ApplicationComponent build() {
      // Catches a builder on which application was never called. A null argument never reaches
      // this point, because bindApplication rejects it as soon as it is passed.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }

      // Every build returns a new component. Components built from the same builder share only the
      // Application instance.
      return new AppComponentImpl(this);
    }

    public AppComponentBuilder bindApplication(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so this field is either
      // unset or non-null, never explicitly null.
      this.application = Preconditions.checkNotNull(application);

      return this;
    }
  }

  /**
   * Builds the subcomponent for one EditFriendCircleActivity. The class is non-static, so the
   * subcomponent it creates can reach this component's providers. seedInstance must run before
   * build.
   */
  private final class EditFriendCircleActivitySubcomponentBuilder
      extends EditFriendCircleActivityModule.Subcomponent.Builder {
    private EditFriendCircleActivity activity;

    @Override
    public EditFriendCircleActivityModule.Subcomponent build() {
      // An unseeded builder fails here with IllegalStateException instead of producing a
      // subcomponent without its activity.
      if (activity == null) {
        throw new IllegalStateException(EditFriendCircleActivity.class.getCanonicalName() + " must be set");
      }

      return new EditFriendCircleActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditFriendCircleActivity activity) {
      // Null is rejected immediately. A second call replaces the activity from the first.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract as the EditFriendCircleActivity builder, for CountryListActicity. build throws
   * until seedInstance has supplied a non-null activity.
   */
  private final class CountryListActivitySubcomponentBuilder
      extends CountryListActicityModule.Subcomponent.Builder {
    private CountryListActicity activity;

    @Override
    public CountryListActicityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(CountryListActicity.class.getCanonicalName() + " must be set");
      }

      return new CountryListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountryListActicity acticity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(acticity);
    }
  }

  /**
   * Same contract for FontSizeActivity: seed a non-null activity, then build.
   */
  private final class FontSizeActivitySubcomponentBuilder
      extends FontSizeActivityModule.Subcomponent.Builder {
    private FontSizeActivity activity;

    @Override
    public FontSizeActivityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(FontSizeActivity.class.getCanonicalName() + " must be set");
      }

      return new FontSizeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FontSizeActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract for ConfirmBgActivity: seed a non-null activity, then build.
   */
  private final class ConfirmBgActivitySubcomponentBuilder
      extends ConfirmBgActivityModule.Subcomponent.Builder {
    private ConfirmBgActivity activity;

    @Override
    public ConfirmBgActivityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(ConfirmBgActivity.class.getCanonicalName() + " must be set");
      }

      return new ConfirmBgActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmBgActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract for ChatTagActivity; build returns a ChatTagSubcomponentImpl.
   */
  private final class ChatTagActivitySubcomponentBuilder
      extends ChatTagActivityModule.Subcomponent.Builder {
    private ChatTagActivity activity;

    @Override
    public ChatTagActivityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(ChatTagActivity.class.getCanonicalName() + " must be set");
      }

      return new ChatTagSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatTagActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract for CreateGroupNextActivity; build returns a CreateGroupNextSubcomponentImpl.
   */
  private final class CreateGroupNextBuilder
      extends CreateGroupNextActivityModule.Subcomponent.Builder {
    private CreateGroupNextActivity activity;

    @Override
    public CreateGroupNextActivityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(CreateGroupNextActivity.class.getCanonicalName() + " must be set");
      }

      return new CreateGroupNextSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateGroupNextActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract for CreateGroupActivity; build returns a CreateGroupSubcomponentImpl.
   */
  private final class CreateGroupBuilder
      extends CreateGroupActivityModule.Subcomponent.Builder {
    private CreateGroupActivity activity;

    @Override
    public CreateGroupActivityModule.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(CreateGroupActivity.class.getCanonicalName() + " must be set");
      }

      return new CreateGroupSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateGroupActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract for AddFriendActivity. This builder belongs to the subcomponent declared in
   * AddFriendActivityModule2.
   */
  private final class AddFriendSubcomponentBuilder
      extends AddFriendActivityModule2.Subcomponent.Builder {
    private AddFriendActivity activity;

    @Override
    public AddFriendActivityModule2.Subcomponent build() {
      // Unseeded builders fail here rather than creating a subcomponent without an activity.
      if (activity == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }

      return new AddFriendSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity activity) {
      // Rejects null at once. Repeated calls keep only the last activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }
}
