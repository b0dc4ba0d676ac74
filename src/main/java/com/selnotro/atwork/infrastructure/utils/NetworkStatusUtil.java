/*
 * Answers connectivity questions from the active network reported by ConnectivityManager, and
 * finds this device's own IP address by walking its network interfaces. The three status checks
 * share one private lookup that turns a null context or a missing service into a null NetworkInfo,
 * which each check reads as false. isInnerIP builds on getIpAddress(true) and compares the result
 * with caller-supplied prefixes. The proxy check reads only JVM system properties.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态
 */
public class NetworkStatusUtil {

    private static NetworkInfo activeInfo(Context context) {
        if (null == context) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return null == cm ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Needs a fully connected network; a network that is still connecting counts as
        // unavailable, unlike in the two type checks below.
        return null != info && info.isConnected();
    }

    public static boolean isWifiConnectedOrConnecting(Context context) {
        NetworkInfo info = activeInfo(context);
        return null != info && ConnectivityManager.TYPE_WIFI == info.getType() && info.isConnectedOrConnecting();
    }

    public static boolean isMobileNetWorkConnectedOrConnecting(Context context) {
        NetworkInfo info = activeInfo(context);
        return null != info && ConnectivityManager.TYPE_MOBILE == info.getType() && info.isConnectedOrConnecting();
    }

    /**
     * 是否设置了 http 代理
     */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Both host and port must be non-empty, and a port of "-1" counts as no proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /**
     * 本机 ip (第一个非回环地址), 取不到时为 ""
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family, in interface
            // enumeration order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // IPv6 addresses lose any zone suffix after '%' and are upper-cased, so
                        // fe80::1%wlan0 becomes FE80::1; IPv4 addresses are returned as they are.
                        if (!useIPv4 && null != host) {
                            int index = host.indexOf('%');
                            return index < 0 ? host.toUpperCase() : host.substring(0, index).toUpperCase();
                        }
                        return host;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration is logged, and the method then returns an empty
            // string.
            LogUtil.e("NetworkStatusUtil", "getIpAddress fail: " + e.getMessage());
        }
        return "";
    }

    /**
     * 本机 ip 是否落在白名单(前缀匹配, 如 "192.168.") 中, 白名单为空时为 false
     */
    public static boolean isInnerIP(Context context, List<String> whiteLists) {
        if (null == whiteLists || whiteLists.isEmpty()) {
            return false;
        }
        String ip = getIpAddress(true);
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        for (String prefix : whiteLists) {
            if (!TextUtils.isEmpty(prefix) && ip.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
