package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.user.PlayVideoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "play_video", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$play_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play_video/index", RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, "/play_video/index", "play_video", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_PLAY_URL", 8); put("AR_BUNDLE_IS_LOCAL_URL", 0); }}, -1, -2147483648));
  }
}
