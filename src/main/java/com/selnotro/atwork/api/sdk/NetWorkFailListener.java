package com.selnotro.atwork.api.sdk;

/**
 * Receives the failure of a network call: the status (server status, or HTTP code, or a negative
 * transport code) and its message.
 */
public interface NetWorkFailListener {

    void networkFail(int errorCode, String errorMsg);
}
