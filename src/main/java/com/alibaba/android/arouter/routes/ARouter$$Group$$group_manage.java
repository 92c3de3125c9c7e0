/*
 * Maps seven group-management paths to their activities under group "group_manage" for ARouter's
 * lookup. loadInto only adds to the given map. In every entry, the group name matches the path's
 * first segment, and that segment is how ARouter picks this table for a path. Four routes take
 * only AR_BUNDLE_CHAT_ID as a long (ordinal 4). detail/add takes a second extra, and the two join
 * routes carry other keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.JoinGroupActivity;
import com.zalnevik.imkotlin.ui.chat.JoinGroupDialogActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupBannedAllActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageMemberSettingActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManagerAddActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "group_manage", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$group_manage implements IRouteGroup {
  /**
   * The order of the puts does not affect lookup. Paths such as /group_manage/detail and
   * /group_manage/detail/add are separate keys, not parent and child.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/group_manage/banned_all", RouteMeta.build(RouteType.ACTIVITY, GroupBannedAllActivity.class, "/group_manage/banned_all", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
    atlas.put("/group_manage/detail", RouteMeta.build(RouteType.ACTIVITY, GroupManageDetailActivity.class, "/group_manage/detail", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
    // AR_BUNDLE_NUM is an int (ordinal 3) here, while the login group declares the same key as a
    // String.
    atlas.put("/group_manage/detail/add", RouteMeta.build(RouteType.ACTIVITY, GroupManagerAddActivity.class, "/group_manage/detail/add", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); put("AR_BUNDLE_NUM", 3); }}, -1, -2147483648));
    // join_group is Parcelable (ordinal 10) and join_by is an int (ordinal 3); this route declares
    // no chat id.
    atlas.put("/group_manage/group_join", RouteMeta.build(RouteType.ACTIVITY, JoinGroupActivity.class, "/group_manage/group_join", "group_manage", new java.util.HashMap<String, Integer>(){{put("join_group", 10); put("join_by", 3); }}, -1, -2147483648));
    // This is the only route in the table that takes a String QR code (ordinal 8) instead of a
    // chat id.
    atlas.put("/group_manage/group_join_dialog", RouteMeta.build(RouteType.ACTIVITY, JoinGroupDialogActivity.class, "/group_manage/group_join_dialog", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_QR_CODE", 8); }}, -1, -2147483648));
    atlas.put("/group_manage/index", RouteMeta.build(RouteType.ACTIVITY, GroupManageActivity.class, "/group_manage/index", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
    atlas.put("/group_manage/setting", RouteMeta.build(RouteType.ACTIVITY, GroupManageMemberSettingActivity.class, "/group_manage/setting", "group_manage", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
  }
}
