// Stand-in for Baidu Location (not served by the registry): the area of interest a location lies in.
package com.baidu.location;

public class PoiRegion {

    private final String name;

    public PoiRegion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
