package com.zalnevik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * The stand-in's account commands: SMS codes (made here, printed in the log and readable through
 * {@link #lastCode}, as a phone would receive them), login by SMS code or by password (SHA-256 hex
 * as the app sends it), registration, a new password after an SMS check, the country list, the
 * version check and profile changes; and the HTTP chat-tag lists of the registration steps.
 */
public final class LoginCommands {

    public static final int SEND_SMS = 0x30011006;
    public static final int SMS_CHECK = 0x30011007;
    public static final int SET_NEW_PASSWORD = 0x30011008;
    public static final int LOGIN_BY_SMS = 0x30011010;
    public static final int LOGIN_BY_PASS = 0x30011003;
    public static final int REGISTER_BY_SMS = 0x70001002;
    public static final int COUNTRY_LIST = 0x30011005;
    public static final int BACK_VERSION = 0x70001028;
    public static final int MODIFY_USER_INFO = 0x70001000;

    public static final int WRONG_CODE = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int NO_ACCOUNT = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    public static final int BAD_BUSINESS = 1005;

    /** SMS business types as the app sends them. */
    public static final int BUSINESS_LOGIN = 1;
    public static final int BUSINESS_RESET = 2;

    private static final Map<StubServer, LoginCommands> INSTALLED = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    /** chineseName, country, dialling code of the countries the list offers. */
    private static final String[][] COUNTRIES = {
            {"中国", "China", "86"}, {"中国香港", "Hong Kong", "852"}, {"中国台湾", "Taiwan", "886"},
            {"美国", "United States", "1"}, {"英国", "United Kingdom", "44"}, {"日本", "Japan", "81"},
            {"韩国", "Korea", "82"}, {"德国", "Germany", "49"}, {"法国", "France", "33"},
            {"澳大利亚", "Australia", "61"}, {"新加坡", "Singapore", "65"}, {"加拿大", "Canada", "1"},
    };
    private static final String[] TAGS_MALE = {"运动", "健身", "游戏", "电影", "音乐", "旅行", "摄影", "美食",
            "篮球", "足球", "读书", "科技", "汽车", "钓鱼", "登山", "吉他", "动漫", "宅", "幽默", "靠谱"};
    private static final String[] TAGS_FEMALE = {"逛街", "美妆", "瑜伽", "追剧", "音乐", "旅行", "摄影", "美食",
            "烘焙", "宠物", "读书", "舞蹈", "插花", "手工", "绘画", "文艺", "动漫", "温柔", "可爱", "靠谱"};
    private static final String[] CALL_MESSAGES = {"你好呀", "很高兴认识你", "交个朋友吧", "在吗", "今天过得怎么样",
            "周末有什么安排", "喜欢什么音乐", "最近在看什么书", "一起去旅行吗", "推荐一部电影吧",
            "你的头像真好看", "我们兴趣好像差不多", "有空聊聊吗", "嗨，初次见面", "你也喜欢美食吗",
            "最近在忙什么", "想认识有趣的人", "今天天气不错", "一起运动吗", "晚安好梦"};

    /** A refused login's reply fields, empty: sessionId, userInfo, friendCircleStatus, stepNum. */
    private static final Consumer<ByteBuf> NO_LOGIN = out -> {
        out.writeLongLE(0);
        new Users.User().write(out);
        out.writeIntLE(0);
        out.writeIntLE(0);
    };
    /** A refused registration's reply fields, empty: sessionId, userInfo. */
    private static final Consumer<ByteBuf> NO_REGISTER = out -> {
        out.writeLongLE(0);
        new Users.User().write(out);
    };
    /** A refused SMS check's reply field, empty: businessId. */
    private static final Consumer<ByteBuf> NO_BUSINESS = out -> out.writeLongLE(0);

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /** phone → the last code sent to it and its business type. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** businessId of a passed SMS check → its phone. */
    private final Map<Long, String> businesses = new ConcurrentHashMap<>();
    private final AtomicLong nextBusinessId = new AtomicLong(5000);
    /** uin → how far the registration steps have come (0 = new account). */
    private final Map<Long, Integer> steps = new ConcurrentHashMap<>();
    private volatile String currentVersion;
    private volatile int updateTip;

