package com.meldario.paycloud.modules.api.objects;

/**
 * A city offered for location searches.
 */
public class PaycloudCity {
    private double latitude;
    private double longitude;
    private String location;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The city's display name is its location text.
     */
    public String getName() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
