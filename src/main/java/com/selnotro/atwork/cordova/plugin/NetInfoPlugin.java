/*
 * Answers Cordova requests for Wi-Fi details and the current network type, and can keep pushing
 * the network type to one stored callback on each connectivity broadcast. watchNetworkStatus
 * stores the callback, marks it keep-alive and registers the receiver. The receiver then re-runs
 * getNetworkStatus on that stored callback. unwatchNetworkStatus and onDestroy unregister the
 * receiver, and mReceiverRegistered keeps register and unregister paired. Status is 0 for no
 * network, 1 for Wi-Fi and 2 for mobile.
 */
package com.selnotro.atwork.cordova.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selnotro.atwork.cordova.plugin.model.GetWifiInfoResponse;
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil;
import com.selnotro.atwork.utils.CordovaHelper;
import com.w6s.W6sKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInfoPlugin extends CordovaPlugin {

    /**
     * Only the latest watch callback is kept, because a second watch call replaces it.
     */
    public CallbackContext mWatchNetworkStatusCallbackContext;

    /**
     * Android throws when unregistering a receiver that is not registered, so every unregister
     * checks this flag first.
     */
    private boolean mReceiverRegistered;


    /**
     * Matches action names exactly and case-sensitively, and returns false for any other name so
     * Cordova reports it as unknown.
     */
    @Override
    public boolean execute(String action, String rawArgsJson, final CallbackContext callbackContext) throws JSONException {
        if ("getWifiInfo".equals(action)) {
            getWifiInfo(callbackContext);
            return true;
        }else if("getNetworkStatus".equals(action)) {
            getNetworkStatus(callbackContext);
            return true;
        }else if("watchNetworkStatus".equals(action)) {
            watchNetworkStatus(callbackContext);
            return true;
        }else if("unwatchNetworkStatus".equals(action)) {
            unwatchNetworkStatus(callbackContext);
            return true;
        }

        return false;
    }

    private void watchNetworkStatus(CallbackContext watchNetworkStatusCallbackContext) {
        mWatchNetworkStatusCallbackContext = watchNetworkStatusCallbackContext;
        // Keeping the callback lets the same context receive repeated results instead of closing
        // after the first success.
        mWatchNetworkStatusCallbackContext.setNeedKeepCallback(true);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Repeated watch calls swap the stored callback but never add a second receiver.
        if (!mReceiverRegistered) {
            cordova.getActivity().registerReceiver(mNetworkBroadcastReceiver, filter);
            mReceiverRegistered = true;
        }
        // The current status is sent right away, so the caller need not wait for a change; if
        // building the result throws, an empty success goes out instead.
        try {
            doGetNetworkStatus(watchNetworkStatusCallbackContext);
        } catch (Exception e) {
            watchNetworkStatusCallbackContext.success();
        }
    }

    private void unwatchNetworkStatus(CallbackContext callbackContext) {
        // Succeeds even when nothing was being watched.
        if (mReceiverRegistered) {
            cordova.getActivity().unregisterReceiver(mNetworkBroadcastReceiver);
            mReceiverRegistered = false;
        }
        callbackContext.success();
    }

    @Override
    public void onDestroy() {
        if (mReceiverRegistered) {
            cordova.getActivity().unregisterReceiver(mNetworkBroadcastReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroy();
    }

    private static void getWifiInfo(CallbackContext callbackContext) {
        // The error message is empty when Wi-Fi is neither connected nor connecting.
        if(!NetworkStatusUtil.isWifiConnectedOrConnecting(W6sKt.getCtxApp())) {
            callbackContext.error("");
            return;
        }
        WifiManager wifiManager = (WifiManager) W6sKt.getCtxApp().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String keyId = wifiInfo.getBSSID();
            // Android returns a UTF-8 SSID wrapped in double quotes, so the quotes are stripped;
            // for example "\"Office\"" becomes Office.
            String name = wifiInfo.getSSID().replace("\"", "");

            GetWifiInfoResponse reponse = new GetWifiInfoResponse();
            reponse.mKeyId = keyId;
            reponse.mName = name;

            CordovaHelper.doSuccess(reponse, callbackContext);
        }

    }

    private void getNetworkStatus(CallbackContext callbackContext) {
        try {
            doGetNetworkStatus(callbackContext);
        } catch (Exception e) {
            callbackContext.error();
        }
    }

    /**
     * Builds {"code":0,"status":n}. Wi-Fi is tested before mobile, so a device with both reports
     * 1, and a device with neither reports 0.
     */
    private void doGetNetworkStatus(CallbackContext callbackContext) throws JSONException {
        JSONObject callbackResultJson = new JSONObject();
        callbackResultJson.put("code", 0);

        int status = 0;
        if(NetworkStatusUtil.isWifiConnectedOrConnecting(cordova.getActivity())) {
            status = 1;
        } else if(NetworkStatusUtil.isMobileNetWorkConnectedOrConnecting(cordova.getActivity())) {
            status = 2;
        }

        callbackResultJson.put("status", status);

        callbackContext.success(callbackResultJson);
    }



    private final BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if(mWatchNetworkStatusCallbackContext != null) {
                    // Routing through getNetworkStatus turns a JSON failure into an error on the
                    // kept callback rather than an exception inside the receiver.
                    getNetworkStatus(mWatchNetworkStatusCallbackContext);
                }
            }
        }
    };
}
