// Stand-in for FingerprintIdentify's BaseFingerprint (com.wei.android.lib:fingerprintidentify, not
// served by the registry): only the callback interface of an identification.
package com.wei.android.lib.fingerprintidentify.base;

public class BaseFingerprint {

    public interface IdentifyListener {
        void onSucceed();

        /** A finger that is not enrolled; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** The identification stopped (too many tries, sensor locked or an error). */
        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
