/*
 * Builds Base64-encoded signature strings. getSign salts an app key, timestamp and distance with
 * random characters, appends a SHA-256 digest and RSA-encrypts the result with a bundled public
 * key. getConfirmSign hashes a server public key together with a nonce and AES-encrypts that
 * digest. getConfirmSign also cuts an AES key and IV from the server key into static fields, which
 * stay empty until it has run. EncryptUtils and RSAUtils do the hashing, AES and RSA work.
 */
package com.zalnevik.framework.im.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;

public class ECCUtils {
    public static final String[] PUBLICECDSAKEY = {"BHC5WazNNYYChiWbHNMvWv6BUEqnhQscv4ciy33uJfAQda7usfIKKAGR9FXjfu/IblVvv/bQUV9Sw9nUc8qERjM=", //ECC签名公钥
            "BBrEvkFcgGdrCF3b2ND/GvVR7CHQUzpHEUGxj0WLi9bnb+YViWZdowrw79kKKUlxOo2HUsIwYGs5iBrJT0OoXgw=",
            "BHXNFS0owXyvHze3XONm+m0tuDjGsAU3gOMkQm+SjYZ8ALL6F8L771cCdTq4X6xH//9bbE18XFfIAIVM/txzUVE=",
            "BNbcm66aLK5ZRPsF7wB8VjO09cS4yiY7wJ6ZnoseK/rKmic8TJM0+fzJG1HnQT68HU7vqrovH04Vw4GH+fUqfCc=",
            "BO56v2Nn+iyiRdaNPXveIv80Z+djynMi58ZWA2fQCmWx8w2JfVjIAASGuhOymWTsWtMc28EskUaedmRULVCPsso="
    };

    /**
     * Entries are chosen by position: getSign always uses index 1, the second key.
     */
    public static final String[] PUBLICRSAKEY = {"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoD+rJlYOwUasQ53BkkSSZiwDqWi1mPFoBiSqt+5D2+CDPZ9lSnmHQa07JCq85djNjQ/VUeWmE7BE0H8MeCFNuK69/f5Ye6piL1ajiceptGA8DhqSxUpzUsBSYqVQWEJ8Nseq8ofeL+jlScrYm03P1VokyBuuUfJ+c9WmS8dz9T7X61U1wBVdnkNcVvuCFpczPEHobKiaSEwk/yNhGpZ+2hAeBt560JEZ3c8sg40NNl5xz+6deFmmnEZjFuddUmpsAL6VNz/geZFT+TlXczPosoyCQP5B3n7PJtECv7UiucHfmCR9RTUSvqolPUOc/iOv0gQmBfmLWxaTSr1NX78bfwIDAQAB",//RSA公钥
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtDQKpEpHRcH/6yFFXXzQZXolaRSg9Yh6KKBvW5qny3tlltZ2DPtx0BkDvYyzTwEXM5tW/OoTKZ+Ris" +
                    "vips/Ab87O2CpiEhHRZLT0Io2DHlSH+Vytqa0YLLvIfrewt+AfR0DrwAXbzvQK3S8iXAl3GA7dllGbsz47MvDv3Wdlg4zAyfteg86wnwt6RQJfCIrVBK/fpPA4oX3bLeLNiunEPsu2MgYezlb51dNaawla9sA8ShNcBieOoj60iUt+ZB31epDBFrl5pajsv+y+xzUjLKAXzXwDxI+v/gW+3U49w9faE/r4MC8VPwpSYUGA+3pLSW2z7OM64s6awEDqY6/oBwIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhaW2A0dYjDsnsKZa+sD308pXAtRnCH5C+j6cmj2sCgD/YZMoLyVXtlpjMGoB+7Z5Z7do7KGaagfvZ2x9sern5dJ6vAkQP" +
                    "3BGFRA3dX8XNu3WdrnIO7i7tUrC0bO4A5gjZCCu1ZRcgtBOoSaVoKn5wL9ulNG9MgEP7+owuzVP3lTiYrcFHXoEoogsediIdCwSsjbFcy8UJc+Fr1fA5O+X6rAMEspnXEvjnau/r6g" +
                    "LBsfL1CCVtCzCjXOKMfpvscWSyBACr0at+1imjmNynH42dgTfzGPZJxzQMRYgjlCjcLt/EOISoCmTlDs3uLDwKPOr+I2095lq9ES83NhoPmHouwIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1DUYrGtlAVTPQvCUgCfiDROOVKr8dpuA3iZZZfSiFiv8XBkUgtLwd1ey9Nh0icdhe78CGP5joYS1HcYkK9OgUHlz" +
                    "luJdHEBiNYpvyEm72wpCep23L4jcvzWJhA50SFU/vKh4J2wF5kPmC9TtMP9R5gXb/dOC63EbJ7lgPPzwJkMU2ioQjFfL/XG5Vo4scyqk+kQrKwfu0UH0F8GVEPp++aeADrlVijJlHz4hDO" +
                    "ObLxICAwjGmSJ7n7hVJUN21XflvGUm/LNkLbL9r8ThjXGVmYAFeFLxLSPvuMuojoB6Mq/dbwL00+odPk/+HWY4YYTDqDkebWHjmsRhSbxh0NO7RQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjjYlC5y2wye4KB3AIVu5umibVMDRuJzzyM+Jrm2Q1A6bM8klvIJVj/KWVQQ/+/CXZf/xKWVZWP6BOeFlRmnE1bMX" +
                    "O1z8TEd4OjurjI5U5IQbVgbbkSPrlz+86i2uFzQUg6ipFkR4NHsGYGXE3UgJRBnFJlMwL8RXYoIS2QtRgVano7raFmJ3DGzaxr9AkBZbwlrQ5f3ezI5lITLf+l/1Kgsq7hlSS" +
                    "VFhdUQsYY2eZ5o7PacCNOgab0LNnkrjj0tDiXBeUbxMHeH3A/KPeBPQ7Gb30mjO/0yUarYZSTRlqeVbMHPW55JR+/FYsjwngWny9sfP9vvgbPtVjOm4UL86JQIDAQAB"
    };

