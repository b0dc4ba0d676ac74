/*
 * Passes analytics calls through to the Umeng SDK via one shared instance. Every public method
 * except getInstance returns at once when AtworkConfig.UMENG_ANALITICS is false, so disabling that
 * flag turns the whole class into no-ops. preInit sets SDK logging and pre-initializes. init
 * completes setup, switches page collection to automatic and turns on Umeng's capture of uncaught
 * exceptions. Lifecycle, manual page and event calls are then forwarded one to one.
 */
package com.velbevan.workplus.umeng;

import android.content.Context;

import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.w6s.W6sKt;

/**
 * 专门用来做友盟 Analytic 的统计
 * <p>
 * step：
 * 1:用 onUMengResume / onUMengPause 集成到 activity 方作为生命周期时使用
 * <p>
 * 2:用 onUMengPageStart / onUMengPageEnd  作为代码中可以手动实现时使用，一旦使用必须两个方法同时实现
 * <p>
 * 3:用 onUMengEvent 可以统计自己想要的埋点(事件)信息
 */

public class UMengAnalyticManager {

    public static final String TAG = "UMengAnalyticManager";

    /**
     * Created eagerly, but public and not final, so the null check in getInstance matters only if
     * this field is reassigned.
     */
    public static UMengAnalyticManager sInstance = new UMengAnalyticManager();

    public static UMengAnalyticManager getInstance() {
        synchronized (TAG) {
            if (null == sInstance) {
                sInstance = new UMengAnalyticManager();
            }

            return sInstance;
        }
    }

    public void preInit(Context context, String appId, String channel){
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        // SDK logging follows the app's debug flag. It is set before preInit so that it covers
        // pre-initialization.
        UMConfigure.setLogEnabled(W6sKt.isDebug());
        UMConfigure.preInit(context,appId,channel);
    }

    public void init(Context context, String appId, String channel) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        // Registers as a phone device and passes null as the final push-secret argument.
        UMConfigure.init(context, appId, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

        // 开启自动页面采集模式
        setUMengDurationTrack(true);

        // 开启友盟内置的异常捕获
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * Passing false selects LEGACY_MANUAL. In that mode pages are counted only through
     * onUMengPageStart and onUMengPageEnd. Passing true selects AUTO collection.
     */
    public void setUMengDurationTrack(boolean durationTrack) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        if (!durationTrack) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        } else {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }


    public void onUMengResume(Context context) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        MobclickAgent.onResume(context);
        // Logs the resumed context on every call, which is useful for tracing which screens report
        // a resume.
        LogUtil.i("Resume", "show  " + context);
    }

    public void onUMengPause(Context context) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        MobclickAgent.onPause(context);
    }

    /**
     * 手动页面统计，须与 onUMengPageEnd 成对使用
     *
     * @param pageName 与 onUMengPageEnd 传入的页面名须一致
     */
    public void onUMengPageStart(String pageName) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        MobclickAgent.onPageStart(pageName);
    }

    /**
     * pageName must match the value passed to onUMengPageStart so that the SDK can pair the two
     * calls.
     */
    public void onUMengPageEnd(String pageName) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        MobclickAgent.onPageEnd(pageName);
    }

    public void onUMengEvent(Context context, String eventId) {
        if (!AtworkConfig.UMENG_ANALITICS) {
            return;
        }

        // Counts one occurrence of eventId, with no extra attributes attached.
        MobclickAgent.onEvent(context, eventId);
    }

}
