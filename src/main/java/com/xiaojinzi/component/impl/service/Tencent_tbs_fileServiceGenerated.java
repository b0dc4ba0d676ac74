/*
 * When the module is created, registers the office-file implementation under ITbsFileApi, keyed by
 * interface only, and removes that key on destroy. The TbsFileApi instance is built only when
 * getRaw runs, not at registration.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.workplus.file.office.tbs.api.TbsFileApi;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Tencent_tbs_fileServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // X5_fileServiceGenerated registers a different interface, IX5FileApi, so the two file
        // modules do not share a key.
        ServiceManager.register(com.velbevan.workplus.file.office.tbs.api.ITbsFileApi.class, new SingletonCallable<TbsFileApi>() {
                    @Override
                    protected TbsFileApi getRaw() {
                        return new TbsFileApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreate.
        ServiceManager.unregister(com.velbevan.workplus.file.office.tbs.api.ITbsFileApi.class);
    }

    @Override
    public String getHost() {
        return "tencent-tbs-file";
    }

}
