/*
 * When the module is created, registers two implementations: one for the QR code utility interface
 * and one for the QR code API interface. Both are keyed by interface alone and removed on destroy.
 * Each implementation is constructed only inside its getRaw, so registering creates neither
 * object.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.qrcode.hms.scan.api.HmsApiImpl;
import com.velbevan.qrcode.hms.scan.api.HmsCodeUtilImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Qrcode_hms_scanServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // QrCodeUtilApi and QrCodeApi are independent keys, so a caller can obtain one without the
        // other.
        ServiceManager.register(com.velbevan.qrcode.util.QrCodeUtilApi.class, new SingletonCallable<HmsCodeUtilImpl>() {
                    @Override
                    protected HmsCodeUtilImpl getRaw() {
                        return new HmsCodeUtilImpl();
                    }
                });
        // This QrCodeApi key differs from the IQrcodeApi key that AppServiceGenerated registers.
        ServiceManager.register(com.velbevan.qrcode.api.QrCodeApi.class, new SingletonCallable<HmsApiImpl>() {
                    @Override
                    protected HmsApiImpl getRaw() {
                        return new HmsApiImpl();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: the same two interfaces in the same order, and each needs its line
        // here to be removed.
        ServiceManager.unregister(com.velbevan.qrcode.util.QrCodeUtilApi.class);
        ServiceManager.unregister(com.velbevan.qrcode.api.QrCodeApi.class);
    }

    @Override
    public String getHost() {
        return "qrcode-hms-scan";
    }

}
