// Stand-in for OKBLE (com.a1anwang:okble, not served by the registry): scans for iBeacons. There is no Bluetooth radio here, so a scan finds none and the
// callback is never called.
package com.a1anwang.okble.beacon;

import android.content.Context;

public class OKBLEBeaconManager {

    public interface OKBLEBeaconScanCallback {
        void onScanBeacon(OKBLEBeacon beacon);
    }

    private final Context context;
    private OKBLEBeaconScanCallback beaconScanCallback;
    private boolean scanning;

    public OKBLEBeaconManager(Context context) {
        this.context = context;
    }

    public void setBeaconScanCallback(OKBLEBeaconScanCallback callback) {
        this.beaconScanCallback = callback;
    }

    public void startScanBeacon() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }
}
