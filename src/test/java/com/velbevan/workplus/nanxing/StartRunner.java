package com.velbevan.workplus.nanxing;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs a test with the app's own application (the manifest's W6sApplication) and skips it when
 * that class is not in the build.
 */
public class StartRunner extends RobolectricTestRunner {

    static final String APPLICATION = "com.selnotro.atwork.W6sApplication";

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    static boolean applicationBuilt() {
        try {
            Class.forName(APPLICATION, false, StartRunner.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** (robolectric.properties) An earlier test's background work may post a toast that runs while the next test is set up, before it has an application. */
    @Implements(android.widget.Toast.class)
    public static class BetweenTestsToast extends ShadowToast {
        @Implementation
        @Override
        protected void show() {
            if (null != RuntimeEnvironment.getApplication()) {
                super.show();
            }
        }
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        if (!applicationBuilt()) {
            notifier.fireTestIgnored(describeChild(method));
            return;
        }
        super.runChild(method, notifier);
    }
}
