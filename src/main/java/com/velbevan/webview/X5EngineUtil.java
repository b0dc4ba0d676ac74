/*
 * Loads the Tencent X5 browser core through QbSdk and tries to repair it when it fails to load.
 * init runs through in full at most once per process, after the config and storage-permission
 * checks. It refreshes the check mode from domain settings, may reset the core when the last run
 * never reached success, registers log and download listeners, starts the X5 environment and
 * stores a load status in shared preferences. Later, failed view init and failed downloads call
 * checkX5CoreOrReset. That method does nothing until the first load result arrives, while X5 can
 * already load, or while a download runs, and it limits forced resets to one per 120 seconds.
 */
package com.velbevan.webview;

import android.content.Context;

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.ScopeSyntax;
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.utils.TbsLogClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.HashMap;

public class X5EngineUtil {

    /**
     * 上次强制下载x5内核的时间
     */
    private static long sLastForcedStartDownloadX5Time = -1;
    /**
     * 上次下载x5内核完成时间
     */
    private static long sLastFinishDownloadX5Time = -1;
    /**
     * 上次打印x5运行状态的时间
     */
    private static long sLastLogCoreX5InitStatusTime = -1;
    /**
     * 是否进行 强制重置重新下载的模式
     */
    private static boolean sModeCheckAndForcedToReset = true;
    /**
     * Set only at the end of a full init run, so an init that was cancelled by config or by
     * missing storage permission can be retried by a later call.
     */
    private static boolean sInit = false;
    /**
     * Stays true until the first view-init result, or a download result that is not ignored,
     * arrives. While it is true, checkX5CoreOrReset returns at once, so no reset or download is
     * attempted before the first load attempt reports back.
     */
    private static boolean sLoadFirstTime = true;

    /**
     * Logs the current X5 state and runs the reset check. Unlike init, it does no permission check
     * and does not look at sInit, and the check still does nothing until sLoadFirstTime has been
     * cleared.
     */
    public static void checkInit(Context context) {
        Logger.i("x5", "[x5] checkInit");
        if (!AtworkConfig.WEBVIEW_CONFIG.isPriorSdkCoreX5()) {
            Logger.i("x5", "[x5] isPriorSdkCoreX5: false, 初始化x5 取消");
            return;
        }
        boolean canLoadX5 = QbSdk.canLoadX5(context);
        int tbsVersion = QbSdk.getTbsVersion(context);
        Logger.i("x5", "[x5] canLoadX5 = " + canLoadX5 + " tbsSdkVersion = " + QbSdk.getTbsSdkVersion() + " tbsVersion = " + tbsVersion);
        checkX5CoreOrReset(context);
    }

