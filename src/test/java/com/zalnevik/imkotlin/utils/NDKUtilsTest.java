/*
 * Checks the native helpers against this codebase's packet writers and against the Ecdh class used
 * by the StubServer.
 */
package com.zalnevik.imkotlin.utils;

import static org.junit.Assert.assertEquals;

import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.data.packet.HandShakeReq;
import com.zalnevik.stub.server.Ecdh;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class NDKUtilsTest {

    @Test
    public void readsTheStringsThePacketsWrite() {
        ByteBuf buf = Unpooled.buffer();
        // The string mixes Chinese characters and ASCII, so readString is checked on multi-byte
        // text.
        new HandShakeReq(new ClientPkgBodyComm(0, 0, 0, 0, 1), "公钥 key", 7L, 1, "").write(buf);
        ClientPkgBodyComm.Companion.decode(buf);
        assertEquals("公钥 key", NDKUtils.readString(buf));
        // Skips nine bytes, eight for the long 7L and one more, to reach the final empty string.
        buf.skipBytes(8 + 1);
        assertEquals("", NDKUtils.readString(buf, true));
        // Zero bytes left proves the reads consumed the whole packet.
        assertEquals(0, buf.readableBytes());
    }

    /** The app and the stand-in derive the same secret from each other's public key. */
    @Test
    public void keyAgreementMatchesTheStandIn() {
        // Both arrays are 33 bytes long and are filled in place by makeKey.
        byte[] publicKey = new byte[33];
        byte[] privateKey = new byte[33];
        NDKUtils.makeKey(publicKey, privateKey);
        Ecdh server = new Ecdh();
        String appSide = NDKUtils.shared_secret(server.publicKey, privateKey);
        // 64 hex characters equal a 32-byte secret.
        assertEquals(64, appSide.length());
        assertEquals(server.sharedSecretHex(publicKey), appSide);
    }
}
