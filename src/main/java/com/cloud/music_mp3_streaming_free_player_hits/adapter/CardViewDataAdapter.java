package com.cloud.music_mp3_streaming_free_player_hits.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.MainActivity;
import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists feed items; tapping a row offers Play or Save and forwards the choice to
 * MainActivity.aksi.
 */
public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {

  private ArrayList<FeddProperties> dataSet;
  private Activity activity;

    // Provide a suitable constructor (depends on the kind of dataset)
    public CardViewDataAdapter(Activity context,ArrayList<FeddProperties> feeds) {
        activity = context;
        dataSet = feeds;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view, null);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        // Inflating with a null parent means the root layout params in card_view are not applied.
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Get the data model based on position
        FeddProperties fp = dataSet.get(position);

        // Set item views based on your views and data model
        TextView titlesong = viewHolder.titlesong;
        titlesong.setText(fp.getTitle());
        TextView artistname = viewHolder.artistname;
        artistname.setText(fp.getArtist());
        ImageView iconView = viewHolder.iconView;
        // Shows the notasi image while loading and on failure, cropped by CircleTransform.
        Picasso.with(activity)
                .load(fp.getThumbnail())
                .error(R.drawable.notasi)
                .transform(new CircleTransform())
                .placeholder(R.drawable.notasi)
                .into(iconView);
        // The holder keeps the bound item so the click handler acts on the current row after
        // recycling.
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
    public ImageView iconView;
    public FeddProperties feed;

    // "1" where the row is a local file (LocalAdapter), handed to aksi as jenis 1.
    public String jenis;

        AlertDialog.Builder builder;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            titlesong = (TextView) itemLayoutView.findViewById(R.id.title);
            artistname = (TextView) itemLayoutView.findViewById(R.id.artis);
            iconView = (ImageView) itemLayoutView.findViewById(R.id.list_image);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The item index matches this array, so the text passed to aksi is exactly
                    // "Play" or "Save".
                    final CharSequence[] items = {"Play", "Save"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Option");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            ((MainActivity) v.getContext()).aksi(items[item].toString(),feed.getTitle(),
                                    feed.getArtist(),feed.getXstream(),feed.getXgmb(),"1".equals(jenis) ? 1 : 0);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

    }
}
