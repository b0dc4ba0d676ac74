/*
 * Keeps the app's storage paths in one eagerly created instance. Each path is a directory that is
 * created on demand and always ends with the separator. initialAtworkDirPath picks the root and
 * fixes the subdirectories; getInstance and base() run it lazily when atworkDir is still empty.
 * The other getters build shared, per-user, gallery and asset paths from that root through dir(),
 * which creates the directory before returning.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.os.Environment;

import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.w6s.W6sKt;

import java.io.File;

/**
 * 应用的各个存储目录, 都以 "/" 结尾, 取用时确保目录存在。
 * 根目录为应用的外部私有目录(没有时为内部 files 目录)
 */
public class AtWorkDirUtils {

    /**
     * The instance is created when the class loads, but its paths stay empty until
     * initialAtworkDirPath runs.
     */
    private static final AtWorkDirUtils sInstance = new AtWorkDirUtils();

    /** 日志目录 */
    public String LOG = "";

    /**
     * An empty value here is the sign that initialisation has not run yet; getInstance and base()
     * both check it.
     */
    public String atworkDir = "";

    public String crashLogDir = "";

    public String tmpShareSavePath = "";

    public String skinThemeDir = "";

    public String appUpgrade = "";

    public String mediaRecordDataDir = "";

    private AtWorkDirUtils() {
    }

    public static AtWorkDirUtils getInstance() {
        // getInstance uses the global application context, so callers do not need to call
        // initialAtworkDirPath first.
        if (sInstance.atworkDir.isEmpty()) {
            sInstance.initialAtworkDirPath(W6sKt.getCtxApp());
        }
        return sInstance;
    }

    /**
     * 确定根目录及固定的子目录
     */
    public void initialAtworkDirPath(Context context) {
        // getExternalFilesDir may return null or throw, for example when external storage is
        // unavailable; both cases fall back to the internal files directory.
        File root = null;
        try {
            root = context.getExternalFilesDir(null);
        } catch (Exception e) {
            LogUtil.e("[dir] external files dir not available: " + e.getMessage());
        }
        if (null == root) {
            root = context.getFilesDir();
        }
        // The root gets a trailing separator first, so every subdirectory can be added by plain
        // string concatenation.
        atworkDir = withSeparator(root.getAbsolutePath());
        LOG = dir(atworkDir + "log");
        crashLogDir = dir(atworkDir + "crash");
        // mkdirs in dir() also creates the parent "tmp" directory that this nested path needs.
        tmpShareSavePath = dir(atworkDir + "tmp" + File.separator + "share");
        skinThemeDir = dir(atworkDir + "skin");
        appUpgrade = dir(atworkDir + "upgrade");
        mediaRecordDataDir = dir(atworkDir + "media_record");
    }

    /** 公共文件目录 */
    public String getFiles(Context context) {
        return dir(base() + "files");
    }

    /** 某个用户的文件目录 */
    public String getFiles(String userName) {
        return dir(userDir(userName) + "files");
    }

    public String getImageDir(Context context) {
        return dir(base() + "image");
    }

    public String getChatFiles(Context context) {
        return dir(base() + "chat_files");
    }

    /** 文档中心的本地目录, subPath 为文档在云端的路径 */
    public String getDocDir(String userName, String subPath) {
        // For example, user "u1" with subPath "a/b" gives "<root>u1/docs/a/b/". A subPath of "/a"
        // is added without a second separator, and a null or empty subPath gives the docs
        // directory itself.
        String path = userDir(userName) + "docs";
        if (null != subPath && !subPath.isEmpty()) {
            path = path + (subPath.startsWith(File.separator) ? "" : File.separator) + subPath;
        }
        return dir(path);
    }

    public String getWidgetPathPrimary(String widgetName) {
        return dir(base() + "widget" + File.separator + widgetName);
    }

    /** 系统相册中本应用的目录(保存图片/视频到手机) */
    public String getGalleryDir(String userName) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // This path lies in the public DCIM directory, not under the app root, and the userName
        // argument has no effect on it.
        return dir(withSeparator(dcim.getAbsolutePath()) + AtworkConfig.APP_FOLDER);
    }

    /** MediaStore 使用的相册相对路径 */
    public String getGalleryRelativeDir() {
        return Environment.DIRECTORY_DCIM + File.separator + AtworkConfig.APP_FOLDER;
    }

    /** 内置表情(assets/sticker/主题/名称) 的 uri */
    public String getAssetStickerUri(String themeName, String stickerName) {
        // This only builds a string; it touches no file, and the names are added without any
        // checking.
        return "file:///android_asset/sticker/" + themeName + "/" + stickerName;
    }

    private String base() {
        // Initialising here keeps each path getter correct even when the instance was reached
        // without getInstance.
        if (atworkDir.isEmpty()) {
            initialAtworkDirPath(W6sKt.getCtxApp());
        }
        return atworkDir;
    }

    private String userDir(String userName) {
        // A null or empty user name falls back to the "default" directory name.
        String user = (null == userName || userName.isEmpty()) ? "default" : userName;
        return base() + user + File.separator;
    }

    private static String withSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * The result of mkdirs is ignored, so a failure to create the directory still returns the
     * path. The returned path always ends with the separator.
     */
    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return withSeparator(path);
    }
}
