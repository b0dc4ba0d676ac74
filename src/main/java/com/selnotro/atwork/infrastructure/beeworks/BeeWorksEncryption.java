package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the login password is sent encrypted, and with which algorithm ("aes", "rsa", "sm2"...).
 */
public class BeeWorksEncryption {

    @SerializedName("login")
    public boolean login;

    @SerializedName("algorithm")
    public String algorithm;
}
