/*
 * Sets up the ad SDK when the process starts, refreshes the ad setup from the Firestore collection
 * "Ads" into AdPrefs, and lets activities show banners and interstitials through the static
 * instance. onCreate stores the instance, then initializes the SDK and the interstitial with ids
 * already in AdPrefs. The Firestore fetch completes asynchronously, so a fetched app id or
 * interstitial id is read only on a later start, and a fetched banner id only on a later
 * showBanner call. Every show method first returns early unless the stored show flag is true.
 * After an interstitial closes or fails to load, it is requested again.
 */
package com.ss.allinonenews;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class MyApplication extends Application {
    public String[] languages;
    /**
     * Counts showInterstitialIfDue calls since the last reset.
     */
    public int adCounter;
    AdPrefs prefs;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    AdView adView;

    public int adInterval = 3;

    /**
     * Set in onCreate, and getInstance returns null before that.
     */
    public static MyApplication instance;

    private AdSize computeAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Calculate the screen width in pixels
        int widthPixels = outMetrics.widthPixels;

        // Convert the screen width to dp for the AdSize API
        float widthDp = widthPixels / outMetrics.density;
        // For example, 1080 pixels at density 3.0 give 360 dp, and the int cast drops any
        // fraction.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthDp);
    }

    private void loadBanner(Activity activity) {
        AdRequest.Builder adBuilder = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adBuilder.build();
        AdSize adSize = computeAdSize(activity);
        // adView is created by showBanner, the only caller, just before this runs.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void loadAdConfig() {
        FirebaseFirestore.getInstance()
                .collection("Ads")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Every document writes the same keys, so with several documents the
                            // last one read wins.
                            for (QueryDocumentSnapshot doc : task.getResult()) {
                                String app_id = (String) doc.get("app_id");
                                String bannerId = (String) doc.get("banner");
                                String interstitialId = (String) doc.get("interstitial");
                                String nativeId = (String) doc.get("native");
                                // Firestore returns whole numbers as Long, hence the cast to long.
                                long adCount = (long) doc.get("adcount");
                                boolean isShow = (boolean) doc.get("isShow");

                                prefs.setShowAds(isShow);
                                prefs.setAppId(app_id);
                                prefs.setBannerId(bannerId);
                                prefs.setInterstitialId(interstitialId);
                                prefs.setNativeId(nativeId);
                                prefs.setAdCount(adCount);
                            }
                        } else {
                            Log.d("ContentValues", "Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initInterstitial() {
        interstitialAd = new InterstitialAd(this);
        // One request object is kept and reused for every reload.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdUnitId(prefs.getInterstitialId());
        // Reloads on a failed load and after a close, so a loaded ad is usually ready for the next
        // show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitialIfDue() {
        if (!prefs.isShowAds()) {
            return;
        }
        adCounter++;
        // With adInterval 3, calls one and two only count. Call three shows the ad if one is
        // loaded and resets the counter to 0 even when none is loaded, so that turn is skipped.
        if (adCounter == adInterval) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            adCounter = 0;
        }
    }

    public void showBanner(Activity activity, FrameLayout adLayout) {
        if (!prefs.isShowAds()) {
            return;
        }
        // Each call builds a new AdView and adds it to the given layout.
        adView = new AdView(this);
        adView.setAdUnitId(prefs.getBannerId());
        adLayout.addView(adView);
        loadBanner(activity);
    }

    public void showInterstitial() {
        if (!prefs.isShowAds()) {
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        prefs = new AdPrefs(this);

        // Uses the app id stored by an earlier fetch, or the default.
        MobileAds.initialize(this, prefs.getAppId());
        loadAdConfig();

        initInterstitial();
    }
}
