package com.zalnevik.stub.server;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * The handshake's key agreement, the same definition as the app's NDKUtils: ECDH on P-256,
 * public keys as 33-byte compressed points, the secret as lower-case hex.
 */
public final class Ecdh {

    private static final ECParameterSpec PARAMS;

    static {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            PARAMS = parameters.getParameterSpec(ECParameterSpec.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final byte[] publicKey = new byte[33];
    private final BigInteger privateKey;

    public Ecdh() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
            publicKey[0] = (byte) (w.getAffineY().testBit(0) ? 3 : 2);
            byte[] x = w.getAffineX().toByteArray();
            int from = Math.max(0, x.length - 32);
            System.arraycopy(x, from, publicKey, 33 - (x.length - from), x.length - from);
            privateKey = ((ECPrivateKey) pair.getPrivate()).getS();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String sharedSecretHex(byte[] peerCompressed) {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(factory.generatePrivate(new ECPrivateKeySpec(privateKey, PARAMS)));
            agreement.doPhase(factory.generatePublic(new ECPublicKeySpec(decompress(peerCompressed), PARAMS)), true);
            StringBuilder hex = new StringBuilder();
            for (byte b : agreement.generateSecret()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ECPoint decompress(byte[] point) {
        BigInteger p = ((ECFieldFp) PARAMS.getCurve().getField()).getP();
        byte[] xBytes = new byte[32];
        System.arraycopy(point, 1, xBytes, 0, 32);
        BigInteger x = new BigInteger(1, xBytes);
        BigInteger rhs = x.pow(3).add(PARAMS.getCurve().getA().multiply(x)).add(PARAMS.getCurve().getB()).mod(p);
        BigInteger y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
        if (y.testBit(0) != (point[0] == 3)) {
            y = p.subtract(y);
        }
        return new ECPoint(x, y);
    }
}
