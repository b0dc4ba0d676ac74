// Stand-in for Baidu Location (not served by the registry): one location result. locType 61 (GPS) and 161 (network) are fixes; other types are
// failures, e.g. 62 (no location could be determined).
package com.baidu.location;

public class BDLocation {

    public static final int TypeCriteriaException = 62;

    private int locType;
    private String locTypeDescription;
    /**
     * Nothing in this stub sets the position or address fields, so their getters always give
     * Double.MIN_VALUE or null; the SDK fills them in on a successful result.
     */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String town;
    private String adCode;
    private String locationDescribe;
    private String buildingName;
    private String buildingID;
    private String floor;
    private PoiRegion poiRegion;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public void setLocTypeDescription(String locTypeDescription) {
        this.locTypeDescription = locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getTown() {
        return town;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingID() {
        return buildingID;
    }

    public String getFloor() {
        return floor;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", " + locTypeDescription + "}";
    }
}