    private LoginCommands(StubServer server) {
        this.server = server;
    }

    /** The account commands and endpoints of this server. */
    public static LoginCommands of(StubServer server) {
        return INSTALLED.get(server);
    }

    static void install(StubServer s) {
        LoginCommands login = new LoginCommands(s);
        INSTALLED.put(s, login);
        s.im.on(SEND_SMS, login::sendSms)
                .on(SMS_CHECK, login::smsCheck)
                .on(SET_NEW_PASSWORD, login::setNewPassword)
                .on(LOGIN_BY_SMS, login::loginBySms)
                .on(LOGIN_BY_PASS, login::loginByPass)
                .on(REGISTER_BY_SMS, login::registerBySms)
                .on(COUNTRY_LIST, login::countryList)
                .on(BACK_VERSION, login::backVersion)
                .on(MODIFY_USER_INFO, login::modifyUserInfo);
        s.http.on("GET", "v2/chat_tag/index", req -> numbered(req.intParam("type", 1) == 2 ? TAGS_FEMALE : TAGS_MALE))
                .on("GET", "v2/chat_tag/call_msg", req -> numbered(CALL_MESSAGES));
    }

    /** The last SMS code sent to a phone number, or null. */
    public String lastCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** How far an account's registration has come (0 = none of the steps). */
    public int step(long uin) {
        return steps.getOrDefault(uin, 0);
    }

    /** Marks an account's registration steps done up to {@code step}, as its earlier profile edits would have. */
    public void setStep(long uin, int step) {
        steps.put(uin, step);
    }

    /** What the version check answers from now on: the current version and its update tip (0 none, 1 optional, 2 forced). */
    public void setVersion(String version, int tip) {
        currentVersion = version;
        updateTip = tip;
    }

    private void sendSms(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        String langCode = Wire.readString(in);
        int business = in.readIntLE();
        if (phone.isEmpty()) {
            throw new ImError(WRONG_CODE, "手机号码无效");
        }
        if (business == BUSINESS_RESET && server.users.byPhone(phone) == null) {
            throw new ImError(NO_ACCOUNT, "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(business)});
        System.out.println("[stub-sms] " + langCode + " " + phone + " code " + code + " (business " + business + ")");
    }

    /** Takes the code sent to a phone for a business, once; a wrong one is refused (with the reply's fields empty). */
    private void useCode(String phone, String code, int business, Consumer<ByteBuf> refused) throws ImError {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code) || Integer.parseInt(sent[1]) != business) {
            throw new ImError(WRONG_CODE, "验证码错误", refused);
        }
        codes.remove(phone);
    }

    private void smsCheck(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        Wire.readString(in);
        String code = Wire.readString(in);
        int business = in.readIntLE();
        useCode(phone, code, business, NO_BUSINESS);
        long businessId = nextBusinessId.incrementAndGet();
        businesses.put(businessId, phone);
        out.writeLongLE(businessId);
    }

    private void setNewPassword(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        Wire.readString(in);
        String password = Wire.readString(in);
        long businessId = in.readLongLE();
        if (!phone.equals(businesses.get(businessId))) {
            throw new ImError(BAD_BUSINESS, "验证已失效");
        }
        Users.User user = server.users.byPhone(phone);
        if (user == null) {
            throw new ImError(NO_ACCOUNT, "账号不存在");
        }
        businesses.remove(businessId);
        user.password = password;
    }

    /** The login request after its phone, langCode and secret: appVersion, deviceType, imei, brand, model, apnsToken. */
    private static void skipDevice(ByteBuf in) {
        in.readIntLE();
        in.readByte();
        for (int i = 0; i < 4; i++) {
            Wire.readString(in);
        }
    }

    /** Logs the account in on this connection and writes the login reply's body. */
    private void loggedIn(ImServer srv, ImSession session, Users.User user, ByteBuf out) {
        long sessionId = srv.login(session, user.uin);
        out.writeLongLE(sessionId);
        user.write(out);
        out.writeIntLE(0);
        out.writeIntLE(step(user.uin));
    }