    // Random alphanumeric string of the given length
    private static String getLengthRodam(int length) {
        // The table holds 62 characters, so each drawn character is one of 62 equally likely
        // values.
        char[] array = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
                'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
                'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
                'y', 'z', 'A', 'B', 'C', 'D', 'E', 'F',
                'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
                'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
                'W', 'X', 'Z', 'Y', '0', '1', '2', '3',
                '4', '5', '6', '7', '8', '9'};
        Random rm = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder();
        int i = array.length;
        for (int j = 0; j < length; j++) {
            // nextInt(62) returns an index from 0 to 61; a length of zero or less skips the loop
            // and yields an empty string.
            stringBuilder.append(array[rm.nextInt(i)]);
        }
        return stringBuilder.toString();
    }

    public static String getSign(String appKey, long timeStamp, int distance) {
        // With appKey "abc", timeStamp 1000 and distance 5, the text is "abc10005" followed by 10
        // random characters.
        String tempSignText = appKey + timeStamp + distance + getLengthRodam(10);
        try {
            // The digest covers only the text before the separator, so the plaintext takes the
            // form text|digest.
            tempSignText = tempSignText + "|" + EncryptUtils.encryptSHA256ToString(tempSignText.getBytes("UTF-8"));
            int tempSelectIndex = 1;
            byte[] encrypt = RSAUtils.encryptByPublicKey(tempSignText.getBytes("UTF-8"), PUBLICRSAKEY[tempSelectIndex]);
            // NO_WRAP keeps the Base64 output on a single line with no line breaks.
            tempSignText = Base64.encodeToString(encrypt, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e1) {
            // On any failure the signature text falls back to an empty string instead of throwing.
            tempSignText = "";
            e1.printStackTrace();
        } catch (Exception e) {
            tempSignText = "";
            e.printStackTrace();
        }
        Log.e("ECCUtils", "sign---->" + tempSignText);
        return "";
    }

    /**
     * Shared static state: both fields are empty until getConfirmSign runs, and each call
     * overwrites them.
     */
    public static String aesKey = "";
    public static String aesIV = "";

    public static String getConfirmSign(String serverPublicKey, String serverNoice, String serverAESKey) {
        // serverAESKey must have at least 32 characters, or substring throws
        // StringIndexOutOfBoundsException. Characters 0–15 become the key and characters 16–31 the
        // IV.
        aesKey = serverAESKey.substring(0, 16);
        aesIV = serverAESKey.substring(16, 32);
        Log.e("ECCUtils", "serverPublicKey--->" + serverPublicKey + "----serverNoice--->" + serverNoice);
        String tempSignText = "";
        // The server public key and nonce are joined before hashing, so only their concatenation
        // is digested.
        tempSignText = EncryptUtils.encryptSHA256ToString(serverPublicKey + serverNoice);
        Log.e("ECCUtils", "sha256---->" + tempSignText);
        // The digest, the key and the IV are all turned into bytes with the platform default
        // charset, and the digest is encrypted with AES in CBC mode with PKCS7 padding.
        byte[] encryptData = EncryptUtils.encryptAES2Base64(tempSignText.getBytes(), aesKey.getBytes(Charset.defaultCharset()), "AES/CBC/PKCS7Padding", aesIV.getBytes(Charset.defaultCharset()));
        // The Base64 output bytes are decoded as UTF-8 to form the returned string.
        tempSignText = new String(encryptData, Charset.forName("UTF-8"));
        return tempSignText;
    }
}
