/*
 * Registers four group screens under group "group_detail", keyed by path, so ARouter can resolve a
 * path to its activity class and the typed extras it expects. loadInto fills the map it is handed
 * and keeps no state of its own. Each entry pairs a path, a target class, the group name and a map
 * from extra name to TypeKind ordinal. All four routes declare AR_BUNDLE_CHAT_ID as a long
 * (ordinal 4).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupDetailLargeActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberDetailActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberRemoveActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.GroupNameEditActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "group_detail", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$group_detail implements IRouteGroup {
  /**
   * The method puts one entry per path; atlas is a plain Map, so a second put with the same path
   * would replace the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two extras differ in type: AR_BUNDLE_CHAT_ID is a long (4), while AR_BUNDLE_USER_UIN is
    // declared here as a String (8).
    atlas.put("/group_detail/index1", RouteMeta.build(RouteType.ACTIVITY, GroupDetailLargeActivity.class, "/group_detail/index1", "group_detail", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); put("AR_BUNDLE_USER_UIN", 8); }}, -1, -2147483648));
    atlas.put("/group_detail/member", RouteMeta.build(RouteType.ACTIVITY, GroupMemberDetailActivity.class, "/group_detail/member", "group_detail", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
    // The path has three segments, but its group is still "group_detail", taken from the first
    // segment.
    atlas.put("/group_detail/member/remove", RouteMeta.build(RouteType.ACTIVITY, GroupMemberRemoveActivity.class, "/group_detail/member/remove", "group_detail", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
    // AR_BUNDLE_INTRO_INFO and AR_BUNDLE_FROM_EDIT are Strings (8), alongside the long chat id.
    atlas.put("/group_detail/name_edit", RouteMeta.build(RouteType.ACTIVITY, GroupNameEditActivity.class, "/group_detail/name_edit", "group_detail", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_INTRO_INFO", 8); put("AR_BUNDLE_FROM_EDIT", 8); put("AR_BUNDLE_CHAT_ID", 4); }}, -1, -2147483648));
  }
}
