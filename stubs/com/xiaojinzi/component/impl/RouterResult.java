// Stand-in for the xiaojinzi Component router (not served by the registry): a navigation that
// reached its target.
package com.xiaojinzi.component.impl;

public class RouterResult {

    private final RouterRequest originalRequest;

    public RouterResult(RouterRequest originalRequest) {
        this.originalRequest = originalRequest;
    }

    public RouterRequest getOriginalRequest() {
        return originalRequest;
    }
}
