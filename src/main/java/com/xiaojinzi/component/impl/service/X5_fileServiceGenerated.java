/*
 * When the module is created, registers the office-file implementation under IX5FileApi, keyed by
 * interface only, and removes that key on destroy. The instance is created only when getRaw is
 * invoked.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.workplus.file.office.x5.api.X5FileApi;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class X5_fileServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // This key is distinct from ITbsFileApi, which Tencent_tbs_fileServiceGenerated registers.
        ServiceManager.register(com.velbevan.workplus.file.office.x5.api.IX5FileApi.class, new SingletonCallable<X5FileApi>() {
                    @Override
                    protected X5FileApi getRaw() {
                        return new X5FileApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreate.
        ServiceManager.unregister(com.velbevan.workplus.file.office.x5.api.IX5FileApi.class);
    }

    @Override
    public String getHost() {
        return "x5-file";
    }

}
