/*
 * Static helpers for symmetric encryption of byte arrays and for SHA-256 digests as upper-case hex
 * text. The three AES entry points all go through one private method that builds a Cipher from the
 * caller's transformation, key and IV, so the mode, padding and key length are the caller's
 * choice. Every cipher failure reaches the caller as an unchecked IllegalStateException.
 */
package com.zalnevik.framework.im.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName EncryptUtils
 * @Description AES for the IM bodies and SHA-256 (upper-case hex) for signatures and passwords.
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    public static byte[] encryptAES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, transformation, iv, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptAES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, transformation, iv, Cipher.DECRYPT_MODE);
    }

    public static byte[] encryptAES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        // NO_WRAP keeps the base64 output on one line, with no trailing newline.
        return Base64.encode(encryptAES(data, key, transformation, iv), Base64.NO_WRAP);
    }

    public static String encryptSHA256ToString(String data) {
        // UTF-8 is fixed so the same text gives the same hash whatever the device's default
        // charset.
        return encryptSHA256ToString(data.getBytes(Charset.forName("UTF-8")));
    }

    public static String encryptSHA256ToString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each digest byte becomes two hex digits, high nibble first, so the 32-byte
                // digest gives 64 characters. For the byte 0xA5 (signed -91), the shift and mask
                // give 10 and then 5, so the output is "A5"; the mask drops the sign bits that the
                // shift copies in.
                out[2 * i] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
                out[2 * i + 1] = HEX_DIGITS[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For AES, PKCS7 and PKCS5 padding are the same bytes; a JVM's provider knows only the
     * latter name, so the callers' "PKCS7Padding" is spelled that way here.
     */
    private static byte[] symmetric(byte[] data, byte[] key, String transformation, byte[] iv, int mode) {
        try {
            Cipher cipher = Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"));
            // The key length picks the AES size: 16, 24 or 32 bytes. An IV is always passed, so a
            // transformation that takes none, such as ECB, fails in init.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
