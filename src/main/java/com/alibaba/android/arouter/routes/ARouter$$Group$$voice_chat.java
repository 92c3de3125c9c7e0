package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.chat.ChatRoomActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "voice_chat", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$voice_chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/voice_chat/index", RouteMeta.build(RouteType.ACTIVITY, ChatRoomActivity.class, "/voice_chat/index", "voice_chat", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER_UIN", 4); put("AR_BUNDLE_IS_SENDER", 0); put("AR_BUNDLE_AUDIO_PRECONTENT", 8); }}, -1, -2147483648));
  }
}
