package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request to send a secure code to a phone (or mail box).
 */
public class PhoneSecureCodeRequestJson {

    @SerializedName("domain_id")
    public String mDomainId;

    /** "phone" or "email". */
    @SerializedName("type")
    public String mType;

    @SerializedName("recipient")
    public String mRecipient;

    @SerializedName("addresser")
    public String mAddresser;

    @SerializedName("subsystem")
    public String mSubsystem;

    /** Digits of the code. */
    @SerializedName("bit")
    public int mBit;

    /** Seconds before another code may be sent. */
    @SerializedName("frozen_seconds")
    public long mFrozenSeconds;

    /** Seconds the code stays valid. */
    @SerializedName("survival_seconds")
    public long mSurvivalSeconds;

    /** The code is for signing in (the account must exist). */
    @SerializedName("check_in")
    public boolean checkIn;
}
