/*
 * Path-based file helpers built on java.io.File: existence and size checks, names, whole-file
 * reads, copies from assets or disk, recursive delete, rename and picking a free name. Every copy
 * goes through writeFile, which makes missing parent folders and streams in 8 KB chunks, and every
 * whole read goes through readAll. Read and copy failures come back as false, null or "" and are
 * logged with LogUtil rather than thrown.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件读写、大小格式化等
 */
public class FileUtil {

    /**
     * 按检查结果得到的文件信息
     */
    public static class FileInfo {
        /**
         * filePath is the folder plus the name; fileName is the name alone.
         */
        public String filePath;
        public String fileName;

        public FileInfo(String filePath, String fileName) {
            this.filePath = filePath;
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * A null or empty path counts as absent, so the methods that call this never build a File from
     * an empty path.
     */
    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 文件不存在或大小为 0
     */
    public static boolean isEmptySize(String path) {
        return !isExist(path) || 0 == new File(path).length();
    }

    /**
     * 文件存在, 或者是有内容的目录
     */
    public static boolean isExistOrHavingChildren(String path) {
        if (!isExist(path)) {
            return false;
        }
        File file = new File(path);
        // A directory counts only when list() gives at least one entry; list() returns null when
        // the folder cannot be read, and that is treated as empty.
        if (file.isDirectory()) {
            String[] children = file.list();
            return null != children && 0 < children.length;
        }
        return true;
    }

    public static String getName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // File.getName gives the part after the last separator, so "/a/b.txt" gives "b.txt".
        return new File(path).getName();
    }

    public static long getSize(String path) {
        if (!isExist(path)) {
            return 0;
        }
        return new File(path).length();
    }

    /**
     * 大小显示: 1023 -> 1023B, 1536 -> 1.5KB, 1048576 -> 1MB
     */
    public static String formatFromSize(long size) {
        // Zero and negative sizes both print as "0B".
        if (0 >= size) {
            return "0B";
        }
        // Each step divides by 1024, and "#.##" keeps at most two decimals and drops trailing
        // zeros: 1100 gives 1100 / 1024 = 1.074..., printed "1.07KB", and 1572864 gives "1.5MB".
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        // Anything from 1 GB up stays in GB, so 5 TB prints as "5120GB".
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static byte[] readFile(String path) {
        if (!isExist(path)) {
            return null;
        }
        // try-with-resources closes the stream on success and on failure; a file that vanishes
        // between the check and the open lands in the IOException branch and gives null.
        try (InputStream inputStream = new FileInputStream(path)) {
            return readAll(inputStream);
        } catch (IOException e) {
            LogUtil.e("FileUtil", "readFile fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * 读取 assets 中的文本文件, 失败返回 ""
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            // The whole asset is read into memory and decoded as UTF-8.
            return new String(readAll(inputStream), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("FileUtil", "getFromAssets fail: " + fileName);
            return "";
        }
    }

    public static boolean isExistInAssets(Context context, String dir, String name) {
        try {
            // A null dir lists the assets root.
            String[] names = context.getAssets().list(null == dir ? "" : dir);
            if (null == names) {
                return false;
            }
            for (String item : names) {
                // a folder may be listed through the files below it ("theme/theme.json")
                if (item.equals(name) || item.startsWith(name + "/")) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    /**
     * 把 assets 下的目录(或文件)复制到磁盘目录
     */
    public static boolean copyAssetsToSdCard(Context context, String assetsPath, String sdPath) {
        try {
            // An asset path that lists children is treated as a folder and copied recursively,
            // joining child names with "/" on the assets side and File.separator on disk; the
            // first child that fails stops the copy with false, and copies already made stay.
            String[] names = context.getAssets().list(assetsPath);
            if (null != names && 0 < names.length) {
                File dir = new File(sdPath);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                for (String name : names) {
                    if (!copyAssetsToSdCard(context, assetsPath + "/" + name, sdPath + File.separator + name)) {
                        return false;
                    }
                }
                return true;
            }
            try (InputStream inputStream = context.getAssets().open(assetsPath)) {
                return writeFile(inputStream, new File(sdPath));
            }
        } catch (IOException e) {
            LogUtil.e("FileUtil", "copyAssetsToSdCard fail: " + e.getMessage());
            return false;
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        if (!isExist(fromPath)) {
            return false;
        }
        try (InputStream inputStream = new FileInputStream(fromPath)) {
            // FileOutputStream opens without append, so an existing target is overwritten.
            return writeFile(inputStream, new File(toPath));
        } catch (IOException e) {
            LogUtil.e("FileUtil", "copyFile fail: " + e.getMessage());
            return false;
        }
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Deletes the path itself as well, folder contents first.
        return deleteFile(new File(path), true);
    }

    /**
     * @param deleteSelf 目录时, false 只清空目录内容
     */
    public static boolean deleteFile(File file, boolean deleteSelf) {
        if (null == file || !file.exists()) {
            return false;
        }
        // Children go first, depth-first, because File.delete fails on a non-empty directory; a
        // child that fails is ignored here, and the parent's delete then returns false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (null != children) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
        }
        // With deleteSelf false the result is true as soon as the path existed, whatever happened
        // to the children.
        return !deleteSelf || file.delete();
    }

    /**
     * 在同一目录下重命名, 返回新路径; 失败返回 ""
     */
    public static String rename(File file, String newName) {
        if (null == file || !file.exists() || TextUtils.isEmpty(newName)) {
            return "";
        }
        // The new name is resolved against the parent folder, so a name containing separators
        // points below it.
        File target = new File(file.getParentFile(), newName);
        // Renaming to the same name counts as success and returns the current path without
        // touching the file.
        if (target.getAbsolutePath().equals(file.getAbsolutePath())) {
            return file.getAbsolutePath();
        }
        return file.renameTo(target) ? target.getAbsolutePath() : "";
    }

    public static String getMimeType(String fileName) {
        // getFileExtensionFromUrl works on URL-style text and can return an empty string for some
        // names, such as ones with spaces, so the text after the last dot is the fallback.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        if (TextUtils.isEmpty(extension) && null != fileName && fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        String mimeType = null;
        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return null == mimeType ? "*/*" : mimeType;
    }

    /**
     * 目录下已有同名文件时, 依次尝试 name(1).ext, name(2).ext ... 得到不冲突的路径
     */
    public static FileInfo getFileInfoByChecking(String fileName, String dirPath) {
        // File names are appended straight to dir, so dir must end in a separator first.
        String dir = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        String name = fileName;
        String base = fileName;
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot, such as ".config", as a whole base with no
        // extension; "a.tar.gz" splits into base "a.tar" and ext ".gz".
        if (0 < dot) {
            base = fileName.substring(0, dot);
            ext = fileName.substring(dot);
        }
        int index = 1;
        // Example: with a.txt and a(1).txt present, "a.txt" tries a(1).txt and then returns
        // a(2).txt; nothing is created here.
        while (new File(dir + name).exists()) {
            name = base + "(" + index + ")" + ext;
            index++;
        }
        return new FileInfo(dir + name, name);
    }

    /**
     * A parent folder that cannot be made gives false; stream errors reach the caller's catch as
     * IOException, and the input stream stays open for the caller to close.
     */
    private static boolean writeFile(InputStream inputStream, File target) throws IOException {
        File parent = target.getParentFile();
        if (null != parent && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream outputStream = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        }
        return true;
    }

    /**
     * Reads to end of stream into memory; the caller owns and closes the stream.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
