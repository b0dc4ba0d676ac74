/*
 * When the module is created, registers the APM implementation under the IW6sAPMApi interface,
 * keyed by a name equal to this module's host. When the module is destroyed, it removes that same
 * entry. The implementation is built only inside getRaw, so the registration step itself creates
 * no instance.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.workplus.apm.bugly.api.BuglyApi;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Apm_buglyServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The name argument separates this entry from the one that
        // Apm_crash_xcrashServiceGenerated registers for the same interface, so both
        // implementations can be registered at once.
        ServiceManager.register(com.velbevan.workplus.apm.api.IW6sAPMApi.class, "apm-bugly",
                new SingletonCallable<BuglyApi>() {
                    @Override
                    protected BuglyApi getRaw() {
                        return new BuglyApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same interface and name as the register call, so only this module's entry is
        // removed.
        ServiceManager.unregister(com.velbevan.workplus.apm.api.IW6sAPMApi.class, "apm-bugly");
    }

    @Override
    public String getHost() {
        return "apm-bugly";
    }

}
