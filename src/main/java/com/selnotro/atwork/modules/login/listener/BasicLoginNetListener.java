package com.selnotro.atwork.modules.login.listener;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;

/**
 * Result of a login request: the signed-in user's id, and whether the token can be used as it is
 * (false: the user must set a password first). Failures arrive through networkFail.
 */
public interface BasicLoginNetListener extends NetWorkFailListener {

    void loginSuccess(String userId, boolean isTokenValid);
}
