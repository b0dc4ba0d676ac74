/*
 * Success callback, with no payload, for a network call; it extends NetWorkFailListener.
 */
package com.selnotro.atwork.api.sdk;

public interface BaseCallBackNetWorkListener extends NetWorkFailListener {

    void onSuccess();
}
