package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "contact", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$contact implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contact/introce", RouteMeta.build(RouteType.ACTIVITY, GreetStringActivity.class, "/contact/introce", "contact", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER_UIN", 4); }}, -1, -2147483648));
  }
}
