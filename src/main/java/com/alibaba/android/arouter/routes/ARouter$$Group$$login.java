/*
 * Registers seven login-flow screens under group "login" so ARouter can resolve each path to its
 * activity and to the types of its extras. loadInto only writes into the passed map. Three routes,
 * /login/personalData, /login/psw and /login/second, pass null as the extras map, so they declare
 * no typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnevik.imkotlin.ui.login.ChatIntroceActivity;
import com.zalnevik.imkotlin.ui.login.HelpH5Activity;
import com.zalnevik.imkotlin.ui.login.InvadeCodeActivity;
import com.zalnevik.imkotlin.ui.login.LoginRestActivity;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.ui.login.PersonalDataActivity;
import com.zalnevik.imkotlin.ui.login.PswLoginActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of group "login", in arouter-compiler's form: ARouter loads this table the first time a path
 * of the group is built. The map gives each extra's type (TypeKind ordinal) for the injectors.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AR_BUNDLE_HTML_TITLE is declared as a String (ordinal 8).
    atlas.put("/login/html", RouteMeta.build(RouteType.ACTIVITY, HelpH5Activity.class, "/login/html", "login", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_HTML_TITLE", 8); }}, -1, -2147483648));
    // AR_BUNDLE_USER_UIN is a long here (ordinal 4), matching /contact/introce.
    atlas.put("/login/introce", RouteMeta.build(RouteType.ACTIVITY, ChatIntroceActivity.class, "/login/introce", "login", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_USER_UIN", 4); }}, -1, -2147483648));
    // AR_BUNDLE_CAN_PHONE_MODIFY is a boolean (ordinal 0), and /login/reset declares it too.
    atlas.put("/login/invade", RouteMeta.build(RouteType.ACTIVITY, InvadeCodeActivity.class, "/login/invade", "login", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_CAN_PHONE_MODIFY", 0); }}, -1, -2147483648));
    atlas.put("/login/personalData", RouteMeta.build(RouteType.ACTIVITY, PersonalDataActivity.class, "/login/personalData", "login", null, -1, -2147483648));
    atlas.put("/login/psw", RouteMeta.build(RouteType.ACTIVITY, PswLoginActivity.class, "/login/psw", "login", null, -1, -2147483648));
    // The route declares four extras: AR_BUNDLE_BUSINESSID is a long (4), AR_BUNDLE_NUM and
    // AR_BUNDLE_LANGCODE are Strings (8), and AR_BUNDLE_CAN_PHONE_MODIFY is a boolean (0).
    atlas.put("/login/reset", RouteMeta.build(RouteType.ACTIVITY, LoginRestActivity.class, "/login/reset", "login", new java.util.HashMap<String, Integer>(){{put("AR_BUNDLE_BUSINESSID", 4); put("AR_BUNDLE_NUM", 8); put("AR_BUNDLE_LANGCODE", 8); put("AR_BUNDLE_CAN_PHONE_MODIFY", 0); }}, -1, -2147483648));
    atlas.put("/login/second", RouteMeta.build(RouteType.ACTIVITY, LoginSecondActivity.class, "/login/second", "login", null, -1, -2147483648));
  }
}
