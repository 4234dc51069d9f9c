/*
 * Tracker URL lists of a bid; Gson maps them from the answer keys clktrakcers and imptrackers,
 * spelled exactly as the fields.
 */
package com.dorbedor.ads.data;

import java.util.List;

public class ExtData {
    public List<String> clktrakcers;
    public List<String> imptrackers;

    public List<String> getClktrakcers() {
        return clktrakcers;
    }

    public List<String> getImptrackers() {
        return imptrackers;
    }
}
