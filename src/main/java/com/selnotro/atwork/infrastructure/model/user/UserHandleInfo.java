package com.selnotro.atwork.infrastructure.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user reference with what is needed to show them: id and domain plus name, username, avatar
 * and phone.
 */
public class UserHandleInfo extends UserHandleBasic {

    @Expose
    @SerializedName("name")
    public String mShowName;

    @Expose
    @SerializedName("username")
    public String mUsername;

    @Expose
    @SerializedName("avatar")
    public String mAvatar;

    @Expose
    @SerializedName("phone")
    public String phone;

    public UserHandleInfo() {
    }

    public String getName() {
        return null == mShowName ? "" : mShowName;
    }

    /** The name a call screen shows: the user's name, else the username. */
    public String getDisplayName() {
        return null == mShowName || mShowName.isEmpty() ? mUsername : mShowName;
    }
}
