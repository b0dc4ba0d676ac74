/*
 * Extends the basic login listener with two callbacks: one taking a device-needs-authorization
 * result and one taking an HttpResult.
 */
package com.selnotro.atwork.modules.login.listener;

import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult;

public interface LoginNetListener extends BasicLoginNetListener {

    void loginDeviceNeedAuth(LoginDeviceNeedAuthResult loginDeviceNeedAuthResult);

    void onLoginGetHttpResult(HttpResult httpResult);
}
