package com.selnotro.atwork.infrastructure.model.location;

/**
 * One location fix from a map service: coordinates, the address parts, and whether it succeeded
 * (result "OK" or "FAIL").
 */
public class GetLocationInfo {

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
        return RESULT_OK.equals(result);
    }

    @Override
    public String toString() {
        return "GetLocationInfo{result=" + result + ", longitude=" + longitude + ", latitude=" + latitude
                + ", address=" + address + ", aoiName=" + aoiName + "}";
    }
}
