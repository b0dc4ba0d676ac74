/*
 * When the module is created, registers three meeting services under separate interfaces: a
 * controller, a plugin and a task manager. All three are keyed by interface only and removed
 * together on destroy. The register and unregister lists must stay in step. Each implementation is
 * built only when its getRaw is called, so registration creates nothing.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.meet.manager.WpMeetTaskManager;
import com.velbevan.meet.plugin.MeetPresenter;
import com.velbevan.meet.plugin.WpMeetControllerPlugin;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Workplus_meetServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The controller is registered first, but the order does not matter because nothing is
        // constructed until a getRaw call.
        ServiceManager.register(com.selnotro.meet.api.IWpMeetController.class, new SingletonCallable<WpMeetControllerPlugin>() {
                    @Override
                    protected WpMeetControllerPlugin getRaw() {
                        return new WpMeetControllerPlugin();
                    }
                });
        // IMeetPlugin is implemented by a presenter class; consumers see only the interface.
        ServiceManager.register(com.selnotro.meet.api.IMeetPlugin.class, new SingletonCallable<MeetPresenter>() {
                    @Override
                    protected MeetPresenter getRaw() {
                        return new MeetPresenter();
                    }
                });
        // These three keys are separate from the IMeetApi key that AppServiceGenerated registers.
        ServiceManager.register(com.selnotro.meet.api.IWpMeetTaskManager.class, new SingletonCallable<WpMeetTaskManager>() {
                    @Override
                    protected WpMeetTaskManager getRaw() {
                        return new WpMeetTaskManager();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three interfaces in the order they were registered.
        ServiceManager.unregister(com.selnotro.meet.api.IWpMeetController.class);
        ServiceManager.unregister(com.selnotro.meet.api.IMeetPlugin.class);
        ServiceManager.unregister(com.selnotro.meet.api.IWpMeetTaskManager.class);
    }

    @Override
    public String getHost() {
        // Unlike the other hosts here, this one uses an underscore rather than hyphens, so
        // anything that matches it must use that exact spelling.
        return "workplus_meet";
    }

}
