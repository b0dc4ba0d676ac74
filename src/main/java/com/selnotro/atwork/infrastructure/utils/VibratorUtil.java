/*
 * Static helpers around the system vibrator service: a single buzz of a given length, a pattern
 * played once or looped, a pattern tagged as an alarm, and a cancel. Each call looks the service
 * up again from the given context, so no state is kept between calls. StopVibrate also ends a
 * looping pattern started by either pattern method.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Vibrator;

public class VibratorUtil {


    /**
     *
     * @param animationTime Milliseconds 1000 = 1S
     */
    public static void Vibrate(final Context context, long animationTime){
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(animationTime);
    }

    public static void Vibrate(final Context context, long[] pattern, boolean isRepeat){
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Passing 1 makes playback loop back to the pattern's second element after the first pass,
        // and -1 plays it once; for {0, 500, 200} looping repeats 500 on, 200 off.
        vib.vibrate(pattern, isRepeat ? 1 : -1);

        LogUtil.d("[vibrator] Vibrate");
    }

    public static void VibrateBackground(final Context context, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Alarm usage lets the pattern keep playing where ordinary vibration may be suppressed.
        vib.vibrate( pattern, isRepeat ? 1 : -1, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()   );
    }

    public static void StopVibrate(final Context context){
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
        LogUtil.d("[vibrator] StopVibrate");
    }
}
