/*
 * Lists the device's audio files that MediaStore flags as music, sorted by title, and makes them
 * the current playlist. onCreateView first copies the banner and interstitial ids from the "m_sda"
 * data in DB into GV, because loadAds reads GV.IDBANNER. It then runs loaddata synchronously,
 * before attaching LocalAdapter. loaddata reads each cursor row into a FeddProperties row and a
 * map in GV.DATAPLAYLIST, and sets the activity's now-playing views to the last track.
 */
package com.cloud.music_mp3_streaming_free_player_hits.fragment_data;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.FeddProperties;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.LocalAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.CircleTransform;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.ClassGlobal;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentLibrary extends Fragment {
    private int page;
    private String title;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<FeddProperties> feeds;
    private ProgressBar progressBar;
    GlobalVar GV;
    DBAdapter DB;
    TextView SONGNAME,AKTIFTITLE,AKTIFARTIS,AKTINAMA;
    ClassGlobal CG;
    private ProgressDialog Dialog;
    RecyclerView rv;

    // newInstance constructor for creating fragment with arguments
    public static FragmentLibrary newInstance(int page, String title) {
        FragmentLibrary fragment = new FragmentLibrary();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the arguments set by newInstance, getArguments returns null and this throws.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        // setup recycler view
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        Log.d("MFRAG", "LIBRARY");
        GV=new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();

        // Only the first row is used. If there is none, GV.IDBANNER and GV.IDINTER keep their
        // previous values, and loadAds below uses whatever IDBANNER then holds.
        Cursor sdata=DB.getData("m_sda");
        if (sdata.moveToNext()) {
            GV.IDBANNER=sdata.getString(sdata.getColumnIndex("MDATA1"));
            GV.IDINTER=sdata.getString(sdata.getColumnIndex("MDATA2"));
        }
        sdata.close();

        Dialog = new ProgressDialog(getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        SONGNAME=(TextView)getActivity().findViewById(R.id.songName);
        AKTIFTITLE=(TextView)getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS=(TextView)getActivity().findViewById(R.id.aktifartis);
        AKTINAMA=(TextView)getActivity().findViewById(R.id.namaUser);
        feeds = new ArrayList<>();
        mAdapter = new LocalAdapter(getActivity(), feeds);
        // Fills feeds before returning, so the adapter already holds every row when it is attached
        // and needs no notify.
        loaddata();
        rv.setAdapter(mAdapter);
        rootView.invalidate();
        loadAds(rootView);
        return rootView;
    }
    public void loadAds(View view)
    {
        // Builds a smart banner with GV.IDBANNER, which onCreateView set from DB beforehand, and
        // adds it to bannerspace.
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(GV.IDBANNER);


        // Find your Ad Container
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.bannerspace);

        // Add the AdView to it
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("1CE35338DEF3B2F8E8920C20236C5BE5").build();
        adView.loadAd(adRequest);
    }

    public void loaddata(){

        progressBar.setVisibility(View.VISIBLE);
        // Cleared first so the playlist holds only this scan's tracks.
        GV.DATAPLAYLIST.clear();
        final String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        // The column order here fixes the indexes read below: 0 title, 1 artist, 2 file path.
        final String[] projection = new String[] { MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION };
        Cursor cursor = null;
        try {
            final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            cursor = getActivity().getContentResolver().query(uri, projection, selection,
                    null, MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
            if (cursor != null) {
                // On an empty result, isAfterLast is already true, so the loop adds nothing.
                cursor.moveToFirst();
                int i=0;
                while (!cursor.isAfterLast()) {
                    FeddProperties feed = new FeddProperties();

                    final String title = cursor.getString(0);
                    final String artist = cursor.getString(1);
                    final String path = cursor.getString(2);
                    cursor.getString(3);
                    cursor.getString(4);
                    HashMap<String, String> map	= new HashMap<String, String>();
                    // Every local track gets the same fixed resource URIs, one for artwork and one
                    // for the user photo.
                    Uri uripath =Uri.parse("android.resource://android.support.v7.appcompat/2130837640");
                    String gambar=uripath.toString();
                    Uri uripaths =Uri.parse("android.resource://android.support.v7.appcompat/2130837632");
                    String foto=uripaths.toString();
                    feed.setTitle(title);
                    feed.setArtist(artist);
                    feed.setThumbnail(gambar);
                    feed.setXgmb(gambar);
                    feed.setXstream(path);
                    feeds.add(feed);
                    map.put("title", title);
                    map.put("plartis", artist);
                    map.put("url", path);
                    map.put("urlgmb", gambar);
                    map.put("plfoto", foto);
                    map.put("0", "1");
                    GV.DATAPLAYLIST.add(map);
                    // Each row is added, so i equals the new last index; after three tracks MAXROW
                    // is 2.
                    GV.MAXROW=i;
                    GV.AKTIFTITLE=title;
                    GV.AKTIFARTIS=artist;
                    // The file path is used directly as the play URL, unlike FragmentGenreDetail,
                    // which passes its URL through CG.sumber.
                    GV.AKTIFURL=path;
                    GV.AKTIFGAMBAR=gambar;
                    GV.AKTIFFOTO=foto;
                    i=i+1;
                    cursor.moveToNext();
                }
                Log.d("GAMBAR",GV.AKTIFGAMBAR);
                // These views come from the host activity; if one is missing, setText throws into
                // the catch below.
                AKTIFTITLE.setText(GV.AKTIFTITLE);
                AKTIFARTIS.setText(GV.AKTIFARTIS);
                SONGNAME.setText(GV.AKTIFTITLE);
                AKTINAMA.setText(GV.AKTIFARTIS);
                ImageView imgmp3=(ImageView)getActivity().findViewById(R.id.mp3Image);
                ImageView foto=(ImageView)getActivity().findViewById(R.id.fotouser);
                // If the artwork URI cannot be loaded, Picasso shows R.drawable.playbg instead.
                Picasso.with(getActivity()).load(GV.AKTIFGAMBAR).error(R.drawable.playbg).into(imgmp3);
                Picasso.with(getActivity()).load(GV.AKTIFFOTO).transform(new CircleTransform()).into(foto);
            }
        } catch (Exception e) {
            // Any failure is only logged and the user sees no message; finally still closes the
            // cursor.
            Log.e("ERRORMP3",e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs whether the scan succeeded or threw, so the spinner is always hidden.
        progressBar.setVisibility(View.GONE);

    }
}
