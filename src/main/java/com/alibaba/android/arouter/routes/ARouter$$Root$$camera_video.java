package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root table of group "camera_video", in arouter-compiler's form (one root per module, as if the group were
 * its own module): ARouter.init loads every ARouter$$Root$$* class, so a group whose screens are
 * not yet in the build leaves out only its own routes.
 */
public class ARouter$$Root$$camera_video implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("camera_video", ARouter$$Group$$camera_video.class);
  }
}
