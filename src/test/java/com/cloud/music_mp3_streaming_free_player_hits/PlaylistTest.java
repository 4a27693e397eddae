/*
 * Checks the playlist page at pager position 5 and the dialog that saves a track into a playlist,
 * using tracks from the latest list and, in one test, from the device library. Helpers read rows
 * as "title/count" text, so each assertion compares a single string. Playlists are listed newest
 * first, and the save dialog lists them in the same order, so position 1 in the dialog is the
 * older playlist. The last test also checks the shared GlobalVar state that opening a playlist
 * loads for the player.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class PlaylistTest extends Host {

    MainActivity main;

    /** Opens the Playlist page and creates the playlists named, one after another. */
    RecyclerView create(String... names) {
        // Moving the pager there creates the page's fragment, which page() can only find once it
        // exists.
        main.viewPager.setCurrentItem(5);
        idle();
        View page = TracksTest.page(main, 5).getView();
        // With no names it only shows the page and returns its list; the last test relies on this
        // to re-read counts.
        for (String name : names) {
            ((EditText) page.findViewById(R.id.namaplaylist)).setText(name);
            page.findViewById(R.id.buatplaylist).performClick();
            idle();
        }
        return (RecyclerView) page.findViewById(R.id.playlistview);
    }

    static String row(RecyclerView list, int row) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.titleplaylist)).getText() + "/"
                + ((TextView) item.findViewById(R.id.totalsong)).getText();
    }

    /** Saves a row of a track list in the playlist at that place of the dialog; says how it was shown. */
    String save(RecyclerView tracks, int row, int playlist) {
        choose(tracks, row, 1);
        // Finds the save dialog by its fragment tag and reads its playlist ListView.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("playlist");
        ListView list = (ListView) dialog.getDialog().findViewById(R.id.list);
        // Builds a fresh row view from the adapter instead of reading a shown child, and builds it
        // before the click, so the returned count is the one from before this save.
        View item = list.getAdapter().getView(playlist, null, list);
        // The position is passed as the row id as well.
        list.performItemClick(item, playlist, playlist);
        idle();
        return ((TextView) item.findViewById(R.id.title)).getText() + "/" + ((TextView) item.findViewById(R.id.total)).getText();
    }

    void latest() {
        ANSWERS.put("latest", "[" + track("A", "ann", "http://s/a") + "," + track("B", "bob", "http://s/b") + "]");
    }

    @Test
    public void playlistsAreCreatedListedAndDeletedOnConfirmation() {
        latest();
        main = start();
        RecyclerView list = create("Road", "Home");
        // Home, created last, is listed first.
        assertEquals("Home/0 Songs", row(list, 0));
        assertEquals("Road/0 Songs", row(list, 1));
        // The older playlist, Road, carries id 1.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.idplaylist)).getText());

        // A long press asks whether to delete; cancelling that dialog keeps both playlists.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Road/0 Songs", row(list, 0));
    }

    @Test
    public void saveAddsTheTrackToThePickedPlaylist() {
        latest();
        main = start();
        // The list is taken from page 0 before the pager moves away, and it is still used after
        // the pager returns to page 0.
        RecyclerView tracks = TracksTest.list(main, 0, R.id.my_recycler_view);
        create("Road", "Home");
        main.viewPager.setCurrentItem(0);
        idle();
        // Dialog position 1 is Road; its text, read before the click, still shows 0 songs, and the
        // toast confirms the insert.
        assertEquals("Road/0 Songs", save(tracks, 1, 1));
        assertEquals("Insert Playlist Success", ShadowToast.getTextOfLatestToast());
        // Saving A into Road shows the count left by the first save.
        assertEquals("Road/1 Songs", save(tracks, 0, 1));
        // Home at position 0 was untouched, so it still shows 0.
        assertEquals("Home/0 Songs", save(tracks, 0, 0));
    }

    @Test
    public void detailPlaysTheSavedSongsAndRemovesOneWithItsCount() {
        latest();
        // Opens the Library page, whose rows come from TracksTest.Media.
        main = TracksTest.library(this);
        RecyclerView files = TracksTest.list(main, 4, R.id.my_recycler_view);
        create("Road");
        // Saves Bolero, library row 1, into Road; A from the latest list follows it.
        save(files, 1, 0);
        main.viewPager.setCurrentItem(0);
        idle();
        save(TracksTest.list(main, 0, R.id.my_recycler_view), 0, 0);
        // Called with no names to go back to the playlist page and read its refreshed counts.
        RecyclerView list = create();
        assertEquals("Road/2 Songs", row(list, 0));

        // Opening the playlist lists its songs in save order and loads them into the player state.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView songs = (RecyclerView) main.findViewById(R.id.playdetail);
        assertEquals("Bolero/Ravel", TracksTest.row(songs, 0));
        assertEquals("A/ann", TracksTest.row(songs, 1));
        // The header shows the last song, A.
        assertEquals("A", main.AKTIFTITLE.getText().toString());
        // Field "0" is "1" for the library file and "0" for the streamed track; AKTIFURL is A's
        // stream URL with the key, and MAXROW 1 is the last index of the two rows.
        assertEquals("1", GlobalVar.DATAPLAYLIST.get(0).get("0"));
        assertEquals("0", GlobalVar.DATAPLAYLIST.get(1).get("0"));
        assertEquals("http://s/a?client_id=" + KEY, GlobalVar.AKTIFURL);
        assertEquals(1, GlobalVar.MAXROW);

        // A long press on a song removes it with no confirm dialog, and the playlist's count drops
        // to 1 Songs.
        songs.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals("A/ann", TracksTest.row(songs, 0));
        assertEquals("Road/1 Songs", row(list, 0));
    }
}
