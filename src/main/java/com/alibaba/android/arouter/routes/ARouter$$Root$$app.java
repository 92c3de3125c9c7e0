package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root table of module "app", in arouter-compiler's form: maps each route group to the class that
 * holds its routes, so ARouter.init can register every group.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("welcome", ARouter$$Group$$welcome.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("country", ARouter$$Group$$country.class);
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("voice_chat", ARouter$$Group$$voice_chat.class);
    routes.put("map", ARouter$$Group$$map.class);
    routes.put("map_search", ARouter$$Group$$map_search.class);
    routes.put("location_detail", ARouter$$Group$$location_detail.class);
    routes.put("group_detail", ARouter$$Group$$group_detail.class);
    routes.put("group_manage", ARouter$$Group$$group_manage.class);
    routes.put("create_group", ARouter$$Group$$create_group.class);
    routes.put("zxing", ARouter$$Group$$zxing.class);
    routes.put("addfriend", ARouter$$Group$$addfriend.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("secure", ARouter$$Group$$secure.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("chat_list", ARouter$$Group$$chat_list.class);
    routes.put("about", ARouter$$Group$$about.class);
    routes.put("play_video", ARouter$$Group$$play_video.class);
    routes.put("friend_circle", ARouter$$Group$$friend_circle.class);
    routes.put("friends_circle", ARouter$$Group$$friends_circle.class);
    routes.put("contact", ARouter$$Group$$contact.class);
  }
}
