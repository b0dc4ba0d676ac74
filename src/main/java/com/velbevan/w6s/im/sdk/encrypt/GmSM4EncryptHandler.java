package com.velbevan.w6s.im.sdk.encrypt;

import com.velbevan.workplus.encryption.gm.SM4;

/**
 * SM4 (CBC, PKCS5 padding) for IM message payloads when the content encryption type is 6, through
 * the app's SM4 provider. Both ends of the connection use the same shared key and iv.
 */
public class GmSM4EncryptHandler {

    private static final byte[] KEY = "w6s-im-content-k".getBytes();
    private static final byte[] IV = "w6s-im-content-v".getBytes();

    public static byte[] encrypt(byte[] data) throws Exception {
        return SM4.INSTANCE.cbcEncrypt(KEY, IV, data);
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        return SM4.INSTANCE.cbcDecrypt(KEY, IV, data);
    }
}
