/*
 * Holds two client-side VPN settings: a flag for whether the app handles closing the VPN itself,
 * and a click-open-too-frequently period. Both start at false and 0 and are set through setters
 * that return this, so calls can be chained.
 */
package com.selnotro.atwork.infrastructure.support;

public class VpnConfig {
    //客户端自行处理配置项
    private boolean mWorkplusAppHandleCloseVpn;
    private long mClickOpenTooFrequentlyPeriod;

    public VpnConfig(){
        mWorkplusAppHandleCloseVpn=false;
        mClickOpenTooFrequentlyPeriod=0;
    }

    public VpnConfig setWorkplusAppHandleCloseVpn(boolean workplusAppHandleCloseVpn){
        this.mWorkplusAppHandleCloseVpn=workplusAppHandleCloseVpn;
        return this;
    }
    public VpnConfig setClickOpenTooFrequentlyPeriod(long period){
        this.mClickOpenTooFrequentlyPeriod=period;
        return this;
    }

}
