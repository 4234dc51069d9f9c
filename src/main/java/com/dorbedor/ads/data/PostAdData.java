/*
 * Top-level bid request body that loadAd fills and Gson serializes from these fields.
 */
package com.dorbedor.ads.data;

import java.util.List;

public class PostAdData {
    public String id;
    /**
     * loadAd puts exactly one impression here, and its id equals the request id.
     */
    public List<ImpData> imp;
    public AppData app;
    public DeviceData device;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImpData> getImp() {
        return imp;
    }

    public void setImp(List<ImpData> imp) {
        this.imp = imp;
    }

    public AppData getApp() {
        return app;
    }

    public void setApp(AppData app) {
        this.app = app;
    }

    public DeviceData getDevice() {
        return device;
    }

    public void setDevice(DeviceData device) {
        this.device = device;
    }
}
