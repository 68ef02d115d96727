/*
 * Opens Browser under Robolectric and checks the loaded page, the title, the progress bar and the
 * blocking of requests. open builds the intent with "url" and "name" the way a card does and runs
 * the activity through setup. request fakes a WebResourceRequest with a dynamic proxy in which
 * every method returns the parsed url. That is enough here because Browser's client only calls
 * getUrl.
 */
package com.ss.allinonenews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.ss.allinonenews.HostBlocklist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    static Browser open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser.class)
                .putExtra("url", url).putExtra("name", "City Times");
        return Robolectric.buildActivity(Browser.class, intent).setup().get();
    }

    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void showsThePageAndItsProgress() {
        Browser browser = open("http://localhost/city-times");
        assertEquals("http://localhost/city-times", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals("City Times", browser.getTitle());

        // Calls the chrome client directly, as the WebView would while a page loads.
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }

    @Test
    public void requestsToBlockedHostsGetAnEmptyResponse() throws Exception {
        Browser browser = open("http://localhost/city-times");
        // Waits until the static host set contains the blocked host, checking up to 100 times at
        // 20 ms (about two seconds), since the set may not be filled when the screen opens.
        for (int i = 0; i < 100 && !HostBlocklist.blockedHosts.contains("doubleclick.net"); i++) {
            Thread.sleep(20);
        }
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        for (String url : new String[]{"https://doubleclick.net", "https://www.DoubleClick.net/ads/a.js"}) {
            // Both the bare host and a subdomain written in mixed case with a path are blocked. A
            // first read of -1 means the body is empty.
            assertEquals(-1, client.shouldInterceptRequest(browser.webView, request(url)).getData().read());
        }
        // An unblocked request gets null, which leaves the loading to the WebView.
        assertNull(client.shouldInterceptRequest(browser.webView, request("http://localhost/city-times/a.js")));
    }
}
