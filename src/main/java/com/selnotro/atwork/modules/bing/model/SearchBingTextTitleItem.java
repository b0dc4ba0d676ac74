package com.selnotro.atwork.modules.bing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.bing.BingWithContactSearch;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;

public class SearchBingTextTitleItem extends SearchTextTitleItem {

    /**
     * The write order is super fields, then mBingWithContactSearch, then titleText, then center as
     * one byte. It must match the read order in the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mBingWithContactSearch, flags);
        dest.writeString(this.titleText);
        dest.writeByte(this.center ? (byte) 1 : (byte) 0);
    }

    public BingWithContactSearch mBingWithContactSearch;

    public static final Parcelable.Creator<SearchBingTextTitleItem> CREATOR = new Parcelable.Creator<SearchBingTextTitleItem>() {
        public SearchBingTextTitleItem createFromParcel(Parcel source) {
            return new SearchBingTextTitleItem(source);
        }

        public SearchBingTextTitleItem[] newArray(int size) {
            return new SearchBingTextTitleItem[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. Changing one side without the other misreads
     * every later field.
     */
    protected SearchBingTextTitleItem(Parcel in) {
        super(in);
        this.mBingWithContactSearch = in.readParcelable(BingWithContactSearch.class.getClassLoader());
        this.titleText = in.readString();
        this.center = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
