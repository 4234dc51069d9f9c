/*
 * Robolectric tests drive InterstitialAd against a local AdServer and record every AdListener
 * callback in mCalls, so each test can assert the exact order of callbacks. Answers arrive through
 * Volley, so the tests idle the main looper with await until a callback or tracker hit shows up.
 * The constructor points PanAds at the server for every test instance, because PanAds keeps the
 * URL in a static field shared across tests.
 */
package com.pi.match.ddd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorbedor.ads.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.function.BooleanSupplier;

import stub.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements AdListener {
    private final List<String> mCalls = new ArrayList<>();
    /**
     * Port 0 lets the OS pick a free port, and url() reads back the port it got.
     */
    private final AdServer mServer = new AdServer(0);
    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    private final InterstitialAd mAd = new InterstitialAd(mActivity);

    public AppTest() throws Exception {
        PanAds.setUrl(mServer.url("/ad"));
        mAd.setAdListener(this);
    }

    public void onAdLoaded() { mCalls.add("loaded"); }
    public void onAdFailed(int code) { mCalls.add("failed " + code); }
    public void onAdShow() { mCalls.add("show"); }
    public void onAdClick() { mCalls.add("click"); }
    public void onAdClose() { mCalls.add("close"); }

    // Idles the main looper until done, two seconds at most
    private static void await(BooleanSupplier done) throws Exception {
        // Returns quietly on timeout and leaves the failure to the caller's assertions; idling is
        // what delivers Volley responses posted to the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void load(String id) throws Exception {
        // Clears the log first, so the assertions see only this load's callbacks; it then waits
        // for the first callback, whether loaded or failed.
        mCalls.clear();
        mAd.setAdId(id, "gaid-1", 0.5);
        mAd.loadAd();
        await(() -> !mCalls.isEmpty());
    }

    @Test
    public void loadSendsTheBidRequestAndKeepsTheBid() throws Exception {
        load("tag-1");
        assertEquals(List.of("loaded"), mCalls);
        assertTrue(mAd.isLoaded());
        // UUIDs, 36 characters of hex and dashes in 8-4-4-4-12 groups, become U and double quotes
        // become single quotes, so the expected body pins every field except the random ids; ifa
        // and bidfloor come from setAdId's second and third arguments.
        assertEquals("{'id':'U','imp':[{'id':'U','tagid':'tag-1','instl':1,'bidfloor':0.5,'banner':{'w':320,"
                + "'h':480}}],'app':{'bundle':'com.pi.match.ddd','name':'Match','ver':'3.0.0'},'device':{'os':"
                + "'android','osv':'35','devicetype':1,'ifa':'gaid-1','geo':{}}}",
                mServer.lastBody.replaceAll("[0-9a-f-]{36}", "U").replace('"', '\''));
    }

    @Test
    public void loadFailsOnErrorCodeUnparsedAnswerAndNetworkError() throws Exception {
        // Three ways to fail: /ad with an empty tagid gets code 1, /imp answers ok, which Gson
        // can't parse, and a stopped server gives a network error; each must reach onAdFailed with
        // 1.
        for (String path : new String[] {"/ad", "/imp", null}) {
            if (path == null) {
                mServer.stop();
            } else {
                PanAds.setUrl(mServer.url(path));
            }
            load("");
            assertEquals(path, List.of("failed 1"), mCalls);
            assertFalse(mAd.isLoaded());
        }
    }

    @Test
    public void destroyDropsTheAnswerInFlight() throws Exception {
        // Counted before loadAd, so the count falling below it means destroy ends threads that
        // were already running, not only those the load started.
        int threads = Thread.activeCount();
        mAd.setAdId("tag-1", "", 0.01);
        mAd.loadAd();
        mAd.destroy();
        // Waits the full two seconds unless a load lands, which gives a dropped answer time to
        // arrive.
        await(mAd::isLoaded);
        assertFalse(mAd.isLoaded());
        assertEquals(List.of(), mCalls);
        assertTrue(Thread.activeCount() < threads);
    }

    @Test
    public void showDisplaysTheAdAndFiresItsTrackers() throws Exception {
        load("tag-1");
        mAd.show(mActivity);
        // show is expected to start InterActivity; building it from that intent runs onCreate,
        // which fires the show tracker.
        InterActivity inter = Robolectric.buildActivity(InterActivity.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        ViewGroup root = inter.findViewById(android.R.id.content);
        // Child 0 is the WebView from setContentView, and child 1 is the close button added over
        // it.
        WebView webView = (WebView) root.getChildAt(0);
        String link = mServer.url("/land");
        assertEquals("<a href=\"" + link + "\">tag-1 320x480</a>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        await(() -> !mServer.hits.isEmpty());
        assertEquals(List.of("loaded", "show"), mCalls);

        // Calls the client directly, as a tap on the link would, so the click tracker and the
        // ACTION_VIEW intent follow.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        await(() -> mServer.hits.size() > 1);
        // /imp comes from the show tracker and /clk from the click; the server never records /ad
        // in hits.
        assertEquals(List.of("/imp", "/clk"), mServer.hits);
        Intent view = shadowOf(inter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + link, view.getAction() + view.getDataString());

        root.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "click", "close"), mCalls);
        assertTrue(inter.isFinishing());
    }

    // The app's start, as README runs it
    @Test
    public void startLoadsAndShowsTheAd() throws Exception {
        ShadowLog.stream = System.out;
        // Binds the server to the port in ad_url, because MainActivity takes its endpoint from
        // that string.
        AdServer server = new AdServer(Uri.parse(mActivity.getString(R.string.ad_url)).getPort());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        server.stop();
        assertEquals(InterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The server echoes the tagid, so ddd_inter must be ad_id's value, and 320x480 is the
        // request's banner.
        assertEquals("<a href=\"" + server.url("/land") + "\">ddd_inter 320x480</a>", PanAds.mAdm);
    }
}