    private void loginBySms(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        String langCode = Wire.readString(in);
        String code = Wire.readString(in);
        skipDevice(in);
        useCode(phone, code, BUSINESS_LOGIN, NO_LOGIN);
        loggedIn(srv, session, server.users.register(langCode, phone), out);
    }

    private void loginByPass(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        Wire.readString(in);
        String password = Wire.readString(in);
        skipDevice(in);
        Users.User user = server.users.byPhone(phone);
        if (user == null || user.password.isEmpty() || !user.password.equalsIgnoreCase(password)) {
            throw new ImError(WRONG_PASSWORD, "账号或密码错误", NO_LOGIN);
        }
        loggedIn(srv, session, user, out);
    }

    private void registerBySms(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        String phone = Wire.readString(in);
        String langCode = Wire.readString(in);
        String password = Wire.readString(in);
        String code = Wire.readString(in);
        skipDevice(in);
        useCode(phone, code, BUSINESS_LOGIN, NO_REGISTER);
        Users.User user = server.users.register(langCode, phone);
        user.password = password;
        out.writeLongLE(srv.login(session, user.uin));
        user.write(out);
    }

    private void countryList(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) {
        out.writeIntLE(COUNTRIES.length);
        for (int i = 0; i < COUNTRIES.length; i++) {
            ByteBuf rest = Unpooled.buffer();
            rest.writeLongLE(i + 1);
            for (String field : COUNTRIES[i]) {
                Wire.writeString(rest, field);
            }
            out.writeIntLE(rest.readableBytes());
            out.writeBytes(rest);
        }
    }

    private void backVersion(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) {
        String clientVersion = Wire.readString(in);
        String current = currentVersion == null ? clientVersion : currentVersion;
        Wire.writeString(out, current);
        out.writeIntLE(current.equals(clientVersion) ? 0 : updateTip);
    }

    /** Applies the app's {@code UserInfoContent} JSON to the caller's account. */
    private void modifyUserInfo(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User user = server.users.get(session.uin);
        if (user == null) {
            throw new ImError(NOT_LOGGED_IN, "未登录");
        }
        JsonObject json = GSON.fromJson(Wire.readString(in), JsonObject.class);
        user.smallAvatarUrl = text(json, "small_icon", user.smallAvatarUrl);
        user.originAvatarUrl = text(json, "big_icon", user.originAvatarUrl);
        user.nickName = text(json, "nick_name", user.nickName);
        user.signatureMsg = text(json, "signature_msg", user.signatureMsg);
        user.email = text(json, "email", user.email);
        user.gender = number(json, "gender", user.gender);
        // The app sends its whole UserInfoContent: 0 in these fields (none of their values) means not given.
        user.birthday = json.has("birthday") && json.get("birthday").getAsLong() != 0 ? json.get("birthday").getAsLong() : user.birthday;
        user.maritalStatus = given(number(json, "marital_status", 0), user.maritalStatus);
        user.sexualOrientation = given(number(json, "sexual_orientation", 0), user.sexualOrientation);
        user.friendIntention = given(number(json, "friend_intention", 0), user.friendIntention);
        if (json.has("chat_tag") && json.get("chat_tag").isJsonArray()) {
            user.chatTag = GSON.toJson(json.get("chat_tag"));
        }
        // The registration steps only go forward: a later profile edit sends no step of its own.
        int step = number(json, "step_num", 0);
        if (step > step(user.uin)) {
            steps.put(user.uin, step);
        }
    }

    private static int given(int value, int fallback) {
        return value == 0 ? fallback : value;
    }

    private static String text(JsonObject json, String name, String fallback) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static int number(JsonObject json, String name, int fallback) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    /** A list as the app's {@code ChatTagBean} reads it: keys "1" to "20". */
    private static Map<String, String> numbered(String[] items) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < items.length; i++) {
            data.put(String.valueOf(i + 1), items[i]);
        }
        return data;
    }
}
