/*
 * One-shot RSA encryption: decodes the Base64 key text into an X.509 public key, then encrypts
 * with PKCS#1 v1.5 padding. Every failure is thrown to the caller.
 */
package com.common.theone.utils.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts data, which must fit one block (key size in bytes less 11), with the X.509 public key
     * given in Base64.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // DEFAULT decoding also accepts key text that contains line breaks.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With a 2048-bit key the limit is 256 - 11 = 245 bytes; longer data makes doFinal throw.
        return cipher.doFinal(data);
    }
}
