/*
 * Collects one request's permissions and crosses each off as its answer arrives. It ends on the
 * first denial, or once none is left. mFinished turns later answers into no-ops that still return
 * true, so the manager drops the action.
 */
package com.selnotro.atwork.infrastructure.permissions;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 一次权限申请的结果回调: 全部授予时 onGranted, 任一被拒时 onDenied(该权限), 只回调一次
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>();

    /**
     * Callbacks are posted to the main looper, so they run on the UI thread whichever thread
     * delivers the result.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mFinished = false;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /**
     * @return true 表示本次申请已结束(全部授予或有拒绝), 可以移除
     */
    protected final synchronized boolean onResult(final String permission, boolean granted) {
        if (mFinished) {
            return true;
        }
        mPermissions.remove(permission);
        if (!granted) {
            mFinished = true;
            mHandler.post(() -> onDenied(permission));
            return true;
        }
        if (mPermissions.isEmpty()) {
            mFinished = true;
            mHandler.post(this::onGranted);
            return true;
        }
        return false;
    }
}
