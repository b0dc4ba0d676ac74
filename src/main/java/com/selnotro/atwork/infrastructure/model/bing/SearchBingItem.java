/*
 * Presents a bing search hit as a ShowListItem. The hit is backed either by the original
 * BingPostMessage or by a reply ChatPostMessage. Each accessor checks mBingPostMessage first and
 * falls back to the reply, cast to PostTypeMessage when it needs routing fields such as to, from
 * or deliveryTime. The setters return this so they can be chained. Parcelling stores both messages
 * with Java serialization, so either one may be null.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;

public class SearchBingItem implements ShowListItem {

    public static final Creator<SearchBingItem> CREATOR = new Creator<SearchBingItem>() {
        @Override
        public SearchBingItem createFromParcel(Parcel in) {
            return new SearchBingItem(in);
        }

        @Override
        public SearchBingItem[] newArray(int size) {
            return new SearchBingItem[size];
        }
    };

    public BingPostMessage mBingPostMessage;

    public ChatPostMessage mBingReplyPostMessage;

    public SearchBingItem setBingPostMessage(BingPostMessage bingPostMessage) {
        mBingPostMessage = bingPostMessage;
        return this;
    }

    public SearchBingItem setBingReplyPostMessage(ChatPostMessage bingReplyPostMessage) {
        mBingReplyPostMessage = bingReplyPostMessage;
        return this;
    }

    public String getBingId() {

        if(null != mBingPostMessage) {
            return mBingPostMessage.mBingId;
        } else {
            // With no bing message, the reply's recipient id stands in as the bing id. This cast
            // requires the reply to be a PostTypeMessage, or a ClassCastException is thrown.
            return ((PostTypeMessage) mBingReplyPostMessage).to;
        }
    }

    public String getDiscussionId() {
        if (null != mBingPostMessage) {
            return mBingPostMessage.getDiscussionId();
        } else if (ParticipantType.Discussion == ((PostTypeMessage) mBingReplyPostMessage).mToType) {
            return ((PostTypeMessage) mBingReplyPostMessage).to;
        }

        // An empty string, not null, is returned when the reply was sent to something other than a
        // discussion.
        return "";
    }

    public long getTime() {
        if(null != mBingPostMessage) {
            return mBingPostMessage.deliveryTime;
        } else {
            return ((PostTypeMessage) mBingReplyPostMessage).deliveryTime;
        }
    }



    @Override
    public String getTitle() {
        // When there is no bing message, the empty branch falls through to the reply's searchable
        // text. A bing message that is neither text nor voice also falls through to the reply.
        if(null == mBingPostMessage) {

        } else if(mBingPostMessage instanceof BingTextMessage) {
            return ((BingTextMessage) mBingPostMessage).mContent;
        } else if(mBingPostMessage instanceof BingVoiceMessage) {
            // Voice bings have no text, so a fixed label is shown in their place.
            return "[语音]";
        }

        return mBingReplyPostMessage.getSearchAbleString();
    }

    @Override
    public String getTitleI18n(Context activityContext) {
        return null;
    }

    @Override
    public String getTitlePinyin() {
        // No pinyin form is built; the title itself is returned.
        return getTitle();
    }

    @Override
    public String getId() {
        // The id is the sender of whichever message backs the item, not the bing id.
        if(null != mBingPostMessage) {
            return mBingPostMessage.from;
        } else {
            return ((PostTypeMessage) mBingReplyPostMessage).from;
        }
    }

    @Override
    public String getBizId() {
        return getId();
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getParticipantTitle() {
        return "";
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void select(boolean select) {

    }

    @Override
    public String getDomainId() {

        if(null != mBingPostMessage) {
            return mBingPostMessage.mFromDomain;
        } else {
            return mBingReplyPostMessage.mFromDomain;
        }
    }


    public SearchBingItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields go through writeSerializable, so null is allowed for either. They are read
        // back in the same order.
        dest.writeSerializable(this.mBingPostMessage);
        dest.writeSerializable(this.mBingReplyPostMessage);
    }

    protected SearchBingItem(Parcel in) {
        this.mBingPostMessage = (BingPostMessage) in.readSerializable();
        this.mBingReplyPostMessage = (ChatPostMessage) in.readSerializable();
    }
}
