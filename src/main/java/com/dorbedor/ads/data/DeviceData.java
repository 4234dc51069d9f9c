/*
 * Device part of the bid request, written by Gson under the field names; the test expects os
 * android, devicetype 1 and an empty geo object.
 */
package com.dorbedor.ads.data;

public class DeviceData {
    public String os;
    public String osv;
    public int devicetype;
    public String ifa;
    public GeoData geo;

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setGeo(GeoData geo) {
        this.geo = geo;
    }
}
