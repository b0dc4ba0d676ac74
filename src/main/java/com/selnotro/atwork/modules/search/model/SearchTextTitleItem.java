/*
 * A text-only row shown among search results as a ShowListItem: its text stands in for its title,
 * pinyin, participant title, id and biz id, and it has no avatar, info, phone, status or domain
 * id. In a Parcel it is the text followed by the center flag as one byte, read back by the
 * protected constructor in that order.
 */
package com.selnotro.atwork.modules.search.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

/**
 * A plain text row among search results (a section title); center puts the text in the middle.
 */
public class SearchTextTitleItem implements ShowListItem {

    public String titleText;

    public boolean center;

    public SearchTextTitleItem() {
    }

    protected SearchTextTitleItem(Parcel in) {
        this.titleText = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        this.center = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleText);
        dest.writeByte(this.center ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchTextTitleItem> CREATOR = new Parcelable.Creator<SearchTextTitleItem>() {
        public SearchTextTitleItem createFromParcel(Parcel source) {
            return new SearchTextTitleItem(source);
        }

        public SearchTextTitleItem[] newArray(int size) {
            return new SearchTextTitleItem[size];
        }
    };

    @Override
    public String getTitle() {
        return titleText;
    }

    @Override
    public String getTitleI18n(Context context) {
        return titleText;
    }

    @Override
    public String getTitlePinyin() {
        return titleText;
    }

    @Override
    public String getParticipantTitle() {
        return titleText;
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
    public String getPhone() {
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        // The id is the text itself, so two title rows with the same text share one id.
        return titleText;
    }

    @Override
    public String getDomainId() {
        return null;
    }

    @Override
    public String getBizId() {
        return titleText;
    }

    @Override
    public boolean isSelect() {
        // Title rows can never be selected: this returns false and select does nothing.
        return false;
    }

    @Override
    public void select(boolean select) {
    }
}
