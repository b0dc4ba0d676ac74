/*
 * A plain mutable holder with no checks. Either field may stay null, and callers tell a local hit
 * from a network attempt by which one is set.
 */
package com.selnotro.atwork.manager.model;

import com.selnotro.atwork.api.sdk.net.HttpResult;

/**
 * 一次"先查本地, 再查远端" 的结果: 本地查到时 localResult 有值, 走了网络时 httpResult 有值
 */
public class MultiResult<T> {

    private T localResult;

    private HttpResult httpResult;

    public T getLocalResult() {
        return localResult;
    }

    public void setLocalResult(T localResult) {
        this.localResult = localResult;
    }

    public HttpResult getHttpResult() {
        return httpResult;
    }

    public void setHttpResult(HttpResult httpResult) {
        this.httpResult = httpResult;
    }
}
