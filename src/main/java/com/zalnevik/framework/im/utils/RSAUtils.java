/*
 * Encrypts bytes with an RSA public key passed as base64 text of an X.509 SubjectPublicKeyInfo.
 * Decoding, key and cipher errors reach the caller as checked exceptions.
 */
package com.zalnevik.framework.im.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * @ClassName RSAUtils
 * @Description RSA (PKCS#1 v1.5) encryption with a base64 X.509 public key.
 */
public class RSAUtils {

    private RSAUtils() {
    }

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding caps the input at the key size minus 11 bytes, which is 245 bytes
        // for a 2048-bit key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
