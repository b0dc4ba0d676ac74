/*
 * Success callback that hands over a typed result T; it extends NetWorkFailListener.
 */
package com.selnotro.atwork.api.sdk;

public interface BaseNetWorkListener<T> extends NetWorkFailListener {

    void onSuccess(T t);
}
