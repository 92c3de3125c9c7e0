package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.LocationDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "location_detail", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$location_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/location_detail/index", RouteMeta.build(RouteType.ACTIVITY, LocationDetailActivity.class, "/location_detail/index", "location_detail", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_LOCATION", 10); }}, -1, -2147483648));
  }
}
