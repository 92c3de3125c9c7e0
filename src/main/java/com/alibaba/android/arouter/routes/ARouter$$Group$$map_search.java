package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.SearchLocationActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "map_search", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$map_search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/map_search/index", RouteMeta.build(RouteType.ACTIVITY, SearchLocationActivity.class, "/map_search/index", "map_search", null, -1, -2147483648));
  }
}
