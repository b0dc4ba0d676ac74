// Stand-in for LeakCanary 1.6.3 (its served AAR needs the old support-core-utils, which is not in
// this AndroidX build): the watcher install() hands back; this one watches nothing.
package com.squareup.leakcanary;

public final class RefWatcher {

    public static final RefWatcher DISABLED = new RefWatcher();

    private RefWatcher() {
    }
}
