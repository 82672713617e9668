/*
 * Starts SinglePerson in Robolectric with a person's id, name, summary, title and img extras, plus
 * one true boolean extra per section to show. The tests check that only the flagged sections'
 * cards are visible, that the action bar title is the name and that Up finishes the screen. They
 * also check that each card starts its own screen carrying the id, and that the biography card
 * also forwards the other four extras.
 */
package com.synovo.sufism.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synovo.sufism.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SinglePersonTest {

    /**
     * Paired by index with FLAGS and SCREENS: card i is visible only when FLAGS[i] is set, and it
     * opens SCREENS[i]. Note that the images card opens SingleImage.
     */
    private static final int[] CARDS = {R.id.biography, R.id.videos, R.id.images, R.id.books, R.id.live, R.id.updates};
    private static final String[] FLAGS = {"biography", "videos", "images", "books", "live", "updates"};
    private static final Class<?>[] SCREENS = {PersonBiography.class, PersonVideos.class, SingleImage.class,
            PersonBooks.class, Live.class, PersonUpdates.class};

    private SinglePerson start(String... flags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePerson.class)
                .putExtra("id", "7").putExtra("name", "Rumi").putExtra("summary", "Poet")
                .putExtra("title", "Mawlana").putExtra("img", "rumi.png");
        // Sections are added only as true extras; an unflagged section has no extra at all and
        // must stay hidden.
        for (String flag : flags)
            intent.putExtra(flag, true);
        return Robolectric.buildActivity(SinglePerson.class, intent).setup().get();
    }

    @Test
    public void showsTheFlaggedCardsUnderTheNameAndUpFinishes() {
        SinglePerson activity = start("biography", "videos", "updates");

        assertEquals("Rumi", activity.getSupportActionBar().getTitle());
        // The flags biography, videos and updates are indices 0, 1 and 5, so only those three
        // cards are VISIBLE.
        int[] visibility = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < CARDS.length; i++)
            assertEquals(FLAGS[i], visibility[i], activity.findViewById(CARDS[i]).getVisibility());
        // android.R.id.home is the Up button's item id, and handling it must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCardOpensItsScreenWithTheExtras() {
        // Passes all six flags as the varargs array, so every card is visible and clickable.
        SinglePerson activity = start(FLAGS);

        for (int i = 0; i < CARDS.length; i++) {
            activity.findViewById(CARDS[i]).performClick();
            // Each call removes the oldest recorded intent, so every click is checked against its
            // own intent. If nothing was started, it gives null and the next line throws.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
            assertEquals("7", started.getStringExtra("id"));
        }
        // Clicked again because the loop already consumed the first biography intent.
        activity.findViewById(R.id.biography).performClick();
        Intent biography = shadowOf(activity).getNextStartedActivity();
        for (String extra : new String[]{"name", "summary", "title", "img"})
            assertEquals(activity.getIntent().getStringExtra(extra), biography.getStringExtra(extra));
    }
}
