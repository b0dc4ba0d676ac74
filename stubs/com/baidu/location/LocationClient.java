// Stand-in for Baidu Location (not served by the registry): requests locations. There is no Baidu location service here: start() reports, on the main
// thread, one result of type 62 ("no location could be determined") to the registered listeners,
// as the SDK does when it cannot locate.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        this.locOption = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
            location.setLocTypeDescription("no location service available");
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (locOption != null && locOption.isOnceLocation()) {
                started = false;
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean startIndoorMode() {
        return false;
    }
}
