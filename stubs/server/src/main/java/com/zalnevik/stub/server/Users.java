package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.buffer.ByteBuf;

/**
 * The stand-in's accounts, in memory: one {@link User} per uin, found by uin or by phone number,
 * with its friends. Every part of the stand-in reads and writes users here.
 */
public class Users {

    /** One account: the fields of the app's {@code UserInfo} packet, plus what the server keeps. */
    public static class User {
        public long uin;
        public String nickName = "";
        public String langCode = "86";
        public String phoneNumber = "";
        public String smallAvatarUrl = "";
        public String originAvatarUrl = "";
        public String email = "";
        public String qrcode = "";
        public int gender;
        public int uinType;
        public int certificateStatus;
        public String chatTag = "";
        public long birthday;
        public String signatureMsg = "";
        public int maritalStatus;
        public int sexualOrientation;
        public int friendIntention;
        public long belongToUin;
        /** SHA-256 hex as the app sends it; empty until one is set. */
        public String password = "";
        public final Set<Long> friends = ConcurrentHashMap.newKeySet();

        /** Writes the {@code UserInfo} packet, in its field order. */
        public void write(ByteBuf out) {
            out.writeLongLE(uin);
            Wire.writeString(out, nickName);
            Wire.writeString(out, langCode);
            Wire.writeString(out, phoneNumber);
            Wire.writeString(out, smallAvatarUrl);
            Wire.writeString(out, originAvatarUrl);
            Wire.writeString(out, email);
            Wire.writeString(out, qrcode);
            out.writeByte(gender);
            out.writeIntLE(uinType);
            out.writeIntLE(certificateStatus);
            Wire.writeString(out, chatTag);
            out.writeLongLE(birthday);
            Wire.writeString(out, signatureMsg);
            out.writeIntLE(maritalStatus);
            out.writeIntLE(sexualOrientation);
            out.writeIntLE(friendIntention);
            out.writeLongLE(belongToUin);
        }
    }

    private final Map<Long, User> byUin = new ConcurrentHashMap<>();
    private final AtomicLong nextUin = new AtomicLong(100000);

    public User get(long uin) {
        return byUin.get(uin);
    }

    /** Every account, oldest first. */
    public List<User> all() {
        List<User> list = new ArrayList<>(byUin.values());
        list.sort(Comparator.comparingLong(u -> u.uin));
        return list;
    }

    public User byPhone(String phoneNumber) {
        for (User user : byUin.values()) {
            if (user.phoneNumber.equals(phoneNumber)) {
                return user;
            }
        }
        return null;
    }

    /** The account of a phone number, made on its first use. */
    public User register(String langCode, String phoneNumber) {
        User user = byPhone(phoneNumber);
        if (user == null) {
            user = new User();
            user.uin = nextUin.incrementAndGet();
            user.langCode = langCode;
            user.phoneNumber = phoneNumber;
            byUin.put(user.uin, user);
        }
        return user;
    }
}
