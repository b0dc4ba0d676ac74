/*
 * Reads package details through PackageManager: the running app's label, version name, version
 * code and package name, whether a given package is installed, and the package name stored in an
 * APK file. Label and package-info lookups first ask AppstoreService.needSignPrivacyProtocol
 * whether the privacy agreement is still pending, and skip PackageManager if so. The version and
 * package getters go through getPackageInfoOrNull, which turns any failure, including that skip,
 * into null, so each getter returns its own default. A further helper renders the current thread's
 * stack as text.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.manager.AppstoreService;
import com.w6s.W6sKt;

import kotlin.jvm.functions.Function1;

public class AppUtil {

    /**
     * 获取当前堆栈
     */
    public static String getCurrentStackTrace() {

        StringBuilder stringBuilder = new StringBuilder();

        // Frames run from most recent to oldest, one per line, so the first entries belong to this
        // method itself.
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackElement : stackElements) {
            stringBuilder.append(stackElement).append("\n");
        }


        return stringBuilder.toString();

    }

    /**
     * 获取app name
     */
    public static String getAppName(Context context) {
        // An empty package name makes the overload below fall back to the context's own package.
        return  getAppName(context, "");
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfoOrNull(context);

        // Null whenever the lookup fails, including while the privacy agreement is pending.
        return packageInfo == null ? null : packageInfo.versionName;
    }

    /**
     * 获取版本号
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfoOrNull(context);

        // 0 stands for unknown, including when the privacy check blocks the lookup.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfoOrNull(context);

        // Falls back to an empty string rather than null, unlike getVersionName.
        return packageInfo == null ? "" : packageInfo.packageName;
    }

    /**
     * 获取app name
     */
    public static String getAppName(Context context, String packageName) {
        if(AppstoreService.needSignPrivacyProtocol.invoke(W6sKt.getCtxApp())) {//隐私弹窗
            LogUtil.d("[permission][appstore] getAppName 隐私没通过, 跳过");
            return null;
        }

        ApplicationInfo applicationInfo = null;
        PackageManager pm = null;
        try {
            // TextUtils.isEmpty covers both null and "", so either one selects the caller's own
            // package.
            String finalPackageName = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;

            pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(finalPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A missing package leaves applicationInfo null because the NameNotFoundException above is
        // swallowed; pm is always set when applicationInfo is non-null.
        if (applicationInfo == null) {
            return null;
        }

        return (String) pm.getApplicationLabel(applicationInfo);
    }

    private static PackageInfo getPackageInfoOrNull(Context context) {
        try {
            return getPackageInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context, context.getPackageName());
    }


    @Nullable
    private static PackageInfo getPackageInfo(Context context, String packageName) throws PackageManager.NameNotFoundException, IllegalStateException {
        Function1<? super Context, Boolean> needSignPrivacyProtocol = AppstoreService.needSignPrivacyProtocol;
        // If the function is unset, the check is skipped and the lookup goes ahead.
        if(needSignPrivacyProtocol != null && needSignPrivacyProtocol.invoke(W6sKt.getCtxApp())) {//隐私弹窗
            LogUtil.d("[permission][appstore] getPackageInfo 隐私没通过，跳过");
            // Throwing instead of returning null lets isInstall and getPackageInfoOrNull treat a
            // blocked lookup like any other failure.
            throw new IllegalStateException("needSignPrivacyProtocol");
        }

        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(packageName, 0);

    }

    public static boolean isInstall(Context context, String packageName) {
        try {
            // Only success matters here; any exception, including the privacy block, yields false
            // even for an installed package.
            getPackageInfo(context, packageName);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAPKPkgName(Context mContext, String filePath) {
        PackageManager pm = mContext.getPackageManager();
        // Parses the APK file on disk without installing it.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo.packageName;
        }
        else {
            // A path that cannot be parsed as an APK gives an empty string instead of null.
            return "";
        }
    }
}
