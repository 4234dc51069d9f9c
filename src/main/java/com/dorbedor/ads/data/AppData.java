/*
 * Gson writes these fields by name into the bid request's app object, for example bundle
 * com.pi.match.ddd.
 */
package com.dorbedor.ads.data;

public class AppData {
    public String bundle;
    public String name;
    public String ver;

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
