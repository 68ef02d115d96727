package com.ss.allinonenews.activity;

public class AppConstants {
    // Request code used when a card starts Browser.
    public static int browserRequestCode = 10;
    // Selects the view count table: 0 is "s", anything else "s2".
    public static int counter = 0;
}
