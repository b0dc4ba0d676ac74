/*
 * Computes MD5 digests of strings (as UTF-8), byte arrays and file contents as lowercase hex;
 * every failure is logged and returns "".
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * md5 摘要(小写十六进制)
 */
public class MD5Utils {

    public static String md5ToHex(String content) {
        if (null == content) {
            return "";
        }
        return md5ToHex(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5ToHex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // MD5 gives 16 bytes, so the hex string has 32 characters.
            return toHex(digest.digest(bytes));
        } catch (Exception e) {
            LogUtil.e("MD5Utils", "md5 fail: " + e.getMessage());
            return "";
        }
    }

    /**
     * 文件内容的 md5, 文件读不到时为 ""
     */
    public static String getDigestHex(String filePath) {
        // The file is read in 8 KB blocks, so memory use does not grow with file size; a null path
        // throws inside the try and ends as "".
        try (InputStream inputStream = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            LogUtil.e("MD5Utils", "file md5 fail: " + e.getMessage());
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 becomes 255 and prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
