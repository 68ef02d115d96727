/*
 * Runs the launcher under Robolectric on the bundled firestore.json data and checks the home
 * screen end to end: the stored ad settings, the menu routes, the language spinner and its cards,
 * the toast for an empty language, the banner, the favourite heart and the interstitial count.
 * Each test starts MainActivity through Screens.start and calls settle after each action, because
 * loading and image work finish on later main-looper turns. Tests that turn ads off do it through
 * app.prefs, and the next start reads that value.
 */
package com.ss.allinonenews;

import static com.ss.allinonenews.Screens.settle;
import static com.ss.allinonenews.Screens.start;
import static com.ss.allinonenews.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ss.allinonenews.activity.FavoriteActivity;
import com.ss.allinonenews.activity.LocalNewsActivity;
import com.ss.allinonenews.activity.MainActivity;
import com.ss.allinonenews.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The start and the home screen, on stubs/firestore.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    MyApplication app;

    @Before
    public void loadAdConfig() {
        // Settling first gives the application's start-up load time to write the ad settings
        // before the tests read them.
        settle();
        app = MyApplication.getInstance();
    }

    static RecyclerView cards(MainActivity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /**
     * Draws the view into a bitmap and returns its middle pixel, which lets the heart test tell
     * the two heart colours apart.
     */
    static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void startStoresTheAdsDocumentAndLeadsToTheOtherScreens() {
        assertTrue(app.prefs.isShowAds());
        assertEquals("ca-app-pub-0000000000000000~0000000000", app.prefs.getAppId());
        assertEquals("ca-app-pub-0000000000000000/1111111111", app.prefs.getBannerId());
        assertEquals("ca-app-pub-0000000000000000/2222222222", app.prefs.getInterstitialId());
        assertEquals("ca-app-pub-0000000000000000/3333333333", app.prefs.getNativeId());
        // An adcount of 3 drives the interstitial test: the third opened card is the one that
        // shows the ad.
        assertEquals(3, app.prefs.prefs.getLong("adcount", 0));

        MainActivity activity = start();
        // Ids 1 and 2 are the ones MainActivity gives its menu items.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(LocalNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingALanguageShowsItsCards() {
        MainActivity activity = start();
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(3, spinner.getCount());
        assertEquals("Hindi", spinner.getItemAtPosition(2));
        // Position 0 covers all languages, so the first list holds the cards of both languages,
        // five in all.
        assertEquals(Arrays.asList("Morning Herald", "City Times", "Evening Post", "Dainik Samachar", "Nav Bharat"),
                titles(cards(activity)));

        // Position 1 is English, which leaves its three cards. Once settled, the spin_kit loading
        // view must be gone.
        spinner.setSelection(1);
        settle();
        assertEquals(Arrays.asList("Morning Herald", "City Times", "Evening Post"), titles(cards(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());

        // The next start selects the language picked last.
        activity = start();
        assertEquals("English", ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals(3, cards(activity).getChildCount());
    }

    @Test
    public void aQueryStillRunningWhenTheLanguageChangesAddsNothingToTheNewList() {
        MainActivity activity = start();
        // Two loads without settling in between: the all-language query is still pending when
        // Hindi is asked for, and its results must not be added to the Hindi list.
        HomeFragment.getInstance().loadNews("All Language");
        HomeFragment.getInstance().loadNews("Hindi");
        settle();
        assertEquals(Arrays.asList("Dainik Samachar", "Nav Bharat"), titles(cards(activity)));
    }

    @Test
    public void aLanguageWithoutNewsSaysNoDataFound() throws Exception {
        File data = File.createTempFile("firestore", ".json");
        // A document whose only language besides All Language has no news. The property points the
        // loader at this file, and finally clears it so later tests read the usual data.
        Files.write(data.toPath(), "{\"Language\": {\"7rhkIrpGEo6dSB713m49\": {\"name\": [\"All Language\", \"Tamil\"]}}}".getBytes());
        System.setProperty("firestore.json", data.getPath());
        try {
            MainActivity activity = start();
            ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
            settle();
            assertEquals("No data found", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.emptyList(), titles(cards(activity)));
        } finally {
            System.clearProperty("firestore.json");
        }
    }

    @Test
    public void aBannerOnlyWhenAdsAreOn() {
        FrameLayout banner = start().findViewById(R.id.framlayout);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // With ads off, the next start leaves the banner frame empty.
        app.prefs.setShowAds(false);
        banner = start().findViewById(R.id.framlayout);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void theHeartAddsAndRemovesAFavourite() {
        // The first card starts out not a favourite. Each click toggles it, shows a toast and
        // switches the heart colour.
        View heart = cards(start()).getChildAt(0).findViewById(R.id.img_fav);
        assertEquals(0xFF9E9E9E, centre(heart));

        heart.performClick();
        settle();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFFE53935, centre(heart));

        heart.performClick();
        settle();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF9E9E9E, centre(heart));
    }

    @Test
    public void everyThirdOpenedCardShowsTheInterstitialWhenAdsAreOn() {
        MainActivity activity = start();
        // Child 1 is City Times. Opening it starts Browser with the card's link and name.
        View card = cards(activity).getChildAt(1);
        card.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/city-times", intent.getStringExtra("url"));
        assertEquals("City Times", intent.getStringExtra("name"));

        card.performClick();
        // The second open shows nothing and the third shows the ad once.
        assertEquals(0, app.interstitialAd.shown);
        card.performClick();
        assertEquals(1, app.interstitialAd.shown);

        // With ads off, three more opens leave the count at 1.
        app.prefs.setShowAds(false);
        for (int i = 0; i < 3; i++) {
            card.performClick();
        }
        assertEquals(1, app.interstitialAd.shown);
    }
}
