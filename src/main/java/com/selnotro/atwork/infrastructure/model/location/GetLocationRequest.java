package com.selnotro.atwork.infrastructure.model.location;

/**
 * How to get a location fix: from which map service and within how many seconds.
 */
public class GetLocationRequest {

    public enum Source {
        AMAP, GOOGLE
    }

    /**
     * Seconds; 0 leaves the map service's own timeout.
     */
    public int mTimeout = 0;

    /**
     * A Source name.
     */
    public String mSource = Source.AMAP.toString();

    public static GetLocationRequest newRequest() {
        return new GetLocationRequest();
    }
}
