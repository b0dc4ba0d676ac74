/*
 * Holds one location result and carries it between components as a Parcelable. isSuccess depends
 * only on result, and the coordinates and address parts are plain fields with no checks. The
 * Parcel constructor reads the ten fields in exactly the order writeToParcel writes them, so a
 * field added to one side must be added to the other at the same position.
 */
package com.selnotro.atwork.infrastructure.model.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location fix from a map service: coordinates, the address parts, and whether it succeeded
 * (result "OK" or "FAIL").
 */
public class GetLocationInfo implements Parcelable {

    public static final String RESULT_OK = "OK";

    public double longitude;

    public double latitude;

    public String country;

    public String province;

    public String city;

    public String district;

    public String street;

    public String address;

    /**
     * The area of interest the fix lies in (a campus, a building...).
     */
    public String aoiName;

    public String result;

    public boolean isSuccess() {
        // The constant comes first, so a null result gives false instead of throwing. The match is
        // exact: "FAIL", "ok" or any other text gives false.
        return RESULT_OK.equals(result);
    }

    public GetLocationInfo() {
    }

    protected GetLocationInfo(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        address = in.readString();
        aoiName = in.readString();
        result = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(aoiName);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetLocationInfo> CREATOR = new Creator<GetLocationInfo>() {
        @Override
        public GetLocationInfo createFromParcel(Parcel in) {
            return new GetLocationInfo(in);
        }

        @Override
        public GetLocationInfo[] newArray(int size) {
            return new GetLocationInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists only the result, the coordinates, the address and the AOI name. Country, province,
        // city, district and street are left out.
        return "GetLocationInfo{result=" + result + ", longitude=" + longitude + ", latitude=" + latitude
                + ", address=" + address + ", aoiName=" + aoiName + "}";
    }
}
