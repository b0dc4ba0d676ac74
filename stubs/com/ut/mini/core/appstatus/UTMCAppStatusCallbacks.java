// Stand-in for the Alibaba UT analytics SDK's app status listener (not served by the registry):
// what UTMCAppStatusMonitor tells its listeners about activities and foreground/background switches.
package com.ut.mini.core.appstatus;

import android.app.Activity;
import android.os.Bundle;

public interface UTMCAppStatusCallbacks {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onSwitchForeground();

    void onSwitchBackground();
}
