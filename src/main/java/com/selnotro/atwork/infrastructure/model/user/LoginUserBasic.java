package com.selnotro.atwork.infrastructure.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What is kept about the logged-in user on the device: id and domain plus the profile fields the
 * app shows for "me", the username as typed at login and the login password.
 */
public class LoginUserBasic extends UserHandleBasic {

    @Expose
    @SerializedName("username")
    public String mUsername;

    @Expose
    @SerializedName("name")
    public String mName;

    @Expose
    @SerializedName("avatar")
    public String mAvatar;

    @Expose
    @SerializedName("signature")
    public String mSignature;

    @Expose
    @SerializedName("work_status")
    public String mWorkStatus;

    @Expose
    @SerializedName("badge_id")
    public String emblemId;

    @Expose
    @SerializedName("badge")
    public String emblemSmallIcon;

    @Expose
    @SerializedName("badge_avatar")
    public String emblemPortrait;

    /**
     * The account name exactly as it was typed on the login screen.
     */
    @Expose
    @SerializedName("login_username_input")
    public String mLoginUsernameInput;

    @Expose
    @SerializedName("password")
    public String password;

    /**
     * The name if set, otherwise the username.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(mName)) {
            return mName;
        }
        return null == mUsername ? "" : mUsername;
    }

    public UserHandleInfo toUserHandleInfo() {
        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = userId;
        userHandleInfo.domainId = domainId;
        userHandleInfo.mShowName = getShowName();
        userHandleInfo.mUsername = mUsername;
        userHandleInfo.mAvatar = mAvatar;
        return userHandleInfo;
    }
}
