package com.selnotro.atwork.api.sdk.net;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;

/**
 * Shared checks of the async net services.
 */
public class BaseSyncNetService {

    /** Status reported when a body cannot be parsed. */
    public static final int JSON_PARSE_ERROR = -2;

    /** The request did not reach a 200 response. */
    protected boolean isHttpError(HttpResult result) {
        return !result.isNetSuccess();
    }

    protected void onPaseJsonError(NetWorkFailListener listener) {
        if (null != listener) {
            listener.networkFail(JSON_PARSE_ERROR, "json parse error");
        }
    }
}
