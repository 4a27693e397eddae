package com.cloud.music_mp3_streaming_free_player_hits.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lists the device's music files; a tap offers Play or Save as for streams, with jenis 1 (a local
 * file) handed to MainActivity.aksi.
 */
public class LocalAdapter extends CardViewDataAdapter {

    public LocalAdapter(Activity context, ArrayList<FeddProperties> feeds) {
        super(context, feeds);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row of this list is marked "1", a local file, over whatever the base class set.
        ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        viewHolder.jenis = "1";
        return viewHolder;
    }
}
