// Stand-in for the xiaojinzi Component router (not served by the registry): the outcome of a
// navigation that waits for the target's result.
package com.xiaojinzi.component.impl;

public interface BiCallback<T> {

    void onSuccess(RouterResult result, T t);

    void onCancel(RouterRequest request);

    void onError(RouterErrorResult errorResult);
}
