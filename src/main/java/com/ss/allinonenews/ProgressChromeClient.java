/*
 * Passes each page-load progress update of a WebView, from 0 to 100, to the listener given at
 * construction, after WebChromeClient's own handling.
 */
package com.ss.allinonenews;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
    private ProgressListener listener;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public ProgressChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onProgress(newProgress);
    }
}
