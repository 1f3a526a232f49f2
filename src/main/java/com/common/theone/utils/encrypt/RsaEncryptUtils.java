/*
 * Chains UTF-8 encoding, RSAUtils and Base64Utils into one call that never throws, so callers only
 * need to check for the empty result.
 */
package com.common.theone.utils.encrypt;

import java.nio.charset.StandardCharsets;

public class RsaEncryptUtils {

    /**
     * The log service's public key (RSA 2048, X.509, Base64).
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1sIvh1uovZow4DsZGJsi9hHyT64QLa/Iq+snCC+qHmf9gm+dZBCHI186OYVBPcY3DXg/QEjtSp1tujvMr95Q+zs/rFuVevfRh6ylgUXpIn58jGRl2Jyo+b9i8Z3S3J3m1uXvpab3Ids7W/EirPN/MwEWX4JchVqapKDRkPmJUFTvgi1EDX71x4K8fZDtFuMKf/NvwLHIDjB9GarwEz2E5j8mLESD5zWfb7UhtBc1ri2cPjALLlB2iUPCfrEcjsLR/m+TMp3rxeMjS712cz5eU/cvmA5tTLSyNe5rLALkLlUVSd7Zd/h8jkKXG4397oajbpSIMGIoYQ1Hllv9xf1kMwIDAQAB";

    /**
     * The UTF-8 bytes of text encrypted with the log service's key, in Base64; "" when it fails.
     */
    public static String rsaEncryptByPublicKey(String text) {
        try {
            // The key is parsed again on every call. Text must fit one block: with this 2048-bit
            // key that is 245 UTF-8 bytes, so 100 three-byte characters (300 bytes) end in "".
            return Base64Utils.encode(RSAUtils.encryptByPublicKey(text.getBytes(StandardCharsets.UTF_8), PUBLIC_KEY));
        } catch (Exception e) {
            // A null text also ends here, through the NullPointerException thrown by getBytes.
            return "";
        }
    }
}
