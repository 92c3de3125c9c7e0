/*
 * Collects group command codes. The integer codes are sent up for group actions, apart from one
 * integer received as an invite notice. The string codes name events pushed for large groups.
 */
package com.zalnevik.imkotlin.core.build

object SGGroup {

    /**
     * These sent codes are not one contiguous range, so checks should compare each value rather
     * than test a span.
     */
    const val JOIN_GROUP = 1610743810//申请加群（上送）
    const val UPDATE_GROUP_NAME = 1610743809//修改群名（上送）
    const val REMOVE_GROUP_MEMBER = 1610743814//踢出群组上送
    const val OPEN_GROUP_AUTH = 1610743828//开放群权限上送
    const val CLOSE_GROUP_AUTH = 1610743829//关闭群权限上送
    const val ADMIN_SET_NOTIF = 1610743831//设置群管理（上送）
    const val ADMIN_CANCEL_NOTIF = 1610743832//取消群管理（上送）
    const val INVITE_ADD_GROUP = 1610743840//邀请入群（上送）

    /**
     * This is the only received integer code, and it lies far below the sent codes, so the two
     * sets do not collide.
     */
    const val INVITE_GROUP = 268439555//邀请入群通知（收到）
    //大群推送
    const val CMD_PUSH_ADD_LARGE_GROUP_ADMIN = "add_large_group_admin" //上升为管理员
    /**
     * The push names share no common prefix, so they must be matched whole.
     */
    const val CMD_PUSH_ADD_LARGE_GROUP_MEM = "add_large_group_mem"  //拉人入群
    const val CMD_PUSH_LARGE_GROUP_BANNED_ALL = "banned_large_group_mem"  //群禁言
    const val CMD_PUSH_LARGE_GROUP_BANNED_MEMBER = "update_large_group_member_say"  //单人禁言
    const val CMD_PUSH_REMOVE_LARGE_GROUP_ADMIN = "remove_large_group_admin"  //降为群成员
    const val CMD_PUSH_REMOVE_LARGE_GROUP_MEM = "remove_large_group_mem"  //移除群成员
    const val CMD_PUSH_UPDATE_LARGE_GROUP_TITLE = "update_large_group_title_or_icon" //修改群名称,头像接口
    const val CMD_PUSH_LARGE_GROUP_VIEW_PROFILE_CHAT_SET = "update_large_group_view_profile_chat_set"  //查看资料权限
    const val CMD_PUSH_QUIT_LARGE_GROUP = "quit_large_group" //退出群
}
