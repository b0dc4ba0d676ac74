// Stand-in for FingerprintIdentify (com.wei.android.lib:fingerprintidentify, not served by the
// registry): asks the platform FingerprintManager whether there is a sensor and whether a
// fingerprint is enrolled (neither, when the service is absent), and identifies a finger through
// FingerprintManager.authenticate.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Asks only the platform FingerprintManager, where the library also tries vendor fingerprint SDKs;
 * init must run first, since both flags start false, and startIdentify cancels any earlier session
 * before sharing one CancellationSignal with cancelIdentify.
 */
public class FingerprintIdentify {

    private final Context context;
    private boolean hardwareEnable;
    private boolean registeredFingerprint;
    private CancellationSignal cancellationSignal;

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

    /**
     * Listens for a finger until one matches, maxAvailableTimes fingers did not match, or
     * cancelIdentify is called.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void startIdentify(int maxAvailableTimes, final BaseFingerprint.IdentifyListener listener) {
        if (!isFingerprintEnable()) {
            listener.onFailed(false);
            return;
        }
        cancelIdentify();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        final int[] left = {maxAvailableTimes};
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellationSignal = null;
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                left[0]--;
                if (0 < left[0]) {
                    listener.onNotMatch(left[0]);
                } else {
                    cancelIdentify();
                    listener.onFailed(false);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal.isCanceled()) {
                    return;
                }
                cancellationSignal = null;
                if (FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errorCode) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT == errorCode);
                }
            }
        }, null);
    }

    public void cancelIdentify() {
        if (null != cancellationSignal) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
