package com.zalnevik.imkotlin.utils

import io.netty.buffer.ByteBuf
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECFieldFp
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import javax.crypto.KeyAgreement

/**
 * The wire's strings and the handshake's key agreement, in the open: ECDH on P-256 (secp256r1).
 * Public keys travel as 33-byte compressed points, private keys as 33-byte big-endian scalars,
 * and the shared secret is the lower-case hex of the 32-byte ECDH result, whose first 32
 * characters become the AES key and IV (see ECCUtils.getConfirmSign). The stand-in server uses
 * the same definition.
 */
object NDKUtils {

    private val params: ECParameterSpec by lazy {
        AlgorithmParameters.getInstance("EC").run {
            init(ECGenParameterSpec("secp256r1"))
            getParameterSpec(ECParameterSpec::class.java)
        }
    }

    /**
     * Reads what the packets' writers write: an int32 LE byte count, then that many UTF-8 bytes
     * ending in a NUL, which is dropped. The flag does not change the layout.
     */
    @JvmStatic
    @JvmOverloads
    fun readString(byteBuf: ByteBuf, withNul: Boolean = true): String {
        val size = byteBuf.readIntLE()
        if (size <= 0) {
            return ""
        }
        val bytes = ByteArray(size)
        byteBuf.readBytes(bytes)
        var end = size
        while (end > 0 && bytes[end - 1].toInt() == 0) {
            end--
        }
        return String(bytes, 0, end, Charsets.UTF_8)
    }

    /**
     * Makes a fresh key pair: the compressed public point into [publicKey] and the private scalar
     * into [privateKey], both 33 bytes.
     */
    @JvmStatic
    fun makeKey(publicKey: ByteArray, privateKey: ByteArray) {
        val pair = KeyPairGenerator.getInstance("EC").run {
            initialize(ECGenParameterSpec("secp256r1"))
            generateKeyPair()
        }
        val w = (pair.public as ECPublicKey).w
        publicKey[0] = (if (w.affineY.testBit(0)) 3 else 2).toByte()
        unsigned(w.affineX, publicKey, 1, 32)
        unsigned((pair.private as ECPrivateKey).s, privateKey, 0, 33)
    }

    /**
     * ECDH of our private scalar with the peer's compressed public point, as lower-case hex.
     */
    @JvmStatic
    fun shared_secret(peerPublicKey: ByteArray, privateKey: ByteArray): String {
        val factory = KeyFactory.getInstance("EC")
        val private = factory.generatePrivate(ECPrivateKeySpec(BigInteger(1, privateKey), params))
        val public = factory.generatePublic(ECPublicKeySpec(decompress(peerPublicKey), params))
        val agreement = KeyAgreement.getInstance("ECDH")
        agreement.init(private)
        agreement.doPhase(public, true)
        return agreement.generateSecret().joinToString("") { String.format("%02x", it) }
    }

    /** y from x on y² = x³ + ax + b (mod p); p ≡ 3 (mod 4), so the root is a power. */
    private fun decompress(point: ByteArray): ECPoint {
        val p = (params.curve.field as ECFieldFp).p
        val x = BigInteger(1, point.copyOfRange(1, 33))
        val rhs = x.pow(3).add(params.curve.a.multiply(x)).add(params.curve.b).mod(p)
        var y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p)
        if (y.testBit(0) != (point[0].toInt() == 3)) {
            y = p.subtract(y)
        }
        return ECPoint(x, y)
    }

    private fun unsigned(value: BigInteger, out: ByteArray, offset: Int, length: Int) {
        val bytes = value.toByteArray()
        val from = maxOf(0, bytes.size - length)
        val count = bytes.size - from
        java.util.Arrays.fill(out, offset, offset + length, 0)
        System.arraycopy(bytes, from, out, offset + length - count, count)
    }
}
