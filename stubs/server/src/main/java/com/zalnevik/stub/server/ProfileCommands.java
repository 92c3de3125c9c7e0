package com.zalnevik.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.ByteBuf;

/**
 * The stand-in's commands of the mine tab and its settings: reading a profile by uin, whether a
 * password is set, changing it, logging out; and the HTTP avatar certification (its status and a
 * submission, reviewed through {@link #review}) and the update check. Profile changes are
 * {@link LoginCommands}' modify-user-info.
 */
public final class ProfileCommands {

    public static final int QUERY_USER_BY_UIN = 0x31111021;
    public static final int IS_PASSWD_SET = 0x30111022;
    public static final int MODIFY_PASS = 0x3011100E;
    public static final int LOGOUT = 0x30011004;

    public static final int NO_USER = 1006;
    public static final int LOCKED = 1007;

    /** Certification states as the app reads them. */
    public static final int CERT_PENDING = 0;
    public static final int CERT_PASSED = 1;
    public static final int CERT_REFUSED = 2;
    public static final int CERT_NONE = 3;

    private static final Map<StubServer, ProfileCommands> INSTALLED = new ConcurrentHashMap<>();

    private final StubServer server;
    /** uin → the picture submitted for certification. */
    private final Map<Long, String> pictures = new ConcurrentHashMap<>();
    /** uin → its certification state; absent = {@link #CERT_NONE}. */
    private final Map<Long, Integer> states = new ConcurrentHashMap<>();
    private volatile boolean forceUpdate;

    private ProfileCommands(StubServer server) {
        this.server = server;
    }

    public static ProfileCommands of(StubServer server) {
        return INSTALLED.get(server);
    }

    static void install(StubServer s) {
        ProfileCommands profile = new ProfileCommands(s);
        INSTALLED.put(s, profile);
        s.im.on(QUERY_USER_BY_UIN, profile::queryUser)
                .on(IS_PASSWD_SET, profile::isPasswdSet)
                .on(MODIFY_PASS, profile::modifyPass)
                .on(LOGOUT, profile::logout);
        s.http.on("POST", "personal_page/certificate_status/", profile::certificateStatus)
                .on("POST", "personal_page/certificate/", profile::certificate)
                .on("GET", "check_update/", req -> {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("isForce", profile.forceUpdate);
                    return data;
                });
    }

    /** Decides a pending certification, as the reviewers would; a passed one marks the account certified. */
    public void review(long uin, boolean passed) {
        states.put(uin, passed ? CERT_PASSED : CERT_REFUSED);
        Users.User user = server.users.get(uin);
        if (user != null) {
            user.certificateStatus = passed ? 1 : 0;
        }
    }

    /** Whether the update check answers that an update must be taken. */
    public void setForceUpdate(boolean force) {
        forceUpdate = force;
    }

    private Users.User caller(ImSession session) throws ImError {
        Users.User user = server.users.get(session.uin);
        if (user == null) {
            throw new ImError(LoginCommands.NOT_LOGGED_IN, "未登录");
        }
        return user;
    }

    /** A user's profile, whether the caller has them as a friend (1) or not (0), and the do-not-disturb state. */
    private void queryUser(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        long id = in.readLongLE();
        // The add-friend search sends an id or a phone number in the same field.
        Users.User user = server.users.get(id) != null ? server.users.get(id) : server.users.byPhone(String.valueOf(id));
        if (user == null) {
            throw new ImError(NO_USER, "用户不存在");
        }
        user.write(out);
        out.writeByte(me.friends.contains(user.uin) ? 1 : 0);
        out.writeIntLE(ContactCommands.of(server).notDisturb(me.uin, user.uin));
    }

    private void isPasswdSet(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        out.writeIntLE(caller(session).password.isEmpty() ? 0 : 1);
    }

    /** Both passwords arrive as SHA-256 hex; the current one must match. */
    private void modifyPass(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User user = caller(session);
        String current = Wire.readString(in);
        String target = Wire.readString(in);
        if (user.password.isEmpty() || !user.password.equalsIgnoreCase(current)) {
            throw new ImError(LoginCommands.WRONG_PASSWORD, "原密码错误");
        }
        user.password = target;
    }

    private void logout(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        caller(session);
        srv.logout(session);
    }

    private Object certificateStatus(HttpApi.Request req) throws ImError {
        if (server.users.get(req.uin) == null) {
            throw new ImError(LoginCommands.NOT_LOGGED_IN, "未登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("picture", pictures.getOrDefault(req.uin, ""));
        data.put("status", states.getOrDefault(req.uin, CERT_NONE));
        return data;
    }

    /** A new picture goes to review; one under review or already passed stays as it is. */
    private Object certificate(HttpApi.Request req) throws ImError {
        if (server.users.get(req.uin) == null) {
            throw new ImError(LoginCommands.NOT_LOGGED_IN, "未登录");
        }
        int state = states.getOrDefault(req.uin, CERT_NONE);
        if (state == CERT_PENDING || state == CERT_PASSED) {
            throw new ImError(LOCKED, state == CERT_PENDING ? "待审核" : "已通过");
        }
        String picture = req.param("picture");
        if (picture == null || picture.isEmpty()) {
            throw new ImError(LOCKED, "请上传照片");
        }
        pictures.put(req.uin, picture);
        states.put(req.uin, CERT_PENDING);
        return null;
    }
}
