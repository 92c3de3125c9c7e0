package com.zalnevik.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * The IM wire format as the app writes it: little-endian scalars, strings as an int32 byte count
 * followed by UTF-8 bytes ending in NUL, frames of STX 0x56, pad 0xFF, total length, crc 0,
 * command id, body and a 0 tail byte; bodies after the handshake are AES/CBC with the agreed key.
 */
public final class Wire {

    /** Header (14 bytes) plus tail (1 byte). */
    public static final int FRAME_OVERHEAD = 15;

    private Wire() {
    }

    public static void writeString(ByteBuf out, String value) {
        byte[] bytes = (value + "\u0000").getBytes(StandardCharsets.UTF_8);
        out.writeIntLE(bytes.length);
        out.writeBytes(bytes);
    }

    public static String readString(ByteBuf in) {
        int size = in.readIntLE();
        if (size <= 0) {
            return "";
        }
        byte[] bytes = new byte[size];
        in.readBytes(bytes);
        int end = size;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** A reply's command id: the fourth hex digit of the request's goes from 1 to 8. */
    public static int replyCmd(int requestCmd) {
        return (requestCmd & 0xFFFF0FFF) | 0x8000;
    }

    public static ByteBuf frame(int cmd, byte[] body) {
        ByteBuf out = Unpooled.buffer(FRAME_OVERHEAD + body.length);
        out.writeByte(0x56);
        out.writeByte(0xFF);
        out.writeIntLE(FRAME_OVERHEAD + body.length);
        out.writeIntLE(0);
        out.writeIntLE(cmd);
        out.writeBytes(body);
        out.writeByte(0);
        return out;
    }

    public static byte[] bytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    public static byte[] aes(int mode, byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 as upper-case hex, as the app's EncryptUtils writes it. */
    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The common header every request and reply body starts with (33 bytes). */
    public static final class Comm {
        public long sessionId;
        public long messageSeq;
        public long deviceId;
        public long uin;
        public int version = 1;

        public static Comm read(ByteBuf in) {
            Comm comm = new Comm();
            comm.sessionId = in.readLongLE();
            comm.messageSeq = in.readLongLE();
            comm.deviceId = in.readLongLE();
            comm.uin = in.readLongLE();
            comm.version = in.readByte();
            return comm;
        }

        public void write(ByteBuf out) {
            out.writeLongLE(sessionId);
            out.writeLongLE(messageSeq);
            out.writeLongLE(deviceId);
            out.writeLongLE(uin);
            out.writeByte(version);
        }
    }
}
