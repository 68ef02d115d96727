/*
 * Covers the local news flow. LocalNewsActivity's menu opens AddLocalNewsActivity, whose dialog
 * checks and saves a name and url. A link followed in its web view lands in the url field. The
 * list's cards open Browser and are deleted only after a confirming answer. Each test starts with
 * an empty local news table, which the single-row and empty-list assertions depend on.
 */
package com.ss.allinonenews.activity;

import static com.ss.allinonenews.Screens.settle;
import static com.ss.allinonenews.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ss.allinonenews.R;
import com.ss.allinonenews.db.LocalNewsDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalNewsTest {
    /**
     * Drives the dialog as a user would: the add button opens it, the name is typed into the
     * dialog, the url into the activity's field, and then the dialog's own add button is pressed.
     */
    static void submit(AddLocalNewsActivity activity, String name, String url) {
        activity.fabAdd.performClick();
        ((EditText) activity.addDialog.findViewById(R.id.edt_news_name)).setText(name);
        activity.newsUrlEdit.setText(url);
        activity.addDialog.findViewById(R.id.fab_add).performClick();
    }

    static AddLocalNewsActivity add() {
        return Robolectric.buildActivity(AddLocalNewsActivity.class).setup().get();
    }

    @Test
    public void pagesAddedThroughTheDialogAreListed() {
        ActivityController<LocalNewsActivity> screen = Robolectric.buildActivity(LocalNewsActivity.class).setup();
        for (String name : new String[]{"Town Weekly", "Valley News"}) {
            shadowOf(screen.get()).clickMenuItem(0);
            Intent intent = shadowOf(screen.get()).getNextStartedActivity();
            AddLocalNewsActivity activity = Robolectric.buildActivity(AddLocalNewsActivity.class, intent).setup().get();
            submit(activity, name, "http://localhost/" + name.length());
            assertEquals("Added to News", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
        // Pausing and resuming runs onResume, which reads the list again with both saved rows.
        screen.pause().resume();
        settle();
        assertEquals(Arrays.asList("Town Weekly", "Valley News"), titles(screen.get().recyclerView));
    }

    @Test
    public void theNameThenTheUrlAreCheckedAndACorrectedTryIsAdded() {
        AddLocalNewsActivity activity = add();
        // A blank name is refused first and then an empty url. After each refusal the add and
        // cancel buttons stay visible and nothing is saved. The third, complete try stores exactly
        // one row.
        submit(activity, " ", "http://localhost/town");
        assertEquals("Please enter news name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.fabAdd.getVisibility());
        submit(activity, "Town Weekly", "");
        assertEquals("Please enter news url", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.fabCancel.getVisibility());
        submit(activity, "Town Weekly", "http://localhost/town");
        assertEquals("Added to News", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new LocalNewsDao(activity).getAll().size());
    }

    @Test
    public void aFollowedLinkLandsInTheUrlField() {
        AddLocalNewsActivity activity = add();
        // Calls the client as the WebView would on a followed link: the page loads in the same
        // view and its url is copied into the url field.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://localhost/town");
        assertEquals("http://localhost/town", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("http://localhost/town", activity.newsUrlEdit.getText().toString());
    }

    @Test
    public void aCardOpensBrowserAndIsDeletedOnlyAfterYes() {
        // The add screen only supplies a context for the DAO. The row is written before the list
        // screen is built, so its onResume finds it.
        new LocalNewsDao(add()).addNews("http://localhost/town", "", "Town Weekly", "");
        LocalNewsActivity screen = Robolectric.buildActivity(LocalNewsActivity.class).setup().get();
        settle();
        screen.recyclerView.getChildAt(0).performClick();
        assertEquals("http://localhost/town", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        screen.recyclerView.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(Collections.singletonList("Town Weekly"), titles(screen.recyclerView));

        screen.recyclerView.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), titles(screen.recyclerView));
    }
}
