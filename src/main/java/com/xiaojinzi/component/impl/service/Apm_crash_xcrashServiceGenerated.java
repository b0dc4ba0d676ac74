/*
 * When the module is created, registers the crash-reporting implementation under the shared
 * IW6sAPMApi interface, keyed by a name equal to this module's host. The same entry is removed on
 * destroy. The implementation is constructed only when getRaw is invoked, not at registration.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.workplus.apm.crash.xcrash.api.XCrashApi;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Apm_crash_xcrashServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Named registration: Apm_buglyServiceGenerated registers another implementation for this
        // interface under a different name, and the name keeps the two entries apart.
        ServiceManager.register(com.velbevan.workplus.apm.api.IW6sAPMApi.class, "apm-crash-xcrash",
                new SingletonCallable<XCrashApi>() {
                    @Override
                    protected XCrashApi getRaw() {
                        return new XCrashApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The name must match the one used at registration, or this call would not target this
        // module's entry.
        ServiceManager.unregister(com.velbevan.workplus.apm.api.IW6sAPMApi.class, "apm-crash-xcrash");
    }

    @Override
    public String getHost() {
        return "apm-crash-xcrash";
    }

}
