/*
 * Loads host names from the asset "hs.txt" into a shared static set on a background thread and
 * checks whether a URL's host is in that set. The constructor starts a load only while the set is
 * empty. Lookups made before the thread finishes see a partial or empty set and return false.
 */
package com.ss.allinonenews;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class HostBlocklist {
    public static final Set<String> blockedHosts = Collections.synchronizedSet(new HashSet<String>());
    /**
     * The same locale lowercases both the stored entries and the looked-up hosts, so they compare
     * equal.
     */
    public static final Locale defaultLocale = Locale.getDefault();

    public HostBlocklist(Context context) {
        // Only load the list once
        if (blockedHosts.isEmpty()) {
            loadBlocklist(context);
        }
    }

    private void loadBlocklist(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                        context.getAssets().open("hs.txt")));
                    String host;
                    while ((host = reader.readLine()) != null) {
                        blockedHosts.add(host.trim().toLowerCase(defaultLocale));
                    }
                    reader.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }).start();
    }

    private static String extractHost(String url) throws URISyntaxException {
        // Cut the url at the first '/' after the scheme part
        int separatorIndex = url.indexOf('/', 8);
        if (separatorIndex != -1) {
            url = url.substring(0, separatorIndex);
        }

        String host = new URI(url).getHost();

        // When the URI parser finds no host, for example in a string with no scheme, the cut
        // string is looked up as it stands.
        if (host == null) {
            return url;
        }

        if (host.startsWith("www.")) {
            return host.substring(4);
        }

        return host;
    }

    public boolean isBlocked(String url) {
        try {
            String host = extractHost(url).toLowerCase(defaultLocale);
            return blockedHosts.contains(host);
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
