/*
 * One station of the gas station feed, all values as strings.
 */
package com.cydevo.alldealership.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson sets every field from the feed's snake-case keys. With no setters or constructor, a station
 * is only filled by deserialization, and a key missing from the JSON leaves its field null.
 */
public class GasStationData {

    @SerializedName("station")
    private String station;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("region")
    private String region;
    /**
     * Price and distance stay text, so any arithmetic or numeric sorting needs parsing first.
     */
    @SerializedName("reg_price")
    private String regPrice;
    @SerializedName("distance")
    private String distance;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public String getStation() {
        return station;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getRegPrice() {
        return regPrice;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
