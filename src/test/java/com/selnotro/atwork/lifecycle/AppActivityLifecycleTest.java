package com.selnotro.atwork.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks;
import com.selnotro.atwork.modules.main.MainLifecycleDispatcher;
import com.selnotro.atwork.support.ActivityStackMgr;
import com.velbevan.workplus.nanxing.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The app-wide activity callbacks that the start registers: foreground tracking, and the screen
 * stack that exit-all (W6sApplication.exitAll) empties, and the main screen's entry that
 * W6sAppAtLeastActivityLifecycleDispatcher hands round once MainLifecycleDispatcher reports its ON_CREATE.
 */
@RunWith(StartRunner.class)
public class AppActivityLifecycleTest {

    @Test
    public void screensAreTrackedAndExitAllClosesThem() {
        ActivityStackMgr stack = ActivityStackMgr.Companion.getInstance();
        stack.getActivityStack().clear();

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(W6sAppActivityLifecycleDispatcher.INSTANCE.isAppForeground());
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(2, stack.getActivityStack().stream().map(entry -> entry.getActivity()).distinct().count());

        first.stop();
        assertFalse(W6sAppActivityLifecycleDispatcher.INSTANCE.isAppForeground());

        stack.removeAllActivity();
        assertTrue(first.get().isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(stack.getActivityStack().isEmpty());
    }

    /**
     * A start task on the pool thread (AndroidLaunchIconUpdateW6sService.init) may register while a screen's entry is handed
     * round on the main thread: the callbacks after it still get the entry, and the screen's start does not fail.
     */
    @Test
    public void aCallbackRegisteredOnAnotherThreadWhileAnEntryIsHandedRoundLeavesItWhole() throws Exception {
        W6sAppActivityLifecycleCallbacksOwner owner = W6sAppActivityLifecycleCallbacksOwner.INSTANCE;
        W6sAppActivityLifecycleCallbacks late = new W6sAppActivityLifecycleCallbacks() {};
        W6sAppActivityLifecycleCallbacks registering = new W6sAppActivityLifecycleCallbacks() {
            @Override
            public void onEnterAppAtLeastMain(Activity activity) {
                CompletableFuture.runAsync(() -> owner.registerActivityLifecycleCallbacks(late, false)).join();
            }
        };
        List<Activity> entered = new ArrayList<>();
        W6sAppActivityLifecycleCallbacks after = new W6sAppActivityLifecycleCallbacks() {
            @Override
            public void onEnterAppAtLeastMain(Activity activity) {
                entered.add(activity);
            }
        };
        owner.registerActivityLifecycleCallbacks(registering, false);
        owner.registerActivityLifecycleCallbacks(after, false);
        try {
            ComponentActivity main = Robolectric.buildActivity(ComponentActivity.class).create().get();
            MainLifecycleDispatcher.INSTANCE.onStateChanged(main, Lifecycle.Event.ON_CREATE);
            assertEquals(List.of(main), entered);
        } finally {
            List.of(registering, after, late).forEach(owner::unregisterActivityLifecycleCallbacks);
        }
    }
}
