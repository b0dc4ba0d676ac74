/*
 * Wraps a contact ShowListItem together with an int count, so the pair can appear in a list. Id
 * and domain are taken from the wrapped contact. Most other display getters return null, an empty
 * string or false. Parcelling writes the contact first, then the count.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

public class BingWithContactSearch implements ShowListItem {

    public static final Creator<BingWithContactSearch> CREATOR = new Creator<BingWithContactSearch>() {
        @Override
        public BingWithContactSearch createFromParcel(Parcel in) {
            return new BingWithContactSearch(in);
        }

        @Override
        public BingWithContactSearch[] newArray(int size) {
            return new BingWithContactSearch[size];
        }
    };

    /**
     * A number attached to the wrapped contact. It is carried through parcelling next to mContact.
     */
    public int mCount;

    public ShowListItem mContact;

    @Override
    public String getId() {
        // Delegates to mContact, so mContact must be set before this or getBizId is called.
        return mContact.getId();
    }

    @Override
    public String getBizId() {
        return getId();
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getTitleI18n(Context activityContext) {
        return null;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getTitlePinyin() {
        return "";
    }

    @Override
    public String getParticipantTitle() {
        return null;
    }

    /**
     * Selection is not tracked, so isSelect stays false whatever is passed here.
     */
    @Override
    public void select(boolean select) {

    }

    @Override
    public String getDomainId() {
        return mContact.getDomainId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The contact is written before the count, the same order the Parcel constructor reads
        // them in.
        dest.writeParcelable(mContact, flags);
        dest.writeInt(mCount);
    }

    public BingWithContactSearch() {
    }

    protected BingWithContactSearch(Parcel in) {
        // The class loader of the ShowListItem interface is used to rebuild whatever concrete
        // contact type was written.
        mContact = in.readParcelable(ShowListItem.class.getClassLoader());
        mCount = in.readInt();
    }
}
