package com.selnotro.atwork.infrastructure.interfaces;

/**
 * The answer of a VPN status query: whether the VPN is closed, or why the query failed.
 */
public interface OnVpnStatusListener {

    void onSuccess(Boolean vpnClose);

    void onError(String errorMsg);
}
