package com.cloud.music_mp3_streaming_free_player_hits.adapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentPlaylistDetail;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the songs of one playlist; a long press removes the song through the owning fragment.
 */
public class PlayDetailAdapter extends RecyclerView.Adapter<PlayDetailAdapter.ViewHolder> {

    /**
     * Static, so the latest adapter's list replaces the one seen by all instances.
     */
    private static ArrayList<PlayDetailProperties> dataSet;
    private Activity activity;
    FragmentPlaylistDetail mFragment;
    // Provide a suitable constructor (depends on the kind of dataset)
    public PlayDetailAdapter(Activity a,ArrayList<PlayDetailProperties> songs, FragmentPlaylistDetail fragment) {
        activity = a;
        dataSet = songs;
        mFragment = fragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view, null);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView, mFragment);
        // The fragment is passed to each holder because the static holder class cannot reach the
        // adapter's field.
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Get the data model based on position
        final PlayDetailProperties fp = dataSet.get(position);

        // Set item views based on your views and data model
        TextView titlesong = viewHolder.titlesong;
        titlesong.setText(fp.getTitle());
        TextView artistname = viewHolder.artistname;
        artistname.setText(fp.getArtist());
        TextView idsong = viewHolder.idsong;
        // The database id is placed into the row's idsong view.
        idsong.setText(fp.getIddb());

        ImageView iconView = viewHolder.iconView;

        Picasso.with(activity)
                .load(fp.getThumbnail())
                .error(R.drawable.notasi)
                .transform(new CircleTransform())
                .placeholder(R.drawable.notasi)
                .into(iconView);
        // Stored so the long-click handler removes the currently bound song, not the one first
        // shown in a recycled row.
        viewHolder.feed = fp;
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong;
        public TextView artistname;
        public TextView idsong;
        public ImageView iconView;
        public PlayDetailProperties feed;
        AlertDialog.Builder builder;

        public ViewHolder(View itemLayoutView, final FragmentPlaylistDetail fragment) {
            super(itemLayoutView);
            titlesong = (TextView) itemLayoutView.findViewById(R.id.title);
            artistname = (TextView) itemLayoutView.findViewById(R.id.artis);
            idsong = (TextView) itemLayoutView.findViewById(R.id.idsong);
            iconView = (ImageView) itemLayoutView.findViewById(R.id.list_image);

            itemLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // Deletes on long press with no confirmation; returning true keeps a normal
                    // click from also firing.
                    fragment.hapusData(feed.getIddb(), feed.getIdplaylist());
                    return true;
                }
            });

        }

    }
}
