/*
 * Callbacks through which an ad's load, failure, show, click and close are reported.
 */
package com.dorbedor.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int code);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
