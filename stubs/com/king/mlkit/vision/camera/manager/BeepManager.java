// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): signals a successful scan by vibrating (when on); the library's beep sound is not part
// of this stand-in.
package com.king.mlkit.vision.camera.manager;

import android.content.Context;
import android.os.Vibrator;

public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Context context;
    private boolean vibrate;
    private boolean playBeep;

    public BeepManager(Context context) {
        this.context = context;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public synchronized void playBeepSoundAndVibrate() {
        if (vibrate && context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public synchronized void close() {
    }
}
