/*
 * Registers one app-wide receiver for connectivity-change broadcasts. On each broadcast it works
 * out whether the active network is Wi-Fi, mobile or none. It passes that to every listener in a
 * static set. register must have been called once for onReceive to run at all.
 */
package com.selnotro.atwork.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络变化广播: 判断当前网络类型并通知登记的监听者(如通讯录页刷新"网络不可用"提示)
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    public enum NetWorkType {
        WIFI, MOBILE, NONE
    }

    public interface NetworkChangedListener {
        void networkChanged(NetWorkType type);
    }

    /**
     * Copy-on-write, so a listener can remove itself while onReceive is looping. Adding the same
     * listener twice keeps one entry.
     */
    private static final Set<NetworkChangedListener> sListeners = new CopyOnWriteArraySet<>();

    private static NetworkBroadcastReceiver sRegistered;

    public static void addNetworkChangedListener(NetworkChangedListener listener) {
        if (null != listener) {
            sListeners.add(listener);
        }
    }

    public static void removeNetworkChangedListener(NetworkChangedListener listener) {
        sListeners.remove(listener);
    }

    /**
     * 在应用范围登记本广播(只登记一次)
     */
    public static synchronized void register(Context context) {
        // The synchronized check stops a second call from registering another receiver.
        // Registering on the application context keeps the receiver independent of the caller's
        // lifetime.
        if (null != sRegistered) {
            return;
        }
        sRegistered = new NetworkBroadcastReceiver();
        context.getApplicationContext().registerReceiver(sRegistered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static NetWorkType getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null == cm ? null : cm.getActiveNetworkInfo();
        if (null == info || !info.isConnected()) {
            return NetWorkType.NONE;
        }
        // Any connected type other than TYPE_WIFI is reported as MOBILE.
        return ConnectivityManager.TYPE_WIFI == info.getType() ? NetWorkType.WIFI : NetWorkType.MOBILE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkType type = getNetWorkType(context);
        for (NetworkChangedListener listener : sListeners) {
            listener.networkChanged(type);
        }
    }
}
