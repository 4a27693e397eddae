/*
 * Shows the rows of m_playlist, newest first, each with its stored count, and adds a playlist from
 * the text field. loaddata refills the list the adapter holds and runs again after each insert or
 * delete. goTodetail stacks a FragmentPlaylistDetail in this fragment's own child manager, which
 * is how that fragment reaches this one as its parent to refresh the counts.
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
import android.widget.EditText;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.PlaylistAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.PlaylistPropeerties;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Lists the playlists, newest first, and creates one from the name typed in; a playlist opens in
 * FragmentPlaylistDetail on top of this page.
 */
public class FragmentPlaylistRoot extends Fragment {
    private RecyclerView.Adapter mAdapter;
    private ArrayList<PlaylistPropeerties> playlists;
    DBAdapter DB;
    EditText namaplaylist;

    /**
     * Stores the pager position and title as arguments.
     */
    public static FragmentPlaylistRoot newInstance(int page, String title) {
        FragmentPlaylistRoot fragment = new FragmentPlaylistRoot();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlist_root, container, false);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.playlistview);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        DB = new DBAdapter(getActivity());
        playlists = new ArrayList<>();
        mAdapter = new PlaylistAdapter(getActivity(), playlists, this);
        rv.setAdapter(mAdapter);
        namaplaylist = (EditText) rootView.findViewById(R.id.namaplaylist);
        rootView.findViewById(R.id.buatplaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so one of only spaces creates nothing; a new row's M_TOTAL
                // defaults to 0 and lists as "0 Songs".
                String nama = namaplaylist.getText().toString().trim();
                if (nama.length() > 0) {
                    DB.insertPlaylist(nama);
                    namaplaylist.setText("");
                    loaddata();
                }
            }
        });
        loaddata();
        return rootView;
    }

    public void loaddata() {
        playlists.clear();
        // getData puts the clause after the table name, giving SELECT * FROM m_playlist ORDER BY
        // M_ID DESC; autoincrement ids rise, so the newest playlist comes first.
        Cursor mdata = DB.getData("m_playlist ORDER BY M_ID DESC");
        while (mdata.moveToNext()) {
            PlaylistPropeerties playlist = new PlaylistPropeerties();
            playlist.setTitle(mdata.getString(mdata.getColumnIndex("M_TITLE")));
            // The count is shown as text with " Songs" appended, e.g. 3 becomes "3 Songs".
            playlist.setTotalsong(mdata.getString(mdata.getColumnIndex("M_TOTAL")) + " Songs");
            playlist.setIdplaylist(mdata.getString(mdata.getColumnIndex("M_ID")));
            playlists.add(playlist);
        }
        mdata.close();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the playlist with its songs and lists the rest.
     */
    public void loadUlang(String id) {
        DB.deletePlaylist(id);
        loaddata();
    }

    public void goTodetail(String id, String title) {
        // add keeps this list beneath the detail, and the back stack entry lets Back remove the
        // detail and show the list again.
        getChildFragmentManager().beginTransaction()
                .add(R.id.playlistframe, FragmentPlaylistDetail.newInstance(id, title))
                .addToBackStack(null)
                .commit();
    }
}
