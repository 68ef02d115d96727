/*
 * Stores the ad setup (app id, banner, interstitial and native unit ids, show flag, ad count) and
 * a language string in one private preferences file. Each setter writes through a single editor
 * made in the constructor and applies asynchronously, and each getter falls back to a built-in
 * default when its key was never written.
 */
package com.ss.allinonenews;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    SharedPreferences prefs;
    /**
     * One editor is kept for the object's life, so every setter reuses it.
     */
    SharedPreferences.Editor editor;

    public AdPrefs(Context context) {
        prefs = context.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getAppId() {
        return prefs.getString("id", "ca-app-pub-3940256099942544~3347511713");
    }

    public void setAdCount(long adCount) {
        editor.putLong("adcount", adCount);
        editor.apply();
    }

    public void setAppId(String id) {
        editor.putString("id", id);
        editor.apply();
    }

    public void setShowAds(boolean isShow) {
        editor.putBoolean("isShow", isShow);
        editor.apply();
    }

    public String getBannerId() {
        return prefs.getString("banner", "ca-app-pub-3940256099942544/6300978111");
    }

    public void setBannerId(String banner) {
        editor.putString("banner", banner);
        editor.apply();
    }

    public String getInterstitialId() {
        return prefs.getString("interstitial", "ca-app-pub-3940256099942544/1033173712");
    }

    public void setInterstitialId(String interstitial) {
        editor.putString("interstitial", interstitial);
        editor.apply();
    }

    public void setNativeId(String nativeId) {
        editor.putString("native", nativeId);
        editor.apply();
    }

    public boolean isShowAds() {
        // Defaults to false, so ads stay off until a fetched config sets the flag.
        return prefs.getBoolean("isShow", false);
    }

    public String getNativeId() {
        return prefs.getString("native", "ca-app-pub-3940256099942544/2247696110");
    }

    public void setLanguage(String language) {
        // The language is kept under the key "states", and getLanguage returns an empty string
        // until it is set.
        editor.putString("states", language);
        editor.apply();
    }

    public String getLanguage() {
        return prefs.getString("states", "");
    }
}
