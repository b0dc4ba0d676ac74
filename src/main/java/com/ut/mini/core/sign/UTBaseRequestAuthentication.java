/*
 * Holds an app key and app secret supplied at construction and returns them through getters.
 * Nothing in this class changes encodeEnabled, so isEncode returns false.
 */
package com.ut.mini.core.sign;

public class UTBaseRequestAuthentication implements IUTRequestAuthentication {
    private String appSecret;
    private String appKey;
    private boolean encodeEnabled = false;
    
    public UTBaseRequestAuthentication(String appKey, String appSecret){
    	this.appKey = appKey;
        this.appSecret = appSecret;       
    }

    @Override
    public String getAppkey() {
        return this.appKey;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public boolean isEncode() {
        return this.encodeEnabled;
    }
}
