package com.dorbedor.ads;

/**
 * The ad endpoint, and the ad that show() hands to InterActivity.
 */
public class PanAds {
    public static AdListener mListener;
    public static String mUrl;
    public static String mUa;
    public static String mClick;
    public static String mShow;
    private static String sUrl;

    public static void setUrl(String url) {
        sUrl = url;
    }

    public static String getUrl() {
        return sUrl;
    }
}
