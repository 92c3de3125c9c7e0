package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "friends_circle", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$friends_circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/friends_circle/detail", RouteMeta.build(RouteType.ACTIVITY, FriendsCircleDetailActivity.class, "/friends_circle/detail", "friends_circle", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_FRIEND_CIRCLE_ID", 3); put("AR_BUNDLE_NOTICE_ID", 3); }}, -1, -2147483648));
    atlas.put("/friends_circle/edit", RouteMeta.build(RouteType.ACTIVITY, EditFriendCircleActivity.class, "/friends_circle/edit", "friends_circle", null, -1, -2147483648));
  }
}
