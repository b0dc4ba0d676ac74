// Stand-in for LeakCanary 1.6.3 (its served AAR needs the old support-core-utils, which is not in
// this AndroidX build): the developer switch can install it, but no heap is dumped or analysed
// here, so install() hands back the disabled watcher.
package com.squareup.leakcanary;

import android.app.Application;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static RefWatcher install(Application application) {
        return RefWatcher.DISABLED;
    }
}
