/*
 * Gson fills code and data by key; an error answer may carry only code, which leaves data null.
 */
package com.dorbedor.ads.data;

/**
 * Response body parsed by Gson; code 0 means success.
 */
public class GetAdData {
    public int code;
    public SeatData data;

    public int getCode() {
        return code;
    }

    public SeatData getData() {
        return data;
    }
}
