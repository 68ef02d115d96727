/*
 * Opens one web page inside the app. onCreate reads the "url" and "name" extras from the starting
 * intent, turns on JavaScript and titles the screen with the name. A ProgressChromeClient passes
 * load progress to the progress bar. The WebViewClient asks a HostBlocklist about each resource
 * request: a blocked one gets an empty text body, and any other request goes to the default
 * handling. The page loads only after both clients are set, so its first request is already
 * checked, and MyApplication then puts a banner in the frame layout.
 */
package com.ss.allinonenews.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.allinonenews.HostBlocklist;
import com.ss.allinonenews.MyApplication;
import com.ss.allinonenews.ProgressChromeClient;
import com.ss.allinonenews.R;

import java.io.ByteArrayInputStream;

/**
 * Shows the page at the extra "url", titled with the extra "name". Links stay in this WebView and
 * requests to blocked hosts get an empty response.
 */
public class Browser extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setTitle(getIntent().getStringExtra("name"));

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
        // Created once per screen and captured by the client below, so every request of this page
        // is checked against the same blocklist.
        final HostBlocklist blocklist = new HostBlocklist(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(new ProgressChromeClient.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
                // Progress 40 keeps the bar visible and 100 hides it.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        }));
        // A WebViewClient keeps followed links in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (blocklist.isBlocked(request.getUrl().toString())) {
                    // The request ends with no content, so the page gets nothing from that host.
                    // The default handling returns null, which lets the WebView fetch the resource
                    // itself.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));

        MyApplication.getInstance().showBanner(this, findViewById(R.id.framlayout));
    }
}
