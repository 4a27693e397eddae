/*
 * Drives MainActivity's player controls through Robolectric. The tests load three streamed tracks
 * on the latest page and give each stream a length in the shadow media player. They then tap rows
 * or buttons and check which data source the MediaPlayer holds, whether it plays, and what the
 * header and time labels show. Time moves by idling the main looper's clock, so elapsed times and
 * track ends are checked without real waiting. The main field is set by threeTracks, which every
 * test calls before reading main.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends Host {

    MainActivity main;

    /** Lists three streams on the latest page, each known to the host's media player. */
    RecyclerView threeTracks() {
        ANSWERS.put("latest", "[" + track("A", "ann", "http://s/a") + "," + track("B", "bob", "http://s/b")
                + "," + track("C", "cid", "http://s/c") + "]");
        for (String name : new String[]{"a", "b", "c"}) {
            // MediaInfo(185000, 0) gives each stream a length of 185000 ms (3:05) and no
            // preparation delay, so playback starts at once; the shadow player needs info
            // registered for a data source before it accepts it.
            ShadowMediaPlayer.addMediaInfo(source(name), new ShadowMediaPlayer.MediaInfo(185000, 0));
        }
        main = start();
        return TracksTest.list(main, 0, R.id.my_recycler_view);
    }

    static DataSource source(String name) {
        return DataSource.toDataSource("http://s/" + name + "?client_id=" + KEY);
    }

    DataSource playing() {
        // The shadow records the last data source given to the activity's player.
        return shadowOf(main.mediaPlayer).getDataSource();
    }

    void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the test checks anything.
        idle();
    }

    @Test
    public void playStreamsATrackWithTheKeyAndShowsIt() {
        // Picks row 1, which is track B.
        choose(threeTracks(), 1, 0);
        assertEquals(source("b"), playing());
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals("B", main.AKTIFTITLE.getText().toString());
        assertEquals("bob", main.namaUser.getText().toString());
        // 185000 ms is 185 s, shown as 3:05; the seek bar's max is the same length in
        // milliseconds.
        assertEquals("3:05", main.timeDur.getText().toString());
        assertEquals(185000, main.seekBarProgress.getMax());

        // Moving the clock 61 s while playing makes the running time 1:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("1:01", main.timeRun.getText().toString());
    }

    @Test
    public void controlsPauseWalkThePlaylistAndSeek() {
        threeTracks();
        // With no row chosen, the small player plays the header track, C, the last one listed.
        tap(main.btnsmall);
        assertEquals(source("c"), playing());
        tap(main.buttonPlayPause);
        assertFalse(main.mediaPlayer.isPlaying());
        // Pausing turns the icon into play, and resuming sets the pause icon on the small player's
        // button as well.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(main.buttonPlayPause.getDrawable()).getCreatedFromResId());
        tap(main.buttonPlayPause);
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(main.btnsmall.getDrawable()).getCreatedFromResId());

        // C is last, so next keeps C; prev walks back to B, then to A, and a further prev stays on
        // A.
        tap(main.btnnext);
        assertEquals(source("c"), playing());
        tap(main.btnprev);
        assertEquals(source("b"), playing());
        tap(main.btnprev);
        tap(main.btnprev);
        assertEquals(source("a"), playing());
        assertEquals("A", main.SONGNAME.getText().toString());

        // Calls the listener as a user drag to 90000 ms would (fromUser true), which makes the
        // player seek.
        shadowOf(main.seekBarProgress).getOnSeekBarChangeListener().onProgressChanged(main.seekBarProgress, 90000, true);
        idle();
        assertEquals(90020, main.mediaPlayer.getCurrentPosition());

        // From about 90 s, another 96 s passes the 185000 ms end, so completion moves on from A to
        // the next track, B.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
        assertEquals(source("b"), playing());
    }

    @Test
    public void theFullPlayerOpensAndCloses() {
        threeTracks();
        View panel = main.findViewById(R.id.playerbesar);
        // A tap on the small player shows the full player panel; butonhide then hides it as GONE.
        tap(main.playerkecil);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(main.butonhide);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Depth-first search of the view tree for the first SearchView in child order; gives null when
     * there is none.
     */
    static SearchView searchBox(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSearchBoxReplacesTheLatestList() {
        // The server's answer for this query text.
        ANSWERS.put("q=lo fi", "[" + track("Lo Fi Beat", "dan", "http://s/d") + "]");
        RecyclerView latest = threeTracks();
        // Leaves page 0 so the test can see the search bring the pager back to it.
        main.viewPager.setCurrentItem(3);
        idle();
        // Submits the query (second argument true), as pressing search would.
        searchBox(main.getWindow().getDecorView()).setQuery("lo fi", true);
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        // The same RecyclerView object now holds only the search result, so the search refills the
        // latest list rather than adding a page.
        assertEquals(1, latest.getAdapter().getItemCount());
        assertEquals("Lo Fi Beat/dan", TracksTest.row(latest, 0));
    }
}
