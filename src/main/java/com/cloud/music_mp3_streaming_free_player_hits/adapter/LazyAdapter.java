/*
 * Turns playlist maps into list_row views for an AdapterView. Each row shows a playlist's title
 * and count and keeps its id in a text view, so a tap can read the id back from the row.
 */
package com.cloud.music_mp3_streaming_free_player_hits.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the playlists to save a track in: title, song count and, in playlistid, the id that the
 * dialog reads back on a tap.
 */
public class LazyAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The list is held, not copied, so changes to it show after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> data;

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id; the real playlist id lives in the row's playlistid
        // text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is; all three texts are set below, so no old values
        // remain.
        if (vi == null) {
            vi = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        HashMap<String, String> playlist = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(playlist.get("titleplaylist"));
        ((TextView) vi.findViewById(R.id.total)).setText(playlist.get("total"));
        ((TextView) vi.findViewById(R.id.playlistid)).setText(playlist.get("idplalist"));
        return vi;
    }
}
