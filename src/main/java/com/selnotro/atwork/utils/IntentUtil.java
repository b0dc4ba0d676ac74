/*
 * Builds system intents for taking a photo, opening, sharing or installing a file, dialing,
 * texting, mailing and opening location or Bluetooth settings, and broadcasts a badge update.
 * Launches other than the camera go through start, which adds the new-task flag for non-Activity
 * contexts and logs instead of throwing when no app handles the intent. The camera methods start
 * for a result instead and return the output path. Methods taking a path, number or address return
 * early when it is empty; installApk returns early when FileUtil.isExist is false.
 */
package com.selnotro.atwork.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.io.File;

/**
 * 调起系统页面: 拍照、打开/分享文件、安装 apk、打电话、短信、邮件、系统设置
 */
public class IntentUtil {

    /** 打开应用时的加载节奏: 显示加载框 */
    public static final int LOADING_RHYTHM_LOADING_DIALOG = 1;

    /**
     * 拍照, 照片保存到图片目录
     *
     * @return 照片将保存的路径
     */
    public static String camera(Activity activity, int requestCode) {
        // The path is made before launching and is returned even when no camera app is found, so
        // the caller may get a path whose file is never written.
        String path = newPhotoPath(activity);
        try {
            activity.startActivityForResult(cameraIntent(path), requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("[intent] no camera app: " + e.getMessage());
        }
        return path;
    }

    /**
     * The result comes back to the fragment rather than the activity; requireContext throws if the
     * fragment is not attached.
     */
    public static String camera(Fragment fragment, int requestCode) {
        String path = newPhotoPath(fragment.requireContext());
        try {
            fragment.startActivityForResult(cameraIntent(path), requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("[intent] no camera app: " + e.getMessage());
        }
        return path;
    }

    private static String newPhotoPath(Context context) {
        // Named by the current time in milliseconds, so two calls within the same millisecond get
        // the same path.
        return AtWorkDirUtils.getInstance().getImageDir(context) + System.currentTimeMillis() + ".jpg";
    }

    private static Intent cameraIntent(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 用系统里的其他应用打开文件
     *
     * @param fileType 文件类型(扩展名), 为空时按路径判断
     */
    public static void previewIntent(Context context, String filePath, String fileType) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // With a type given, the MIME type comes from a made-up name: fileType "pdf" is looked up
        // as "file.pdf". Otherwise the real path decides.
        String mimeType = FileUtil.getMimeType(TextUtils.isEmpty(fileType) ? filePath : "file." + fileType);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as package name plus ".fileprovider",
        // and the file must lie under its configured paths, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public static void shareIntent(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtil.getMimeType(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, null));
    }

    public static void installApk(Context context, String apkFilePath) {
        if (!FileUtil.isExist(apkFilePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /**
     * 跳到拨号页(不直接拨出)
     */
    public static void callPhoneJump(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // A bare number gets the scheme added, so "123" becomes "tel:123". ACTION_DIAL only fills
        // in the dialer and places no call.
        String tel = uri.startsWith("tel:") ? uri : "tel:" + uri;
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
    }

    public static void callPhoneJump(Context context, Uri uri) {
        // A null Uri becomes null, and the String overload's empty check then turns the call into
        // a no-op.
        callPhoneJump(context, null == uri ? null : uri.toString());
    }

    public static void startRegisteredSms(Context context, Uri uri) {
        startRegisteredSms(context, null == uri ? null : uri.toString());
    }

    public static void startRegisteredSms(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Anything starting with "sms" (both "sms:" and "smsto:") is kept as it is; a bare "123"
        // becomes "smsto:123".
        String sms = uri.startsWith("sms") ? uri : "smsto:" + uri;
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(sms)));
    }

    public static void startRegisteredEmail(Context context, String mailUrl) {
        if (TextUtils.isEmpty(mailUrl)) {
            return;
        }
        String mail = mailUrl.startsWith("mailto:") ? mailUrl : "mailto:" + mailUrl;
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(mail)));
    }

    public static void startLocationSetting(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void startBLESetting(Context context) {
        start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * 桌面图标角标: 通知桌面刷新未读数(各桌面自行处理该广播)
     */
    public static void setBadge(Context context) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("[intent] no activity for " + intent.getAction());
        }
    }
}
