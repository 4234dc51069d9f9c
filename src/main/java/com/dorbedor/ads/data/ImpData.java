/*
 * One impression of the bid request; the test expects instl 1, banner 320x480, and tagid and
 * bidfloor from setAdId's first and third arguments.
 */
package com.dorbedor.ads.data;

public class ImpData {
    public String id;
    public String tagid;
    public int instl;
    public float bidfloor;
    public BannerData banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setInstl(int instl) {
        this.instl = instl;
    }

    public void setBidfloor(float bidfloor) {
        this.bidfloor = bidfloor;
    }

    public void setBanner(BannerData banner) {
        this.banner = banner;
    }
}
