/*
 * Opens the musicdb SQLite file through SQLiteOpenHelper and wraps every query the app makes on
 * it. Playlists and songs are linked by m_bookmark.M_PLAYLIST holding m_playlist.M_ID. The song
 * count in m_playlist.M_TOTAL is stored separately and kept in step by callers, not by the inserts
 * or deletes here. Each method that returns a Cursor leaves closing it to the caller.
 */
package com.cloud.music_mp3_streaming_free_player_hits.mylib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite store: m_sda keeps the one row of keys from the key server, m_playlist the
 * playlists with their song count, m_bookmark the songs saved in them.
 */
public class DBAdapter extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "musicdb";
    /**
     * onCreate runs only when the database file doesn't exist yet; the version decides when
     * onUpgrade runs.
     */
    private static final int DATABASE_VERSION = 1;

    public DBAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE m_sda (M_ID INTEGER PRIMARY KEY AUTOINCREMENT, MDATA1 TEXT, MDATA2 TEXT, "
                + "MDATA3 TEXT, MDATA4 TEXT, MDATA5 TEXT)");
        // M_TOTAL starts at 0 for each new playlist, since insertPlaylist sets only the title.
        db.execSQL("CREATE TABLE m_playlist (M_ID INTEGER PRIMARY KEY AUTOINCREMENT, M_TITLE TEXT, "
                + "M_TOTAL INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE m_bookmark (M_ID INTEGER PRIMARY KEY AUTOINCREMENT, M_TITLE TEXT, M_GAMBAR TEXT, "
                + "M_URL TEXT, M_PLAYLIST INTEGER, M_ARTIS TEXT, M_JENIS TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row of a table; the argument may carry a clause after the table name, e.g.
     * "m_playlist ORDER BY M_ID DESC".
     */
    public Cursor getData(String table) {
        // The argument is pasted into the SQL as it is, so it must be a table name plus any
        // clause; the caller closes the cursor.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
    }

    public long insertSda(String data1, String data2, String data3, String data4, String data5) {
        return getWritableDatabase().insert("m_sda", null, sda(data1, data2, data3, data4, data5));
    }

    public int updateSda(String data1, String data2, String data3, String data4, String data5) {
        // With no where clause, every m_sda row is rewritten with the five values.
        return getWritableDatabase().update("m_sda", sda(data1, data2, data3, data4, data5), null, null);
    }

    private ContentValues sda(String data1, String data2, String data3, String data4, String data5) {
        ContentValues values = new ContentValues();
        values.put("MDATA1", data1);
        values.put("MDATA2", data2);
        values.put("MDATA3", data3);
        values.put("MDATA4", data4);
        values.put("MDATA5", data5);
        return values;
    }

    public long insertPlaylist(String title) {
        ContentValues values = new ContentValues();
        values.put("M_TITLE", title);
        return getWritableDatabase().insert("m_playlist", null, values);
    }

    /**
     * The playlist's stored song count, in column 0.
     */
    public Cursor countPlaylist(String id) {
        // Bound parameters keep the id out of the SQL text.
        return getReadableDatabase().rawQuery("SELECT M_TOTAL FROM m_playlist WHERE M_ID = ?", new String[]{id});
    }

    public int updatePlaylist(String id, String total) {
        ContentValues values = new ContentValues();
        values.put("M_TOTAL", total);
        return getWritableDatabase().update("m_playlist", values, "M_ID = ?", new String[]{id});
    }

    /**
     * Deletes the playlist and the songs saved in it.
     */
    public void deletePlaylist(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Songs are deleted first, so no m_bookmark row is left pointing at a deleted playlist id.
        db.delete("m_bookmark", "M_PLAYLIST = ?", new String[]{id});
        db.delete("m_playlist", "M_ID = ?", new String[]{id});
    }

    /**
     * M_TOTAL is not raised here; the caller updates the count.
     */
    public long inserBookmark(String title, String gambar, String url, String playlistId, String artis, String jenis) {
        ContentValues values = new ContentValues();
        values.put("M_TITLE", title);
        values.put("M_GAMBAR", gambar);
        values.put("M_URL", url);
        values.put("M_PLAYLIST", playlistId);
        values.put("M_ARTIS", artis);
        values.put("M_JENIS", jenis);
        return getWritableDatabase().insert("m_bookmark", null, values);
    }

    public Cursor getBookmark(String playlistId) {
        // ORDER BY M_ID lists songs in the order they were saved, which is the order the player
        // steps through.
        return getReadableDatabase().rawQuery("SELECT * FROM m_bookmark WHERE M_PLAYLIST = ? ORDER BY M_ID",
                new String[]{playlistId});
    }

    public int deleteBookmark(String id) {
        // Returns the number of rows deleted, 0 for an unknown id.
        return getWritableDatabase().delete("m_bookmark", "M_ID = ?", new String[]{id});
    }
}
