/*
 * Request carrying a longitude and a latitude, both held as strings rather than numbers; each
 * setter returns this, so both can be set in one chained expression.
 */
package com.jf.my.pojo.request;

public class RequestOilBean extends RequestBaseBean {
    private String longitude;
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public RequestOilBean setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public RequestOilBean setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }
}
