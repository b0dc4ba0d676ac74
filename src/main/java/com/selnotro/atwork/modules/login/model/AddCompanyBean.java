/*
 * Carries company and user details as strings and passes them between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.selnotro.atwork.modules.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCompanyBean implements Parcelable {
    public String companyName;
    public String companyCode;
    public String companyId;
    public String avatar;
    public String userName;
    public String phone;
    public String realName;
    public String companyCreator;
    public String companyNameUser;

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order. createFromParcel reads them back in exactly
        // this order, so adding or reordering a field means changing both methods together.
        dest.writeString(this.companyName);
        dest.writeString(this.companyCode);
        dest.writeString(this.companyId);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.realName);
        dest.writeString(this.companyCreator);
        dest.writeString(this.companyNameUser);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so the name must stay unchanged.
     */
    public static final Parcelable.Creator<AddCompanyBean> CREATOR = new Parcelable.Creator<AddCompanyBean>() {

        @Override
        public AddCompanyBean[] newArray(int size) {
            return new AddCompanyBean[size];
        }

        @Override
        public AddCompanyBean createFromParcel(Parcel in) {
            AddCompanyBean bean = new AddCompanyBean();
            // Null fields survive the round trip because writeString and readString both carry
            // null.
            bean.companyName = in.readString();
            bean.companyCode = in.readString();
            bean.companyId = in.readString();
            bean.avatar = in.readString();
            bean.userName = in.readString();
            bean.phone = in.readString();
            bean.realName = in.readString();
            bean.companyCreator = in.readString();
            bean.companyNameUser = in.readString();
            return bean;
        }
    };

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCreator() {
        return companyCreator;
    }
}
