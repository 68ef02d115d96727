/*
 * Helpers the Robolectric tests share: starting the launcher, letting pending work finish and
 * reading the card titles.
 */
package com.ss.allinonenews;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.allinonenews.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: letting the main thread and Glide settle, and reading the cards. */
public class Screens {
    public static void settle() {
        // Ten rounds, each 20 ms of main-looper time and then 20 ms of real sleep, about 200 ms of
        // each in all. The looper turn runs posted and delayed main-thread work, and the sleep
        // gives background threads time to post results for the next turn.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static MainActivity start() {
        // setup runs create, start and resume. settle then lets the first data load fill the
        // cards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public static List<String> titles(RecyclerView cards) {
        List<String> titles = new ArrayList<>();
        // Reads only the children the RecyclerView has laid out, in screen order.
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.txt_news)).getText().toString());
        }
        return titles;
    }
}
