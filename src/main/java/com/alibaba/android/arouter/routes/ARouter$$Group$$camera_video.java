package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.CameraVideoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "camera_video", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$camera_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/camera_video/index", RouteMeta.build(RouteType.ACTIVITY, CameraVideoActivity.class, "/camera_video/index", "camera_video", null, -1, -2147483648));
  }
}
