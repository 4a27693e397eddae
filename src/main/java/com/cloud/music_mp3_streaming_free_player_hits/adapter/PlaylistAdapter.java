package com.cloud.music_mp3_streaming_free_player_hits.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentPlaylistRoot;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;

import java.util.ArrayList;

/**
 * Lists playlists: a tap opens the detail view, and a long press asks to confirm deletion.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

  /**
   * Static, so a new adapter replaces the list for every instance.
   */
  private static ArrayList<PlaylistPropeerties> dataSet;
  private Activity activity;

    final  FragmentPlaylistRoot mfragment;
    // Provide a suitable constructor (depends on the kind of dataset)
    public PlaylistAdapter(Activity a,ArrayList<PlaylistPropeerties> playlists,FragmentPlaylistRoot fragment) {
        activity = a;
        dataSet = playlists;
        mfragment = fragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.playlist_row, null);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView, mfragment);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Get the data model based on position
        PlaylistPropeerties fp = dataSet.get(position);

        // Set item views based on your views and data model
        TextView titleplaylist = viewHolder.titleplaylist;
        titleplaylist.setText(fp.getTitle());
        TextView totalsong = viewHolder.totalsong;
        // totalsong is a String so setText shows it as text; passing an int would be read as a
        // resource id instead.
        totalsong.setText(fp.getTotalsong());
        TextView idplaylist = viewHolder.idplaylist;
        idplaylist.setText(fp.getIdplaylist());
        // Holders read the currently bound playlist through feed when clicked.
        viewHolder.feed = fp;
    }


    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * DB is never assigned in this class.
         */
        DBAdapter DB;
        public TextView titleplaylist;
        public TextView totalsong;
        public TextView idplaylist;
        public PlaylistPropeerties feed;

        AlertDialog.Builder builder;


        public ViewHolder(View itemLayoutView, final FragmentPlaylistRoot fragment) {
            super(itemLayoutView);

            titleplaylist = (TextView) itemLayoutView.findViewById(R.id.titleplaylist);
            totalsong = (TextView) itemLayoutView.findViewById(R.id.totalsong);
            idplaylist = (TextView) itemLayoutView.findViewById(R.id.idplaylist);
            // Deletion needs the OK button; dismissing the dialog does nothing.
            itemLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(v.getContext());
                    adb.setTitle("Delete Playlist");
                    adb.setIcon(android.R.drawable.ic_dialog_alert);
                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // loadUlang receives the playlist id on confirmation.
                            fragment.loadUlang(feed.getIdplaylist());
                            }
                    });
                    adb.show();
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
            });

                itemLayoutView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                       // Both id and title go to the detail screen.
                       fragment.goTodetail(feed.getIdplaylist(),feed.getTitle());
                    }
                });



        }
    }
}
