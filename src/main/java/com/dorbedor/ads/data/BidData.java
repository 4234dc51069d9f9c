/*
 * One bid of an answer, read by Gson: the ad HTML adm and its trackers.
 */
package com.dorbedor.ads.data;

public class BidData {
    public String adm;
    public ExtData ext;

    public String getAdm() {
        return adm;
    }

    public ExtData getExt() {
        return ext;
    }
}
