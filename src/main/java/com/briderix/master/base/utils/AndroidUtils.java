package com.briderix.master.base.utils;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Base64Utils;
import com.common.theone.utils.encrypt.RSAUtils;

import java.text.MessageFormat;

public class AndroidUtils {

    private static final String TOKEN_FORMAT = "{0}@ddmh@{1}@ddmh@{2}";
    private static final String TOKEN_FORMAT_WITH_EXTRA = "{0}@ddmh@{1}@ddmh@{2}@ddmh@{3}";

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZTd7WqxdW0UWzfqTpzQQwgh6eUHn3/aJ7PBMfSpd8aRotDeyW+HMDBaGk2gkhdGna2D6hAxVBirj2jC6wG8Yyr1eryYBdjRUvhnwBM6uulXGgieOUdyVFxNtApr02nciL7HmHPJZb7dMko54n6owvVK6BbBXQEzQS6ZTv2VRVAwIDAQAB";

    /**
     * Formats productId, vestId and the current time with TOKEN_FORMAT, RSA-encrypts the bytes
     * with the public key and Base64-encodes them. Any exception yields an empty string.
     */
    public static String getT() {
        try {
            return encodeBase64(encrypt(getTokenText()));
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Works like getT, but the caller's number takes the place of the timestamp.
     */
    public static String getTP(int i) {
        try {
            return encodeBase64(encrypt(getTokenText(i)));
        } catch (Exception e) {

        }
        return "";
    }

    public static String getPublicKey() {
        return publicKey;
    }

    public static String getTokenText() {
        // The timestamp, and i below, go in as text: MessageFormat would group a number by the
        // default locale ("1,234,567").
        return MessageFormat.format(TOKEN_FORMAT, ConfigUtils.getProductId(), ConfigUtils.getVestId(), String.valueOf(System.currentTimeMillis())) ;
    }

    public static String getTokenText(int i) {
        return MessageFormat.format(TOKEN_FORMAT, ConfigUtils.getProductId(), ConfigUtils.getVestId(), String.valueOf(i)) ;
    }

    public static byte[] encrypt(String s) throws Exception {
        return RSAUtils.encryptByPublicKey(s.getBytes(), getPublicKey());
    }

    public static String encodeBase64(byte[] e) throws Exception {
        return Base64Utils.encode(e);
    }
}
