package com.selnotro.atwork.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selnotro.atwork.support.ActivityStackMgr;
import com.velbevan.workplus.nanxing.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app-wide activity callbacks that the start registers: foreground tracking, and the screen
 * stack that exit-all (W6sApplication.exitAll) empties. Pending: the owner stands on
 * W6sAppAtLeastActivityLifecycleDispatcher, which waits for MainLifecycleDispatcher/MainActivity.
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
}
