/*
 * Registers ten user and settings screens under group "user", mapping each path to its activity
 * for ARouter. loadInto adds entries to the given map and holds no state. Six routes pass null for
 * extras, and each of the other four declares one typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ClipPhotoActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.MineJinzhuActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "user", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Each call adds the same ten entries. The paths are distinct, so no put overwrites another
   * within a call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/avatar_auth", RouteMeta.build(RouteType.ACTIVITY, AvatarAuditActivity.class, "/user/avatar_auth", "user", null, -1, -2147483648));
    // AR_BUNDLE_USER is declared as an int (ordinal 3).
    atlas.put("/user/edit", RouteMeta.build(RouteType.ACTIVITY, UserEditActivity.class, "/user/edit", "user", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER", 3); }}, -1, -2147483648));
    atlas.put("/user/font_size", RouteMeta.build(RouteType.ACTIVITY, FontSizeActivity.class, "/user/font_size", "user", null, -1, -2147483648));
    // /user/image/clip has three segments, but its group is still "user", the first one;
    // bundle_clip_path is a String (8).
    atlas.put("/user/image/clip", RouteMeta.build(RouteType.ACTIVITY, ClipPhotoActivity.class, "/user/image/clip", "user", new java.util.HashMap<String, Integer>(){{put("bundle_clip_path", 8); }}, -1, -2147483648));
    atlas.put("/user/jinzhu", RouteMeta.build(RouteType.ACTIVITY, MineJinzhuActivity.class, "/user/jinzhu", "user", null, -1, -2147483648));
    atlas.put("/user/notify", RouteMeta.build(RouteType.ACTIVITY, NotifyActivity.class, "/user/notify", "user", null, -1, -2147483648));
    // /user/profile and /user/report both take AR_BUNDLE_USER_UIN as a long (ordinal 4).
    atlas.put("/user/profile", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/user/profile", "user", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER_UIN", 4); }}, -1, -2147483648));
    atlas.put("/user/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/user/report", "user", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER_UIN", 4); }}, -1, -2147483648));
    atlas.put("/user/secure", RouteMeta.build(RouteType.ACTIVITY, SecureActivity.class, "/user/secure", "user", null, -1, -2147483648));
    // Every route passes the same last two arguments to RouteMeta.build: -1 for priority and
    // Integer.MIN_VALUE for extra.
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, -2147483648));
  }
}
