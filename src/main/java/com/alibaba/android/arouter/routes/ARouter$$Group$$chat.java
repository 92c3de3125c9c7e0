package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.GroupChatActivity;
import com.zalnevik.imkotlin.ui.chat.UserChatActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "chat", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/group", RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity.class, "/chat/group", "chat", new java.util.HashMap<String, Integer>(){{put("chat_id", 8); put("AR_BUNDLE_NICKNAME", 8); }}, -1, -2147483648));
    atlas.put("/chat/user", RouteMeta.build(RouteType.ACTIVITY, UserChatActivity.class, "/chat/user", "chat", new java.util.HashMap<String, Integer>(){{put("chat_id", 8); }}, -1, -2147483648));
  }
}
