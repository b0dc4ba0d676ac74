/*
 * Success callback that receives the raw HttpResult of a network call; it extends
 * NetWorkFailListener.
 */
package com.selnotro.atwork.api.sdk;

import com.selnotro.atwork.api.sdk.net.HttpResult;

public interface BaseCallBackResultListener extends NetWorkFailListener {

    void onSuccess(HttpResult httpResult);
}
