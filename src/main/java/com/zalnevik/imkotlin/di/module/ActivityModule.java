package com.zalnevik.imkotlin.di.module;

import dagger.Module;

/**
 * Gathers every activity module into the application component, so each activity subcomponent
 * builder is bound into the activity injector map.
 */
@Module(includes = {
    AvatarAuditActivityModule.class,
    ChangePwdActivityModule.class,
    ChatBackGroundActivityModule.class,
    ChatDetailActivityModule.class,
    ChatListActivityModule.class,
    ChatRoomActivityModule.class,
    ConfirmBgActivityModule.class,
    CreateGroupActivityModule.class,
    CreateGroupNextActivityModule.class,
    FontSizeActivityModule.class,
    GreetActivityModule.class,
    GroupBannedAllActivityModule.class,
    GroupChatDetailActivityModule.class,
    GroupDetailLargeActivityModule.class,
    GroupManageActivityModule.class,
    GroupManageDetailActivityModule.class,
    GroupManageMemberSettingActivityModule.class,
    GroupManagerAddActivityModule.class,
    GroupMemberDetailActivityModule.class,
    GroupMemberRemoveActivityModule.class,
    GroupNameEditActivityModule.class,
    ImgsShowActivityModule.class,
    LocationDetailActivityModule.class,
    MapActivityModule.class,
    MineJinzhuActivityModule.class,
    NewFriendActivityModule.class,
    NotifyActivityModule.class,
    ReportActivityModule.class,
    SearchContactActivityModule.class,
    SearchLocationActivityModule.class,
    SecureActivityModule.class,
    SettingActivityModule.class,
    UserEditActivityModule.class,
    WelcomeActivityModule.class
})
public abstract class ActivityModule {
}
