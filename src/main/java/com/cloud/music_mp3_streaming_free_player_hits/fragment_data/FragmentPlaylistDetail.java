/*
 * Shows the songs of one playlist, read from m_bookmark through DBAdapter, and makes them the
 * player's list. loaddata rebuilds both the adapter's list and GV.DATAPLAYLIST in M_ID order and
 * points GV.MAXROW and the GV.AKTIF fields at the last song. It then asks MainActivity to show
 * that track. hapusData deletes a row, lowers the playlist's stored count and reloads this page
 * and the FragmentPlaylistRoot that hosts it.
 */
package com.cloud.music_mp3_streaming_free_player_hits.fragment_data;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.MainActivity;
import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.PlayDetailAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.PlayDetailProperties;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.ClassGlobal;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The songs saved in one playlist; they become the player's playlist, and a long press removes
 * one.
 */
public class FragmentPlaylistDetail extends Fragment {
    private String idplaylist;
    private String title;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<PlayDetailProperties> songs;
    GlobalVar GV;
    DBAdapter DB;
    ClassGlobal CG;

    /**
     * The arguments carry the playlist id and title, which onCreate reads back.
     */
    public static FragmentPlaylistDetail newInstance(String idplaylist, String title) {
        FragmentPlaylistDetail fragment = new FragmentPlaylistDetail();
        Bundle args = new Bundle();
        args.putString("idplaylist", idplaylist);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id selects the m_bookmark rows whose M_PLAYLIST equals it.
        idplaylist = getArguments().getString("idplaylist");
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlist_detail, container, false);
        ((TextView) rootView.findViewById(R.id.judulplaylist)).setText(title);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.playdetail);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        songs = new ArrayList<>();
        // The adapter gets this same songs list, so loaddata refills it in place instead of
        // building a new adapter.
        mAdapter = new PlayDetailAdapter(getActivity(), songs, this);
        rv.setAdapter(mAdapter);
        loaddata();
        return rootView;
    }

    public void loaddata() {
        songs.clear();
        // The player's list is replaced, not merged, so the indexes in DATAPLAYLIST match the rows
        // shown here, which next and previous rely on.
        GV.DATAPLAYLIST.clear();
        Cursor mdata = DB.getBookmark(idplaylist);
        while (mdata.moveToNext()) {
            String judul = mdata.getString(mdata.getColumnIndex("M_TITLE"));
            String artis = mdata.getString(mdata.getColumnIndex("M_ARTIS"));
            String url = mdata.getString(mdata.getColumnIndex("M_URL"));
            String gambar = mdata.getString(mdata.getColumnIndex("M_GAMBAR"));
            String jenis = mdata.getString(mdata.getColumnIndex("M_JENIS"));
            PlayDetailProperties feed = new PlayDetailProperties();
            feed.setTitle(judul);
            feed.setArtist(artis);
            feed.setThumbnail(gambar);
            feed.setXgmb(gambar);
            feed.setXstream(url);
            feed.setIddb(mdata.getString(mdata.getColumnIndex("M_ID")));
            feed.setIdplaylist(idplaylist);
            songs.add(feed);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", judul);
            map.put("plartis", artis);
            map.put("url", url);
            map.put("urlgmb", gambar);
            map.put("plfoto", gambar);
            map.put("0", jenis);
            GV.DATAPLAYLIST.add(map);
            // Updated on each row, MAXROW ends as size minus one, the last index; with three songs
            // it is 2.
            GV.MAXROW = GV.DATAPLAYLIST.size() - 1;
            // The AKTIF fields are overwritten on each row, so they end on the last song, the one
            // playPause starts when nothing has played yet; its url already has sumber applied.
            GV.AKTIFTITLE = judul;
            GV.AKTIFARTIS = artis;
            GV.AKTIFURL = CG.sumber(url, jenis);
            GV.AKTIFGAMBAR = gambar;
            GV.AKTIFFOTO = gambar;
        }
        mdata.close();
        // The host must be MainActivity, since its tampil shows the new header track.
        mAdapter.notifyDataSetChanged();
        ((MainActivity) getActivity()).tampil();
    }

    /**
     * Removes the song, lowers its playlist's stored count by one and lists both anew.
     */
    public void hapusData(String iddb, String idplaylist) {
        DB.deleteBookmark(iddb);
        Cursor mdata = DB.countPlaylist(idplaylist);
        mdata.moveToFirst();
        // The stored count is lowered rather than the rows recounted: 5 becomes 4.
        DB.updatePlaylist(idplaylist, String.valueOf(mdata.getInt(0) - 1));
        mdata.close();
        // This page reloads first; the parent's reload then shows the lowered count.
        loaddata();
        ((FragmentPlaylistRoot) getParentFragment()).loaddata();
    }
}
