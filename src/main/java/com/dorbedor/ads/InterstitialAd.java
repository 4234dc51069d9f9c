/*
 * Builds an interstitial bid request from app, device and ad-slot details, posts it as JSON
 * through a Volley queue, and keeps the first bid of the reply. The constructor gathers the
 * package name, app label, version and a fixed size, and setAdId supplies the slot id, advertising
 * id and floor price that loadAd reads. Results reach the listener as onAdLoaded or onAdFailed(1),
 * and isLoaded reports whether a bid is held. show hands the bid's markup and first trackers to
 * static PanAds fields, overwriting any earlier values, then opens InterActivity; destroy cancels
 * pending "Inter" requests, stops the queue and drops the listener and bid.
 */
package com.dorbedor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dorbedor.ads.data.AppData;
import com.dorbedor.ads.data.BannerData;
import com.dorbedor.ads.data.BidData;
import com.dorbedor.ads.data.DeviceData;
import com.dorbedor.ads.data.GeoData;
import com.dorbedor.ads.data.GetAdData;
import com.dorbedor.ads.data.ImpData;
import com.dorbedor.ads.data.PostAdData;
import com.dorbedor.ads.send.GsonRequest;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InterstitialAd {
    private String appname = "";
    private String pkg = "";
    private String version = "";
    private String mUa;
    private String adId = "";
    private String gaid = "";
    /**
     * Floor price sent as the impression's bidfloor; stays 0.01 until setAdId replaces it.
     */
    private double cpm = 0.01;
    /**
     * First bid of the last successful response; null means no ad is ready.
     */
    private BidData mBid;
    private Context mContext;
    private int widthPixels = 0;
    private int heightPixels = 0;


    private AdListener mListener;
    /**
     * Created from the application context and shared by bid and report requests, which carry the
     * tags "Inter" and "report".
     */
    private final RequestQueue mQueue;

    public InterstitialAd(Context context) {
        mContext = context;
        mQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        getScreenSize(mContext);
        pkg = mContext.getPackageName();
        PackageManager packageManager = mContext.getPackageManager();
        // If the package lookup throws, appname and version keep their declared empty values.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            appname = packageManager.getApplicationLabel(mContext.getApplicationInfo()).toString();
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call before loadAd, because loadAd reads these three fields; otherwise their declared
     * defaults are sent.
     */
    public void setAdId(String id, String gaid, double cpm) {
        adId = id;
        this.gaid = gaid;
        this.cpm = cpm;
    }

    public void getScreenSize(Context context){
        WindowManager windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics=new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The requested ad size is fixed, whatever the display reports
        widthPixels= 320;
        heightPixels= 480;
    }

    /**
     * The "Inter" tag matches the bid requests set in loadAd; after this, isLoaded returns false
     * and no listener is called.
     */
    public void destroy() {
        mQueue.cancelAll("Inter");
        mQueue.stop();
        mListener = null;
        mBid = null;
    }
    public void setAdListener(AdListener listener) {
        this.mListener = listener;
    }

    /**
     * Expects isLoaded() to be true: it reads mBid's markup and the first entry of both its click
     * and impression tracker lists. These values travel through static PanAds fields, not intent
     * extras.
     */
    public void show(Activity activity) {
        PanAds.mListener = mListener;
        PanAds.mAdm = mBid.getAdm();
        PanAds.mUa = mUa;
        PanAds.mClick = mBid.getExt().getClktrakcers().get(0);
        PanAds.mShow = mBid.getExt().getImptrackers().get(0);
        startActivity(activity, new Intent(activity, InterActivity.class));
    }

    public boolean isLoaded() {
        return mBid != null;
    }


    /**
     * Each call makes a new UUID that serves as both the request id and the single impression's
     * id. The impression is flagged as interstitial (instl 1) and asks for 320 by 480 at the cpm
     * floor under tag adId.
     */
    public void loadAd() {
        final String uuid = UUID.randomUUID().toString();
        PostAdData postAdData = new PostAdData();
        AppData appData=new AppData();
        appData.setBundle(pkg);
        appData.setName(appname);
        appData.setVer(version);
        postAdData.setApp(appData);
        List<ImpData>imps =new ArrayList<>();
        ImpData impData=new ImpData();
        BannerData bannerData=new BannerData();
        bannerData.setW(widthPixels);
        bannerData.setH(heightPixels);
        impData.setBanner(bannerData);
        // The double floor is narrowed to float, so 0.01 is sent as 0.01f.
        impData.setBidfloor((float) cpm);
        impData.setId(uuid);
        impData.setInstl(1);
        impData.setTagid(adId);
        imps.add(impData);
        postAdData.setImp(imps);
        DeviceData deviceData=new DeviceData();
        deviceData.setOs("android");
        // The OS version is the API level as text, e.g. "33" on an API 33 device.
        deviceData.setOsv(String.valueOf(Build.VERSION.SDK_INT));
        deviceData.setDevicetype(1);
        deviceData.setIfa(gaid);
        GeoData geoData=new GeoData();
        // The geo object is attached with no fields set here.
        deviceData.setGeo(geoData);
        postAdData.setDevice(deviceData);
        postAdData.setId(uuid);
        // The body is PostAdData serialized by Gson, and GetAdData.class is passed as the type for
        // the reply.
        GsonRequest<GetAdData> adRequest = new GsonRequest<>(Request.Method.POST,
                PanAds.getUrl(),new Gson().toJson(postAdData), GetAdData.class,
                new Response.Listener<GetAdData>() {
                    @Override
                    public void onResponse(GetAdData adData) {
                        // Only code 0 counts as success; a null reply or any other code reports
                        // failure code 1, the same code a network error reports.
                        if(adData!=null&&adData.getCode()==0){
                            // Only the first bid of the first seatbid is kept, and it replaces any
                            // bid from an earlier load.
                            mBid = adData.getData().getSeatbid().get(0).getBid().get(0);
                            if (mListener != null) {
                                mListener.onAdLoaded();
                            }
                            Log.i("CustomSdk", "Inter success:" + adData.toString());

                        }else {
                            if (mListener != null) {
                                mListener.onAdFailed(1);
                            }
                            Log.i("CustomSdk", "Inter fail empty:");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mListener != null) {
                    mListener.onAdFailed(1);
                }
                Log.i("CustomSdk", "Inter fail:" + error.toString());
            }
        });
        // This tag lets destroy cancel the request while it is still pending.
        adRequest.setTag("Inter");
        mQueue.add(adRequest);
    }
    /**
     * Sends a GET to a tracking URL, discards the response and ignores errors.
     */
    private void report(String url){
        StringRequest reportRequest =  new StringRequest(
                Request.Method.GET,  url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
            }
        });

        reportRequest.setTag( "report");
        mQueue.add(reportRequest);

    }

    // Logged wrapper around Activity.startActivity; skips a null intent
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
