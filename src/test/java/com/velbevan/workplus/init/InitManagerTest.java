/*
 * Tests InitManager's shared registry with tasks that append "name:priority" to ran when they run.
 * Every task goes through register(), which also records it in registered. The @After method then
 * removes those tasks from INSTANCE, which outlives each test instance. The preInit test checks
 * filtering by the attach flag, order by priority, dropping a second task with a taken name, and
 * running each task once. The start test checks that a task blocking application init has run by
 * the time start returns.
 */
package com.velbevan.workplus.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start's init rules: attachBaseContext runs only the tasks that block it, by priority; onCreate
 * runs the ones that block it before returning; a task runs once; a second task under a taken name
 * is ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitManagerTest {

    /**
     * action adds to this list under a lock on the list itself, so tasks run by the manager append
     * one at a time.
     */
    private final List<String> ran = new ArrayList<>();
    private final List<Task> registered = new ArrayList<>();

    @After
    public void unregister() {
        for (Task task : registered) {
            // INSTANCE is a singleton, so without this the tasks of one test would still be
            // registered when the next test runs.
            InitManager.INSTANCE.unregisterInitTask(task);
        }
    }

    @Test
    public void preInitRunsOnlyAttachBlockingTasksByPriorityOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // "later" does not block attach, so preInit skips it. The second "high", priority 100,
        // reuses a taken name and is ignored. That leaves high:9 before low:1, the higher priority
        // first.
        register(new Task("low", 1, true, true));
        register(new Task("high", 9, true, true));
        register(new Task("later", 5, false, true));
        register(new Task("high", 100, true, true));

        InitManager.INSTANCE.preInit(context);
        assertEquals(Arrays.asList("high:9", "low:1"), ran);

        // A second preInit adds nothing, because each task runs only once.
        InitManager.INSTANCE.preInit(context);
        assertEquals(Arrays.asList("high:9", "low:1"), ran);
    }

    @Test
    public void startRunsApplicationBlockingTasksBeforeReturning() {
        Context context = RuntimeEnvironment.getApplication();
        // This task blocks only application init, so start, not preInit, is what must run it.
        register(new Task("blocking", 3, false, true));

        InitManager.INSTANCE.start(context);

        assertTrue(ran.contains("blocking:3"));
    }

    private void register(Task task) {
        registered.add(task);
        InitManager.INSTANCE.registerInitTask(task);
    }

    /**
     * An inner, non-static class so that action can reach the test's ran list. blockInit answers
     * both the splash-init and application-init questions.
     */
    private class Task implements IInitTask {
        private final String name;
        private final int priority;
        private final boolean blockAttach;
        private final boolean blockInit;

        Task(String name, int priority, boolean blockAttach, boolean blockInit) {
            this.name = name;
            this.priority = priority;
            this.blockAttach = blockAttach;
            this.blockInit = blockInit;
        }

        @Override public boolean getNeedCheckPrivacyPolicy() { return false; }
        @Override public String getName() { return name; }
        @Override public int getPriority() { return priority; }
        @Override public boolean getBlockSplashInit() { return blockInit; }
        @Override public boolean getBlockApplicationAttachBaseContext() { return blockAttach; }
        @Override public boolean getBlockApplicationInit() { return blockInit; }
        /**
         * Java implementers don't inherit a Kotlin interface's default bodies, so these two
         * methods forward to the generated DefaultImpls.
         */
        @Override public boolean isLegal(Context context) { return IInitTask.DefaultImpls.isLegal(this, context); }
        @Override public void actionChild(Context context, String childTaskName, Function0<Unit> block) { IInitTask.DefaultImpls.actionChild(this, context, childTaskName, block); }

        @Override
        public void action(Context context) {
            synchronized (ran) {
                ran.add(name + ":" + priority);
            }
        }
    }
}
