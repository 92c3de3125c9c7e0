package com.zalnevik.imkotlin.di.module;

import dagger.Module;

/**
 * Gathers every activity module into the application component, so each activity subcomponent
 * builder is bound into the activity injector map.
 */
@Module(includes = {
    AddFriendActivityModule2.class,
    AvatarAuditActivityModule.class,
    ChangePwdActivityModule.class,
    ChatBackGroundActivityModule.class,
    ChatDetailActivityModule.class,
    ChatIntroceActivityModule.class,
    ChatListActivityModule.class,
    ChatRoomActivityModule.class,
    ChatTagActivityModule.class,
    ConfirmBgActivityModule.class,
    CreateGroupActivityModule.class,
    CreateGroupNextActivityModule.class,
    EditFriendCircleActivityModule.class,
    FontSizeActivityModule.class,
    FriendsCircleActivityModule.class,
    FriendsCircleDetailActivityModule.class,
    GreetActivityModule.class,
    GreetStringActivityModule.class,
    GroupBannedAllActivityModule.class,
    GroupChatActivityModule.class,
    GroupChatDetailActivityModule.class,
    GroupDetailLargeActivityModule.class,
    GroupListActivityModule.class,
    GroupManageActivityModule.class,
    GroupManageDetailActivityModule.class,
    GroupManageMemberSettingActivityModule.class,
    GroupManagerAddActivityModule.class,
    GroupMemberDetailActivityModule.class,
    GroupMemberRemoveActivityModule.class,
    GroupNameEditActivityModule.class,
    ImgsShowActivityModule.class,
    InvadeCodeActivityModule.class,
    LocationDetailActivityModule.class,
    LoginRestActivityModule.class,
    LoginSecondActivityModule.class,
    MainActivityModule.class,
    MapActivityModule.class,
    MineJinzhuActivityModule.class,
    NewFriendActivityModule.class,
    NoticeActivityModule.class,
    NotifyActivityModule.class,
    PersonalDataActivityModule.class,
    PersonalInfoActivityModule.class,
    PersonalPageActivityModule.class,
    PswLoginActivityModule.class,
    ReportActivityModule.class,
    SearchContactActivityModule.class,
    SearchLocationActivityModule.class,
    SecureActivityModule.class,
    SettingActivityModule.class,
    UserChatActivityModule.class,
    UserEditActivityModule.class,
    UserProfileActivityModule.class,
    WelcomeActivityModule.class
})
public abstract class ActivityModule {
}
