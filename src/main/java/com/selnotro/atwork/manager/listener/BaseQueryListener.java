/*
 * A single-method callback that hands back a query result of type T.
 */
package com.selnotro.atwork.manager.listener;

/**
 * 查询结果回调
 */
public interface BaseQueryListener<T> {
    void onSuccess(T result);
}
