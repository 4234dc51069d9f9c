/*
 * Holds one group's list of bids as read from a response.
 */
package com.dorbedor.ads.data;

import java.util.List;

public class BidPrData {
    //广告分组的编号
    private int group;
    public List<BidData> bid;

    public List<BidData> getBid() {
        return bid;
    }

    public void setBid(List<BidData> bid) {
        this.bid = bid;
    }
}
