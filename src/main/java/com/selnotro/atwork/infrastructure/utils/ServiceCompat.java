/*
 * Starts a service and turns a refused start into a logged false return instead of a thrown
 * exception.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 启动 Service: 系统不允许在后台启动时 (IllegalStateException) 只记日志, 不让调用方崩溃
 */
public class ServiceCompat {

    public static boolean startServiceCompat(Context context, Class<?> serviceClass) {
        return startServiceCompat(context, new Intent(context, serviceClass));
    }

    /**
     * @return 是否已交给系统启动
     */
    public static boolean startServiceCompat(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException | SecurityException e) {
            LogUtil.e("[service]", "start service fail: " + intent + " " + e.getMessage());
            return false;
        }
    }
}
