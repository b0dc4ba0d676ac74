/*
 * Reads and writes whole files as byte arrays; errors are logged and come back as false or null
 * instead of exceptions.
 */
package com.selnotro.atwork.infrastructure.utils.file;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 整个文件的字节读写
 */
public class FileStreamHelper {

    /**
     * 把 data 写到 filePath (覆盖, 自动建上级目录).
     * openDiskEncryptor: 调用方是否要求按磁盘加密写入; 本应用没有磁盘加密器, 文件按原样写入
     *
     * @return 是否写成功
     */
    public static boolean saveFile(boolean openDiskEncryptor, String filePath, @Nullable byte[] data) {
        if (null == filePath || null == data) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A bare file name has no parent, so directory creation is skipped; if mkdirs fails, the
        // method returns before any file is opened.
        if (null != parent && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // FileOutputStream truncates an existing file; an empty array leaves an empty file and
        // still returns true.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.e("[file]", "save file fail: " + filePath + " " + e.getMessage());
            return false;
        }
    }

    /**
     * 读出整个文件; 文件不存在或读失败时为 null
     */
    @Nullable
    public static byte[] readFile(String filePath) {
        if (null == filePath) {
            return null;
        }
        File file = new File(filePath);
        // isFile also rejects directories and paths that don't exist.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The file length only sizes the first buffer, and the loop reads to end of stream, so
            // a file that grew in the meantime is still read whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int read;
            while (-1 != (read = in.read(buffer))) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.e("[file]", "read file fail: " + filePath + " " + e.getMessage());
            return null;
        }
    }
}
