/*
 * Binds sixteen service interfaces to their implementations for the module whose host is "app".
 * Each onCreate registration is keyed by interface alone and wraps a SingletonCallable whose
 * getRaw constructs the implementation; registering therefore builds none of the objects.
 * onDestroy removes exactly the same sixteen keys, in the same order. The two methods form a pair:
 * an interface added to or dropped from one list needs the same change in the other.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.selnotro.atwork.lifecycle.api.W6sAppLifecycleApi;
import com.selnotro.atwork.manager.TextRecognizeManager;
import com.selnotro.atwork.modules.appstore.api.AppstoreApi;
import com.selnotro.atwork.modules.contact.api.ContactApi;
import com.selnotro.atwork.modules.contact.api.UserSelectScopeApi;
import com.selnotro.atwork.modules.discussion.api.DiscussionApi;
import com.selnotro.atwork.modules.email.api.W6sAppEmailApi;
import com.selnotro.atwork.modules.file.api.FileMediaApi;
import com.selnotro.atwork.modules.login.api.LoginFlowApi;
import com.selnotro.atwork.modules.main.api.LifecycleApi;
import com.selnotro.atwork.modules.meeting.api.MeetApiHelper;
import com.selnotro.atwork.modules.meeting.api.ZoomApiHelper;
import com.selnotro.atwork.modules.qrcode.api.QrcodeApi;
import com.selnotro.atwork.modules.route.api.RouteActionApi;
import com.selnotro.atwork.modules.setting.api.PwdModifyApi;
import com.selnotro.atwork.utils.WorkplusApiHelper;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class AppServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        // Runs the parent's onCreate before any of this module's registrations.
        super.onCreate(application);
        // Registered without a name, unlike the APM modules, so lookups and the matching
        // unregister use only the interface.
        ServiceManager.register(com.velbevan.workplus.api.IW6sAppLifecycleApi.class, new SingletonCallable<W6sAppLifecycleApi>() {
                    @Override
                    protected W6sAppLifecycleApi getRaw() {
                        return new W6sAppLifecycleApi();
                    }
                });
        // Each getRaw below simply calls the constructor, so any setup an implementation needs
        // happens in that class, not here.
        ServiceManager.register(com.velbevan.workplus.api.w6s.IW6sApi.class, new SingletonCallable<WorkplusApiHelper>() {
                    @Override
                    protected WorkplusApiHelper getRaw() {
                        return new WorkplusApiHelper();
                    }
                });
        // ITextRecognizeOutSideApi shares its package with ICharacterRecognizeApi, but they are
        // separate keys; Character_recognitionServiceGenerated registers the other one.
        ServiceManager.register(com.velbevan.workplus.textrecognize.api.ITextRecognizeOutSideApi.class, new SingletonCallable<TextRecognizeManager>() {
                    @Override
                    protected TextRecognizeManager getRaw() {
                        return new TextRecognizeManager();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.contact.IContactApi.class, new SingletonCallable<ContactApi>() {
                    @Override
                    protected ContactApi getRaw() {
                        return new ContactApi();
                    }
                });
        // The interface sits in the organization package while its implementation comes from the
        // contact module; the key is the interface, whatever package the implementation uses.
        ServiceManager.register(com.velbevan.workplus.api.organization.IUserSelectScopeApi.class, new SingletonCallable<UserSelectScopeApi>() {
                    @Override
                    protected UserSelectScopeApi getRaw() {
                        return new UserSelectScopeApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.route.IRouteApi.class, new SingletonCallable<RouteActionApi>() {
                    @Override
                    protected RouteActionApi getRaw() {
                        return new RouteActionApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.IFileMediaApi.class, new SingletonCallable<FileMediaApi>() {
                    @Override
                    protected FileMediaApi getRaw() {
                        return new FileMediaApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.IAppstoreApi.class, new SingletonCallable<AppstoreApi>() {
                    @Override
                    protected AppstoreApi getRaw() {
                        return new AppstoreApi();
                    }
                });
        // IQrcodeApi is a different key from com.velbevan.qrcode.api.QrCodeApi, which
        // Qrcode_hms_scanServiceGenerated registers, so the two entries exist side by side.
        ServiceManager.register(com.velbevan.workplus.api.qrcode.IQrcodeApi.class, new SingletonCallable<QrcodeApi>() {
                    @Override
                    protected QrcodeApi getRaw() {
                        return new QrcodeApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.zoom.IZoomApi.class, new SingletonCallable<ZoomApiHelper>() {
                    @Override
                    protected ZoomApiHelper getRaw() {
                        return new ZoomApiHelper();
                    }
                });
        // IMeetApi is separate from the com.selnotro.meet.api interfaces that
        // Workplus_meetServiceGenerated registers.
        ServiceManager.register(com.velbevan.workplus.api.meet.IMeetApi.class, new SingletonCallable<MeetApiHelper>() {
                    @Override
                    protected MeetApiHelper getRaw() {
                        return new MeetApiHelper();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.login.IPwdModifyApi.class, new SingletonCallable<PwdModifyApi>() {
                    @Override
                    protected PwdModifyApi getRaw() {
                        return new PwdModifyApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.discussion.IDiscussionApi.class, new SingletonCallable<DiscussionApi>() {
                    @Override
                    protected DiscussionApi getRaw() {
                        return new DiscussionApi();
                    }
                });
        // ILifecycleApi and IW6sAppLifecycleApi are distinct keys with distinct implementations,
        // and both are registered by this module.
        ServiceManager.register(com.velbevan.workplus.api.ILifecycleApi.class, new SingletonCallable<LifecycleApi>() {
                    @Override
                    protected LifecycleApi getRaw() {
                        return new LifecycleApi();
                    }
                });
        ServiceManager.register(com.velbevan.workplus.api.login.ILoginFlowApi.class, new SingletonCallable<LoginFlowApi>() {
                    @Override
                    protected LoginFlowApi getRaw() {
                        return new LoginFlowApi();
                    }
                });
        // IW6sAppEmailApi is not the IW6sEmailApi that W6s_email_v1ServiceGenerated registers; the
        // two interfaces live in different packages.
        ServiceManager.register(com.velbevan.workplus.email.api.IW6sAppEmailApi.class, new SingletonCallable<W6sAppEmailApi>() {
                    @Override
                    protected W6sAppEmailApi getRaw() {
                        return new W6sAppEmailApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the parent's onDestroy before removing this module's entries.
        super.onDestroy();
        // The list follows the same sequence as onCreate. An interface registered above with no
        // line here would stay registered once this module is destroyed.
        ServiceManager.unregister(com.velbevan.workplus.api.IW6sAppLifecycleApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.w6s.IW6sApi.class);
        ServiceManager.unregister(com.velbevan.workplus.textrecognize.api.ITextRecognizeOutSideApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.contact.IContactApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.organization.IUserSelectScopeApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.route.IRouteApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.IFileMediaApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.IAppstoreApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.qrcode.IQrcodeApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.zoom.IZoomApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.meet.IMeetApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.login.IPwdModifyApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.discussion.IDiscussionApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.ILifecycleApi.class);
        ServiceManager.unregister(com.velbevan.workplus.api.login.ILoginFlowApi.class);
        ServiceManager.unregister(com.velbevan.workplus.email.api.IW6sAppEmailApi.class);
    }

    /**
     * Host for this module; each service class here returns its own distinct host.
     */
    @Override
    public String getHost() {
        return "app";
    }

}
