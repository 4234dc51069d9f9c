/*
 * All fields are static and shared by the whole process, so it holds one ad at a time, and a new
 * show overwrites what InterActivity reads.
 */
package com.dorbedor.ads;

/**
 * The ad endpoint, and the ad that show() hands to InterActivity.
 */
public class PanAds {
    public static AdListener mListener;
    public static String mAdm;
    public static String mUa;
    public static String mClick;
    public static String mShow;
    private static String mAdUrl;

    public static void setUrl(String url) {
        mAdUrl = url;
    }

    public static String getUrl() {
        return mAdUrl;
    }
}
