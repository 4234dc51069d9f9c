/*
 * Ad size of an impression, written as banner w and h, 320 and 480 in the test.
 */
package com.dorbedor.ads.data;

public class BannerData {
    public int w;
    public int h;

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}
