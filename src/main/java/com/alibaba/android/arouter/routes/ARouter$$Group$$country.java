package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "country", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$country implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/country/list", RouteMeta.build(RouteType.ACTIVITY, CountryListActicity.class, "/country/list", "country", null, -1, -2147483648));
  }
}
