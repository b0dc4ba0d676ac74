/*
 * Carries the context in which a bing was created: the source kind, the owning domain and
 * organisation, the chat or user id, and the message it came from. It is Parcelable so it can
 * travel between Android components. The Parcel constructor and writeToParcel must read and write
 * the fields in the same order.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.SourceType;

public class BingSourceInfo implements Parcelable {

    public static final Creator<BingSourceInfo> CREATOR = new Creator<BingSourceInfo>() {
        @Override
        public BingSourceInfo createFromParcel(Parcel in) {
            return new BingSourceInfo(in);
        }

        @Override
        public BingSourceInfo[] newArray(int size) {
            return new BingSourceInfo[size];
        }
    };

    /**
     * 单聊, 聊天组,  消息....
     */
    public SourceType mSourceType;

    /**
     * 作用域owner id
     */
    public String mDomainId;

    /**
     * 从属id, 当sourceType为单聊时, 该id为单聊用户id, 当sourceType为聊天组时, 则为聊天组id
     */
    public String mId;

    /**
     * 组织code
     */
    public String mOrgCode;


    /** 投递id
     *
     */
    public String mBingId;

    /**
     * 消息id
     */
    public String mMessageId;

    /**
     * 消息内容
     */
    public String mContent;

    public boolean mDiscussionGlobalScope = false;


    protected BingSourceInfo(Parcel in) {
        int tmpMSourceType = in.readInt();
        // A stored -1 restores a null source type. Any other value is used as an index into
        // SourceType.values(), so the enum's declaration order must be the same where the parcel
        // is written and where it is read.
        mSourceType = tmpMSourceType == -1 ? null : SourceType.values()[tmpMSourceType];
        mDomainId = in.readString();
        mId = in.readString();
        mOrgCode = in.readString();

        mBingId = in.readString();
        mMessageId = in.readString();
        mContent = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written for the flag.
        mDiscussionGlobalScope = in.readByte() != 0;
    }

    /**
     * Only type, message and content are set here. mId, mDomainId, mOrgCode and mBingId stay null
     * until assigned directly.
     */
    public BingSourceInfo( SourceType sourceType, String messageId, String content) {
        mSourceType = sourceType;
        mMessageId = messageId;
        mContent = content;
    }

    public BingSourceInfo(SourceType sourceType, String id, String domainId, String orgCode, String messageId, String content) {
        mSourceType = sourceType;
        mId = id;
        mDomainId = domainId;
        mOrgCode = orgCode;
        mMessageId = messageId;
        mContent = content;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is written in place of the enum, with -1 standing for null, which the Parcel
        // constructor turns back into null.
        dest.writeInt(mSourceType == null ? -1 : mSourceType.ordinal());
        dest.writeString(mDomainId);
        dest.writeString(mId);
        dest.writeString(mOrgCode);
        dest.writeString(mBingId);

        dest.writeString(mMessageId);
        dest.writeString(mContent);
        dest.writeByte((byte) (mDiscussionGlobalScope ? 1 : 0));
    }
}
