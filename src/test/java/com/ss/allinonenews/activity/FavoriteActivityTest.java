/*
 * Fills the favourites table after the screen has started and checks three things. Cards list in
 * insert order, the heart on a card removes it from the list, and clicking a card opens Browser
 * with its link. Each step settles so the new adapter can lay out its cards before titles are
 * read.
 */
package com.ss.allinonenews.activity;

import static com.ss.allinonenews.Screens.settle;
import static com.ss.allinonenews.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.allinonenews.R;
import com.ss.allinonenews.db.FavoriteDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    @Test
    public void listsTheFavouritesDropsARemovedOneAndOpensOne() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        FavoriteDao favorites = new FavoriteDao(activity);
        favorites.insert("http://localhost/city-times", "English", "City Times", null);
        favorites.insert("http://localhost/nav-bharat", "Hindi", "Nav Bharat", null);
        // Rows inserted after onCreate appear only once refreshList builds a new adapter.
        activity.refreshList();
        settle();
        assertEquals(Arrays.asList("City Times", "Nav Bharat"), titles(activity.recyclerView));

        // On this screen every card is already a favourite, so the heart removes City Times and
        // the refreshed list holds Nav Bharat alone.
        activity.recyclerView.getChildAt(0).findViewById(R.id.img_fav).performClick();
        settle();
        assertEquals(Collections.singletonList("Nav Bharat"), titles(activity.recyclerView));

        // Child 0 is now Nav Bharat, so Browser gets its link.
        activity.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Browser.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/nav-bharat", intent.getStringExtra("url"));
    }
}
