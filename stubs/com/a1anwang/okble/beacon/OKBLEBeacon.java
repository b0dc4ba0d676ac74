// Stand-in for OKBLE (com.a1anwang:okble, not served by the registry): one iBeacon seen in a scan.
package com.a1anwang.okble.beacon;

import android.bluetooth.BluetoothDevice;

public class OKBLEBeacon {

    private final BluetoothDevice device;
    private final String uuid;
    /** major and minor as the beacon's callers read them: decimal text. */
    private final String major;
    private final String minor;
    private final int rssi;

    public OKBLEBeacon(BluetoothDevice device, String uuid, String major, String minor, int rssi) {
        this.device = device;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    /** uuid, major and minor together name one beacon. */
    public String getIdentifier() {
        return uuid + "_" + major + "_" + minor;
    }
}