    public static void init(Context context, boolean checkPermission) {
        Logger.i("x5","[x5] init");
        if (!AtworkConfig.WEBVIEW_CONFIG.isPriorSdkCoreX5()) {
            Logger.i("x5", "[x5] isPriorSdkCoreX5: false, 初始化x5 取消");
            return;
        }
        // 已经初始化 则不需要再次加载
        if (sInit) {
            return;
        }

        // An early return here leaves sInit false, so a later call made after the permission is
        // granted runs the full init.
        if (checkPermission) {
            // 有存储权限时才加载
            boolean hasPermissions = AndPermission.hasPermissions(context, Permission.Group.STORAGE);
            if (!hasPermissions) {
                Logger.i("x5","[x5] 权限不满足, 缺乏存储权限");
                return;
            } else {
                Logger.i("x5","[x5] 权限满足");
            }
        }

        // Must run before needResetX5Init, which returns false whenever forced-reset mode is on.
        // For example, an in-scope X5_CORE_CHECK_STRATEGY_SIMPLE strategy turns the mode off,
        // which lets a stored status of 1 trigger a reset.
        refreshModeX5CoreCheck();
        if (needResetX5Init(context)) {
            resetX5(context);
        }
        configX5();
        // Each SDK log line goes to the default TbsLogClient output and is also copied into
        // LogUtil under the SDK's own tag, with an [x5][logClient] prefix.
        QbSdk.setTbsLogClient(new TbsLogClient(context) {
            @Override
            public void v(String s, String s1) {
                super.v(s, s1);
                LogUtil.v(s, "[x5][logClient] " + s1);
            }

            @Override
            public void d(String s, String s1) {
                super.d(s, s1);
                LogUtil.d(s, "[x5][logClient] " + s1);
            }

            @Override
            public void i(String s, String s1) {
                super.i(s, s1);
                LogUtil.i(s, "[x5][logClient] " + s1);
            }

            @Override
            public void w(String s, String s1) {
                super.w(s, s1);
                LogUtil.w(s, "[x5][logClient] " + s1);
            }

            @Override
            public void e(String s, String s1) {
                super.e(s, s1);
                LogUtil.e(s, "[x5][logClient] " + s1);
            }
        });
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger.i("x5","[x5] qbsdk onDownloadFinish "  + "onDownloadFinish result = " + i);

                // A result of 100 only records the finish time, and -122 and 127 cause no action.
                // Any other result counts as a failed download: it ends the first-load wait and
                // runs the reset check.
                if (100 == i) {
                    // 下载完成
                    sLastFinishDownloadX5Time = System.currentTimeMillis();
                } else if (-122 == i || 127 == i) {
                    // 这些结果不触发重置检查
                } else {
                    sLoadFirstTime = false;
                    logCoreX5InitStatus(false);
                    checkX5CoreOrReset(context);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.i("x5","[x5] qbsdk onInstallFinish "  + "onInstallFinish i = " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.i("x5","[x5] qbsdk downloading " + "onDownloadProgress i = " + i +
                        "  isDownloadingX5 = " + isDownloadingX5(context));
            }
        });
        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Logger.i("x5","[x5] initX5Environment =>   onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean result) {
                Logger.i("x5","[x5] initX5Environment =>   onViewInitFinished   result : " + result);
                // Clearing the flag before the check means that on failure, checkX5CoreOrReset
                // really runs instead of returning early.
                sLoadFirstTime = false;
                logCoreX5InitStatus(result);
                if (result) {
                    Logger.i("x5","[x5] initX5Environment =>   内核加载成功");
                    // Status 2 marks a successful load, so needResetX5Init in simple mode will not
                    // ask for a reset on the next init.
                    setLoadX5Successfully(context, 2);
                } else {
                    checkX5CoreOrReset(context);
                }
            }
        });
        // Runs after every listener is registered and initX5Environment has been called. Status 1
        // marks that a load began; if 2 never follows, needResetX5Init in simple mode asks for a
        // reset on the next init.
        sInit = true;
        setLoadX5Successfully(context, 1);
        Logger.i("x5","[x5] modeCheckAndForcedToReset =>   " + sModeCheckAndForcedToReset);
    }

    /**
     * Allows core downloads on non-Wi-Fi networks and passes two loader options to
     * initTbsSettings. It is run again after each forced reset in checkX5CoreOrReset.
     */
    private static void configX5() {
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    private static void resetX5(Context context) {
        QbSdk.reset(context, true);
    }

    private static void startDownloadX5(Context context) {
        TbsDownloader.startDownload(context, true);
    }

    private static boolean isDownloadingX5(Context context) {
        return TbsDownloader.isDownloading();
    }

    /**
     * Returns false whenever it does nothing: before the first load result, when X5 can load,
     * while a download runs, or within 120 seconds of the last forced reset. Otherwise it returns
     * true only when the SDK reports that no download is needed.
     */
    private static boolean checkX5CoreOrReset(Context context) {
        if (sLoadFirstTime) {
            return false;
        }
        boolean canLoadX5 = QbSdk.canLoadX5(context);
        Logger.i("x5", "[x5] checkX5Core => canLoadX5  : " + canLoadX5);
        if (canLoadX5) return false;

        boolean isDownloadingX5 = isDownloadingX5(context);
        Logger.i("x5", "[x5] checkX5Core => isDownloadingX5  : " + isDownloadingX5);
        if (isDownloadingX5) return false;

        long curTime = System.currentTimeMillis();
        // 控制频率下载内核
        long diffTime = 1000L * 120;
        // Worked example: with the starting value of -1, curTime - (-1) is far above 120000 ms, so
        // the first attempt passes. A forced reset at time t then blocks further attempts until t
        // + 120000.
        if (diffTime > (curTime - sLastForcedStartDownloadX5Time)){
            Logger.i("x5","[x5] 拒绝重置, 控制频率(" + 120 + "s), 太高频率触发强制下载");
            return false;
        }

        // 强制重置一次X5内核状态
        if (sModeCheckAndForcedToReset) {
            Logger.i("x5", "[x5] checkX5Core => trigger reset + startDownload ");
            resetX5(context);
            configX5();
            boolean needDownload = triggerNeedDownload(context);
            sLastForcedStartDownloadX5Time = System.currentTimeMillis();
            return !needDownload;
        }
        return !triggerNeedDownload(context);
    }

    /**
     * Returns the SDK's immediate needDownload answer, which the caller negates. Separately, when
     * the callback reports true, startDownloadX5 starts a background download using the captured
     * context.
     */
    private static boolean triggerNeedDownload(final Context context) {
        boolean needDownload = TbsDownloader.needDownload(context, false, false, true,
        new TbsDownloader.TbsDownloaderCallback() {
            @Override
            public void onNeedDownloadFinish(boolean result, int i) {
                Logger.i("x5","[x5] checkX5Core => needDownload onNeedDownloadFinish callback result: " + result
                        + " value: " + i);
                if (result) {
                    // 后台下载
                    startDownloadX5(context);
                }
            }
        });
        Logger.i("x5","[x5] checkX5Core => needDownload : " + needDownload);
        return needDownload;
    }

    /**
     * In forced-reset mode it always answers false and leaves repair to checkX5CoreOrReset.
     * Otherwise the stored status decides: 0 (nothing recorded) and 2 (last load succeeded) give
     * false. Any other value, such as the 1 left when a load began but never succeeded, gives
     * true.
     */
    public static boolean needResetX5Init(Context context) {
        if (sModeCheckAndForcedToReset) {
            return false;
        }
        int loadStatus = getLoadX5Status(context);
        if (loadStatus == 0) {
            return false;
        } else {
            return 2 != loadStatus;
        }
    }

    /**
     * 在本地缓存最后一次是否初始化
     * @param context
     * @return
     */
    private static int getLoadX5Status(Context context) {
        // Reads 0 when the key has never been written, for example on a fresh install.
        return PreferencesUtils.getInt(context, CommonShareInfo.SP_COMMON, "loadX5Status", 0);
    }

    /**
     * 设置x5成功
     * @param context
     * @param status 1 开始初始化, 2 初始化成功
     */
    public static void setLoadX5Successfully(Context context, int status) {
        PreferencesUtils.putInt(context, CommonShareInfo.SP_COMMON, "loadX5Status", status);
    }

    /**
     * Reads the strategy and its scope from DomainSettingsManager. The mode changes only when the
     * strategy matches one of the two names, ignoring case, and ScopeSyntax.inScope accepts the
     * scope. Any other strategy, or one out of scope, keeps the current mode, which starts as
     * forced reset.
     */
    public static void refreshModeX5CoreCheck() {
        String x5CoreCheckStrategy = DomainSettingsManager.getInstance().getX5CoreCheckStrategy();
        String strategyScope = DomainSettingsManager.getInstance().getX5CoreCheckStrategyScopeCompatible();
        Logger.i("x5","[x5] x5CoreCheckStrategy: " + x5CoreCheckStrategy + " strategyScope: " + strategyScope);

        if ("X5_CORE_CHECK_STRATEGY_FORCED_RESET".equalsIgnoreCase(x5CoreCheckStrategy)) {
            // 强制重置模式下, 需要下发scope进行限制
            if (ScopeSyntax.inScope(strategyScope)) {
                setModeCheckAndForcedToReset(true);
            }
        } else if ("X5_CORE_CHECK_STRATEGY_SIMPLE".equalsIgnoreCase(x5CoreCheckStrategy)) {
            if (ScopeSyntax.inScope(strategyScope)) {
                setModeCheckAndForcedToReset(false);
            }
        }
    }

    public static void setModeCheckAndForcedToReset(boolean on) {
        sModeCheckAndForcedToReset = on;
    }

    /**
     * Acts at most once per 24 hours: within that window it returns early, and otherwise it stores
     * the current time as the new start of the window.
     */
    private static void logCoreX5InitStatus(boolean isLoadSuccess) {
        long curTime = System.currentTimeMillis();
        long hours24 = 1000L * 60 * 60 * 24;
        if (hours24 > (curTime - sLastLogCoreX5InitStatusTime)) {
            return;
        }
        sLastLogCoreX5InitStatusTime = curTime;
    }
}
