// Stand-in for the xiaojinzi Component router (not served by the registry): base of a module's
// generated application class; the module manager creates modules in order of priority.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

public abstract class ModuleApplicationImpl {

    public void initList() {
    }

    public abstract String getHost();

    public int getPriority() {
        return 0;
    }

    public void onCreate(Application application) {
        initList();
    }

    public void onDestroy() {
    }
}
