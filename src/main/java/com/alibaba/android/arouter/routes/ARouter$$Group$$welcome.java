package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "welcome", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$welcome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/welcome/index", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/welcome/index", "welcome", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_FROM_WAKE_UP", 8); }}, -1, -2147483648));
  }
}
