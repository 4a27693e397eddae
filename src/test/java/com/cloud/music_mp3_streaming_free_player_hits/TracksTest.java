/*
 * Checks how MainActivity's pages fill their lists from the host's answers or from the device
 * media store, which entries they drop, and the shared GlobalVar state and header they set for the
 * player. Static helpers find a pager page's fragment by the tag FragmentPagerAdapter gives it and
 * read rows as "title/artist"; PlayerTest and PlaylistTest reuse them. Media stands in for
 * MediaStore's provider with two fixed files. library() registers it before starting the activity,
 * so the Library page can read it.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TracksTest extends Host {

    static Fragment page(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page not
        // yet created gives null, so callers move the pager there first.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static RecyclerView list(MainActivity main, int position, int id) {
        return (RecyclerView) page(main, position).getView().findViewById(id);
    }

    static String row(RecyclerView list, int row) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.title)).getText() + "/" + ((TextView) item.findViewById(R.id.artis)).getText();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String banner(MainActivity main, int position) {
        LinearLayout space = (LinearLayout) page(main, position).getView().findViewById(R.id.bannerspace);
        // The first child of the banner space is the AdView, and its unit id shows which stored
        // key the page used.
        return ((AdView) space.getChildAt(0)).getAdUnitId();
    }

    @Test
    public void latestListsTheKeptTracksAndShowsTheLastInTheHeader() {
        ANSWERS.put("latest", "[" + track("New", "ann", "http://s/1") + "," + track("Short", "bob", "s/2")
                + "," + track("Old", "cid", "http://s/3") + "]");
        MainActivity main = start();
        RecyclerView latest = list(main, 0, R.id.my_recycler_view);
        assertEquals(2, latest.getAdapter().getItemCount());
        assertEquals("New/ann", row(latest, 0));
        assertEquals("Old/cid", row(latest, 1));
        // The header shows Old, the last kept track, and AKTIFURL is its stream URL with the key;
        // MAXROW 1 is the last index of the two kept rows.
        assertEquals("Old", text(main, R.id.aktiftitle));
        assertEquals("cid", text(main, R.id.aktifartis));
        assertEquals("Old", text(main, R.id.songName));
        assertEquals("cid", text(main, R.id.namaUser));
        assertEquals(2, GlobalVar.DATAPLAYLIST.size());
        assertEquals(1, GlobalVar.MAXROW);
        assertEquals("http://s/3?client_id=" + KEY, GlobalVar.AKTIFURL);
        // The page's AdView uses the stored banner key.
        assertEquals("banner-1", banner(main, 0));
    }

    @Test
    public void entriesWithoutAStreamOrAUserAreLeftOut() {
        // NoUser has no user and NoStream has no stream_url, so both are dropped; NoArt's null
        // artwork is kept, and its image falls back to the user's avatar.
        ANSWERS.put("latest", "[{\"title\":\"NoUser\",\"duration\":\"1\",\"stream_url\":\"http://s/1\",\"artwork_url\":\"http://a/1\"},"
                + "{\"title\":\"NoStream\",\"duration\":\"1\",\"artwork_url\":\"http://a/2\",\"user\":{\"username\":\"u\",\"avatar_url\":\"http://u\"}},"
                + "{\"title\":\"NoArt\",\"duration\":\"1\",\"stream_url\":\"http://s/3\",\"artwork_url\":null,\"user\":{\"username\":\"dan\",\"avatar_url\":\"http://av/3\"}},"
                + track("Kept", "eve", "http://s/4") + "]");
        MainActivity main = start();
        RecyclerView latest = list(main, 0, R.id.my_recycler_view);
        assertEquals(2, latest.getAdapter().getItemCount());
        assertEquals("NoArt/dan", row(latest, 0));
        assertEquals("http://av/3", GlobalVar.DATAPLAYLIST.get(0).get("urlgmb"));
        assertEquals(1, GlobalVar.MAXROW);
    }

    @Test
    public void eachGenrePageListsItsOwnTracks() {
        ANSWERS.put("latest", "[" + track("Any", "ann", "http://s/1") + "]");
        ANSWERS.put("pop", "[" + track("Pop1", "bob", "http://s/2") + "," + track("Pop2", "cid", "http://s/3") + "]");
        ANSWERS.put("rock", "[" + track("Rock1", "dan", "http://s/4") + "]");
        MainActivity main = start();
        // The genre pages follow the latest page at positions 1 and 2, titled by genre.
        assertEquals("pop", main.viewPager.getAdapter().getPageTitle(1));
        RecyclerView pop = list(main, 1, R.id.mygenredetail);
        assertEquals(2, pop.getAdapter().getItemCount());
        assertEquals("Pop2/cid", row(pop, 1));
        assertEquals("Any/ann", row(list(main, 0, R.id.my_recycler_view), 0));
        // The header and MAXROW follow the pop list's two tracks, not the one track from latest.
        assertEquals("Pop2", text(main, R.id.aktiftitle));
        assertEquals(1, GlobalVar.MAXROW);
        assertEquals("banner-1", banner(main, 1));

        // Moves to page 2 so its fragment exists before it is read.
        main.viewPager.setCurrentItem(2);
        idle();
        assertEquals("rock", main.viewPager.getAdapter().getPageTitle(2));
        assertEquals("Rock1/dan", row(list(main, 2, R.id.mygenredetail), 0));
    }

    @Test
    public void loadsThatArriveAfterThePlayerIsClosedAreDropped() {
        ANSWERS.put("latest", "[" + track("Late", "ann", "http://s/1") + "]");
        ANSWERS.put("pop", "[" + track("LatePop", "bob", "http://s/2") + "]");
        // Launches Splash only to take the intent it starts for MainActivity.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        // A TestScheduler holds scheduled work until triggerActions, so once it is handed to
        // network() the loads stay pending while the activity is destroyed.
        TestScheduler network = new TestScheduler();
        network(network);
        // Cleared so that any load which lands would show up in the count.
        GlobalVar.DATAPLAYLIST.clear();
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().stop().destroy();
        // The pending loads run only now, after destroy, and the list must stay empty.
        network.triggerActions();
        idle();
        assertEquals(0, GlobalVar.DATAPLAYLIST.size());
    }

    /** The device's media store, as the host's content provider for MediaStore's audio. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the app's projection as its columns, and addRow needs one value
            // per column, so the app must ask for five; the values fill them in order, and the
            // tests read them as title, artist and path first.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Gives the same two rows for any URI, selection or order.
            cursor.addRow(new Object[]{"Aria", "Bach", "/music/aria.mp3", "aria.mp3", "1000"});
            cursor.addRow(new Object[]{"Bolero", "Ravel", "/music/bolero.mp3", "bolero.mp3", "2000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static MainActivity library(Host host) {
        // Registers Media under the authority "media", which MediaStore's URIs use, before the
        // activity starts and queries it.
        Robolectric.setupContentProvider(Media.class, "media");
        MainActivity main = host.start();
        // Page 4 is the Library page.
        main.viewPager.setCurrentItem(4);
        idle();
        return main;
    }

    @Test
    public void libraryListsTheDeviceMusicAndPlaysAFileFromItsPath() {
        MainActivity main = library(this);
        assertEquals("Library", main.viewPager.getAdapter().getPageTitle(4));
        RecyclerView files = list(main, 4, R.id.my_recycler_view);
        assertEquals("Aria/Bach", row(files, 0));
        assertEquals("Bolero/Ravel", row(files, 1));
        assertEquals("Bolero", text(main, R.id.aktiftitle));
        // Both library entries set field "0" to "1", unlike the streamed track in PlaylistTest.
        assertEquals("1", GlobalVar.DATAPLAYLIST.get(0).get("0"));
        assertEquals("1", GlobalVar.DATAPLAYLIST.get(1).get("0"));
        assertEquals("banner-1", banner(main, 4));

        // The shadow player needs a length for the file path before it will play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/aria.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        choose(files, 0, 0);
        // Library files play straight from their path, with no key added.
        assertEquals(DataSource.toDataSource("/music/aria.mp3"), shadowOf(main.mediaPlayer).getDataSource());
        assertEquals("Aria", text(main, R.id.aktiftitle));
    }
}
