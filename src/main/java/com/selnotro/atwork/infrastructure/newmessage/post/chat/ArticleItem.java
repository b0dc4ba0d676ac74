package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shared item: a link or article (url, title, summary, cover), a business card (the shared
 * user), a location, or an organisation invite, depending on the share type that carries it.
 */
public class ArticleItem implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("cover_url")
    public String mCoverUrl;

    /** Media id of the cover, preferred over the cover URL where both are given. */
    @Expose
    @SerializedName("cover_media_id")
    public String coverMediaId;

    /** How a share may be forwarded on (passed on to the colleague circle's share page). */
    @Expose
    @SerializedName("forward_mode")
    public String mForwardMode;

    /**
     * In-app route of the shared page, used for deep links.
     */
    @Expose
    @SerializedName("route_url")
    public String routeUrl;

    @Expose
    @SerializedName("author")
    public String mAuthor;

    @Expose
    @SerializedName("create_time")
    public long mCreateTime;

    // business card
    @Expose
    @SerializedName("user_id")
    public String mShareUserId;

    @Expose
    @SerializedName("domain_id")
    public String mShareDomainId;

    @Expose
    @SerializedName("share_name")
    public String mShareName;

    @Expose
    @SerializedName("name")
    public String mShareUserName;

    @Expose
    @SerializedName("avatar")
    public String mShareUserAvatar;

    @Expose
    @SerializedName("signature")
    public String mShareUserSignature;

    @Expose
    @SerializedName("gender")
    public String mShareUserGender;

    @Expose
    @SerializedName("job_org")
    public String mShareUserJobOrgCode;

    @Expose
    @SerializedName("job_title")
    public String mShareUserJobTitle;

    // location
    @Expose
    @SerializedName("longitude")
    public double mLongitude;

    @Expose
    @SerializedName("latitude")
    public double mLatitude;

    @Expose
    @SerializedName("address")
    public String mAddress;

    @Expose
    @SerializedName("aoi")
    public String mAoi;

    // organisation invite
    @Expose
    @SerializedName("org_code")
    public String mOrgCode;

    @Expose
    @SerializedName("org_name")
    public String mOrgName;

    @Expose
    @SerializedName("org_avatar")
    public String mOrgAvatar;

    @Expose
    @SerializedName("org_inviter")
    public String mOrgInviterName;

    /** The name shown for a shared business card: the user's name, else the share name. */
    public String getBusinessCardName() {
        return (null == mShareUserName || mShareUserName.isEmpty()) ? mShareName : mShareUserName;
    }
}
