/*
 * Runs runtime permission requests: held permissions are reported to the action at once, and
 * missing ones go to the system in one request under REQUEST_CODE. The action then waits in
 * mPendingActions until notifyPermissionsChange feeds it the system's answers, and it leaves the
 * list once its onResult reports it finished. Both entry points are synchronized on the singleton,
 * so the pending list is never changed by two threads at once.
 */
package com.selnotro.atwork.infrastructure.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运行时权限申请: 已有的权限直接通过, 缺少的向系统申请;
 * 系统结果由页面的 onRequestPermissionsResult 交给 notifyPermissionsChange
 */
public class PermissionsManager {

    public static final int REQUEST_CODE = 0x7A01;

    private static final PermissionsManager sInstance = new PermissionsManager();

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of failing.
        return null != context && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty array passes this loop, so it yields true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (null == activity) {
            return;
        }
        if (null != action) {
            // Registering the full set before reporting held permissions keeps the action from
            // finishing early. For example, with CAMERA held and RECORD_AUDIO missing,
            // onResult(CAMERA, true) leaves RECORD_AUDIO in the set and returns false.
            action.registerPermissions(permissions);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(activity, permission)) {
                if (null != action) {
                    action.onResult(permission, true);
                }
            } else {
                missing.add(permission);
            }
        }
        // When everything is already held, the action has finished (onGranted posted), so it is
        // neither kept nor is the system asked.
        if (missing.isEmpty()) {
            return;
        }
        if (null != action) {
            mPendingActions.add(action);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        // getActivity() is null for a detached fragment, and the Activity overload then returns
        // without ever calling the action.
        requestPermissionsIfNecessaryForResult(fragment.getActivity(), permissions, action);
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, List<String> permissions, PermissionsResultAction action) {
        requestPermissionsIfNecessaryForResult(activity, permissions.toArray(new String[0]), action);
    }

    /**
     * 系统返回的申请结果
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // The loop is bounded by both arrays, so when results is shorter (for example empty) the
        // extra permissions are skipped, and actions waiting on them stay pending.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            boolean granted = PackageManager.PERMISSION_GRANTED == results[i];
            Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
            while (iterator.hasNext()) {
                PermissionsResultAction action = iterator.next();
                // Each answer is offered to every pending action, and one that reports finished is
                // removed so later answers never reach it.
                if (action.onResult(permissions[i], granted)) {
                    iterator.remove();
                }
            }
        }
    }
}
