/*
 * Bridges two Cordova actions to the shared FengMapManager singleton. "init" reads the app key and
 * map id from the first argument object, then starts the map with the current activity and a
 * location listener. "stopLocation" cancels any runnable queued on the handler and then stops
 * location. Any other action returns false, so Cordova treats it as unknown.
 */
package com.selnotro.atwork.cordova.plugin;

import android.os.Handler;

import com.selnotro.atwork.infrastructure.plugin.FengMapPlugin.OnFengMapLocationListener;
import com.selnotro.atwork.manager.FengMapManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FengMapPlugin extends CordovaPlugin {

    Handler mHandler;
    Runnable mRunnable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("init".equalsIgnoreCase(action)) {
            JSONObject data = args.optJSONObject(0);
            String appKey = data.optString("appKey");
            String mapId = data.optString("mapId");
            int interval = data.optInt("interval");

            FengMapManager.getInstance().initFengMap(cordova.getActivity(), appKey, mapId, new OnFengMapLocationListener() {
            });
            return true;
        }else if("stopLocation".equalsIgnoreCase(action)){
            // The null check lets stopLocation run before any handler exists.
            if(mHandler != null) mHandler.removeCallbacks(mRunnable);
            FengMapManager.getInstance().stopLocation();
            return true;
        }

        return false;
    }
}
