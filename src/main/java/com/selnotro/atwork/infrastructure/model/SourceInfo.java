/*
 * Wraps a chat session as a parcelable source, keeping the session itself, its identifier, and a
 * SourceType derived from the session type by SourceType.createFrom. The parcel holds the type
 * ordinal, then the id, then the nested Session, and the Parcel constructor reads them back in
 * that same order.
 */
package com.selnotro.atwork.infrastructure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The chat a red envelope is given in: the session, its type (user or discussion) and its id.
 */
public class SourceInfo implements Parcelable {

    public static final Creator<SourceInfo> CREATOR = new Creator<SourceInfo>() {
        @Override
        public SourceInfo createFromParcel(Parcel in) {
            return new SourceInfo(in);
        }

        @Override
        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };

    public SourceType mSourceType = SourceType.UNKNOWN;

    /**
     * 单聊时为对方用户 id, 群聊时为群组 id
     */
    public String mSourceId;

    public Session mSession;

    public SourceInfo(Session session) {
        mSession = session;
        mSourceId = session.identifier;
        mSourceType = SourceType.createFrom(session.type);
    }

    protected SourceInfo(Parcel in) {
        mSourceType = SourceType.values()[in.readInt()];
        mSourceId = in.readString();
        // Session's class loader is passed so the nested parcel can be rebuilt through Session's
        // CREATOR.
        mSession = in.readParcelable(Session.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSourceType.ordinal());
        dest.writeString(mSourceId);
        dest.writeParcelable(mSession, flags);
    }
}
