// Stand-in for FingerprintIdentify (com.wei.android.lib:fingerprintidentify, not served by the
// registry): asks the platform FingerprintManager whether there is a sensor and whether a
// fingerprint is enrolled (neither, when the service is absent).
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public class FingerprintIdentify {

    private final Context context;
    private boolean hardwareEnable;
    private boolean registeredFingerprint;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void init() {
        try {
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            hardwareEnable = manager != null && manager.isHardwareDetected();
            registeredFingerprint = hardwareEnable && manager.hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            hardwareEnable = false;
            registeredFingerprint = false;
        }
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    public boolean isFingerprintEnable() {
        return hardwareEnable && registeredFingerprint;
    }
}
