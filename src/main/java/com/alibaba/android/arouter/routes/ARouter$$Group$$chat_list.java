package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.user.ChatListActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "chat_list", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$chat_list implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat_list/index", RouteMeta.build(RouteType.ACTIVITY, ChatListActivity.class, "/chat_list/index", "chat_list", null, -1, -2147483648));
  }
}
