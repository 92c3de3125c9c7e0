package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "setting", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/chat/background/index", RouteMeta.build(RouteType.ACTIVITY, ChatBackGroundActivity.class, "/setting/chat/background/index", "setting", null, -1, -2147483648));
    atlas.put("/setting/chat/confirm/index", RouteMeta.build(RouteType.ACTIVITY, ConfirmBgActivity.class, "/setting/chat/confirm/index", "setting", new java.util.HashMap<String, Integer>(){{put("imageUri", 8); }}, -1, -2147483648));
  }
}
