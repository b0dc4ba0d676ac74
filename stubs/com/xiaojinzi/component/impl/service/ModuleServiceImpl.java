// Stand-in for the xiaojinzi Component router (not served by the registry): base of a module's
// generated service class, whose onCreate registers the module's services and onDestroy removes them.
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class ModuleServiceImpl {

    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }

    public abstract String getHost();
}
