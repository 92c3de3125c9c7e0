package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "friend_circle", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$friend_circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/friend_circle/image", RouteMeta.build(RouteType.ACTIVITY, ImgsShowActivity.class, "/friend_circle/image", "friend_circle", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_IMG", 3); put("AR_BUNDLE_IMG_LIST", 8); }}, -1, -2147483648));
  }
}
