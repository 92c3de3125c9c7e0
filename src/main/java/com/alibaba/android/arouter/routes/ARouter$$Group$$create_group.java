package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.CreateGroupActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "create_group", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$create_group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/create_group/index", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/create_group/index", "create_group", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_FOR_GROUP_INVITE", 8); put("AR_BUNDLE_GROUP_INVITE_ID", 4); }}, -1, -2147483648));
    atlas.put("/create_group/info", RouteMeta.build(RouteType.ACTIVITY, CreateGroupNextActivity.class, "/create_group/info", "create_group", new java.util.HashMap<String, Integer>(){{put("chat_id", 8); put("AR_BUNDLE_FROM_GROUP", 8); put("AR_BUNDLE_NICKNAME", 8); put("AR_BUNDLE_IMG", 8); put("AR_BUNDLE_CREATE", 0); put("params_des_uin", 9); }}, -1, -2147483648));
  }
}
