package com.selnotro.atwork.modules.voip.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * The full-screen call screen of the agora engine (not part of this build: the screen closes at
 * once). Other screens close an open one with finishRemote().
 */
public class CallActivity extends AppCompatActivity {

    /** A call screen is being opened (set by whoever opens one). */
    public static boolean sIsOpening = false;

    private static WeakReference<Activity> sShowing = new WeakReference<>(null);

    /** Closes the call screen that is open, if any. */
    public static void finishRemote() {
        Activity activity = sShowing.get();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
        sShowing = new WeakReference<>(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sIsOpening = false;
        sShowing = new WeakReference<>(this);
        finish();
    }
}
