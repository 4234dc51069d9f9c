/*
 * Bid list that Gson reads from the answer's seatbid key.
 */
package com.dorbedor.ads.data;

import java.util.List;

public class SeatData {
    public List<BidPrData> seatbid;

    public List<BidPrData> getSeatbid() {
        return seatbid;
    }
}
