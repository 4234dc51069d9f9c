/*
 * Full-screen activity that renders the ad HTML from PanAds in a WebView, with a close button laid
 * over it. It reads all its input from PanAds' static fields, so show must fill them before this
 * activity starts. Trackers go out as fire-and-forget GET requests through one static Volley
 * queue.
 */
package com.dorbedor.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Shows the ad that InterstitialAd.show put into PanAds, and fires its trackers.
 */
public class InterActivity extends Activity {
    /**
     * Created once with the application context and kept static, so it outlives each activity
     * instance and holds no reference to one.
     */
    private static RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mQueue == null) mQueue = Volley.newRequestQueue(getApplicationContext());
        // Captured once here, so a listener set later in PanAds does not reach this instance.
        final AdListener listener = PanAds.mListener;
        WebView webView = new WebView(this);
        // null keeps the WebView's own user agent
        webView.getSettings().setUserAgentString(PanAds.mUa);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Fires on every link followed, so each tap sends another click request.
                mQueue.add(new StringRequest(PanAds.mClick, null, null));
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (listener != null) {
                    listener.onAdClick();
                }
                // Returning true keeps the WebView on the ad while an ACTION_VIEW intent hands the
                // URL to another app.
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, PanAds.mAdm, "text/html", "utf-8", null);
        setContentView(webView);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClose();
            }
            finish();
        });
        addContentView(close, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs in every onCreate, so a recreated activity sends the show tracker and calls
        // onAdShow again.
        mQueue.add(new StringRequest(PanAds.mShow, null, null));
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
