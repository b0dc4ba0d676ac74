/*
 * When the module is created, registers an email router and an email API under their own
 * interfaces, keyed by interface only, and removes both keys on destroy. Neither implementation is
 * constructed until its getRaw is called.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.w6s.email.W6sEmailApi;
import com.velbevan.w6s.email.route.W6sEmailRouter;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class W6s_email_v1ServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The router and the API are separate keys, so each can be looked up on its own.
        ServiceManager.register(com.velbevan.w6s.email.api.route.IW6sEmailRouter.class, new SingletonCallable<W6sEmailRouter>() {
                    @Override
                    protected W6sEmailRouter getRaw() {
                        return new W6sEmailRouter();
                    }
                });
        // IW6sEmailApi is a different key from IW6sAppEmailApi, which AppServiceGenerated
        // registers.
        ServiceManager.register(com.velbevan.w6s.email.api.IW6sEmailApi.class, new SingletonCallable<W6sEmailApi>() {
                    @Override
                    protected W6sEmailApi getRaw() {
                        return new W6sEmailApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same two interfaces, in the same order, as onCreate; a registration added there needs a
        // line here.
        ServiceManager.unregister(com.velbevan.w6s.email.api.route.IW6sEmailRouter.class);
        ServiceManager.unregister(com.velbevan.w6s.email.api.IW6sEmailApi.class);
    }

    @Override
    public String getHost() {
        return "w6s-email-v1";
    }

}
