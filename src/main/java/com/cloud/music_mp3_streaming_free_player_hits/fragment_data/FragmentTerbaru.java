/*
 * Shows a list of tracks fetched over HTTP in a RecyclerView, with a banner ad below it. When the
 * view is created it reads two ad IDs from the local table m_sda, wires the adapter to the feeds
 * list and starts loaddata; carilagu runs a search the same way. Each request runs on a new thread
 * and delivers on the main thread: onNext hands the body to parsingdata, which refills feeds and
 * GV.DATAPLAYLIST and updates the activity's now-playing views, and onCompleted tells the adapter
 * the list changed. Running requests are held in mSubscriptions and cleared in onDestroyView.
 */
package com.cloud.music_mp3_streaming_free_player_hits.fragment_data;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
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
import android.widget.Toast;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.CardViewDataAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.FeddProperties;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.CircleTransform;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.ClassGlobal;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.cloud.music_mp3_streaming_free_player_hits.service.PerintahHttp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FragmentTerbaru extends Fragment {
    /**
     * Restored in onCreate from the arguments that newInstance stored.
     */
    private int page;
    private String title;
    /**
     * The list the adapter displays; parsingdata refills it in place, so the adapter keeps the
     * same reference and only needs a notify.
     */
    private ArrayList<FeddProperties> feeds;
    private RecyclerView.Adapter mAdapter;
    private ProgressBar progressBar;
    GlobalVar GV;
    DBAdapter DB;
    ClassGlobal CG;

    private ProgressDialog Dialog;
    /**
     * These belong to the activity's layout, not this fragment's, and are looked up through
     * getActivity(); findViewById gives null if the activity layout lacks the ID.
     */
    TextView SONGNAME;
    TextView AKTIFTITLE,AKTIFARTIS,AKTINAMA;

    RecyclerView rv;
    // The loads still running; dropped when the view goes, so no result reaches a gone screen.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The keys "someInt" and "someTitle" must match the ones onCreate reads; renaming one means
     * renaming the other.
     */
    public static FragmentTerbaru newInstance(int page, String title) {
        FragmentTerbaru fragment = new FragmentTerbaru();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments getArguments() returns
        // null and this line throws.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_terbaru, container, false);
        RecyclerView rv = (RecyclerView)rootView. findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        Log.d("MFRAG", "TERBARU");
        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        // Only the first row of m_sda is read; if the table is empty, the banner and interstitial
        // IDs keep whatever values GV already holds.
        Cursor sdata = DB.getData("m_sda");
        if (sdata.moveToNext()) {
            GV.IDBANNER = sdata.getString(sdata.getColumnIndex("MDATA1"));
            GV.IDINTER = sdata.getString(sdata.getColumnIndex("MDATA2"));
        }
        sdata.close();
        Dialog = new ProgressDialog(getActivity());
        SONGNAME = (TextView) getActivity().findViewById(R.id.songName);
        AKTIFTITLE = (TextView) getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS = (TextView) getActivity().findViewById(R.id.aktifartis);
        AKTINAMA = (TextView) getActivity().findViewById(R.id.namaUser);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        feeds = new ArrayList<>();
        // The adapter wraps feeds itself, so later changes made by parsingdata show up after
        // notifyDataSetChanged.
        mAdapter = new CardViewDataAdapter(getActivity(), feeds);
        // Results are posted to the main thread, so they arrive after this method has returned and
        // the adapter below is attached.
        loaddata();

        rv.setAdapter(mAdapter);
        rootView.invalidate();
        // Must run after the m_sda read above, because the ad unit ID comes from GV.IDBANNER.
        loadAds(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes pending requests so their callbacks no longer touch views after they are
        // gone; clear rather than unsubscribe keeps the composite usable if the view is created
        // again.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    public void caridata(String data) {
        carilagu(data);
        Log.d("PENCARIAN", data);
    }

    /**
     * Each call adds another AdView to bannerspace.
     */
    public void loadAds(View view) {
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(GV.IDBANNER);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.bannerspace);
        layout.addView(adView);
        // Requests from the listed test device get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("1CE35338DEF3B2F8E8920C20236C5BE5")
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Asks for up to 100 results at page GV.KATPAGE; the progress bar stays visible until parsing
     * finishes, completion or an error.
     */
    public void carilagu(String cari) {
        progressBar.setVisibility(View.VISIBLE);

        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        Observable<ResponseBody> call = apiService.pencarian(GV.APIKEY,cari,"100", Integer.toString(GV.KATPAGE),"json");
        // The network call runs on a new thread; results come back on the main thread because
        // every callback touches views.
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public final void onCompleted() {
                progressBar.setVisibility(View.GONE);
                // parsingdata changes feeds without notifying, so the adapter is told here once
                // the stream ends.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public final void onError(Throwable e) {
                // On error the list keeps its earlier contents and no message is shown.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody response) {
                        try {
                            // string() reads the whole body; on IOException the error is only
                            // printed and feeds keeps its earlier contents.
                            parsingdata(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    public void loaddata() {
        progressBar.setVisibility(View.VISIBLE);
        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        // Fetches up to 50 entries of the "latest" list, otherwise handled exactly like carilagu.
        Observable<ResponseBody> call = apiService.getLastest(GV.APIKEY, "latest", "50");
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public final void onCompleted() {
                Log.d("RESPON COMPLETE", "COMPLETE");
                progressBar.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public final void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    parsingdata(response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }



            }
        }));
    }

    /**
     * Rebuilds feeds and GV.DATAPLAYLIST from a JSON array. Both are cleared first, so the
     * old contents are dropped even if parsing then fails.
     */
    public void parsingdata(String result) {
        try {
            GV.DATAPLAYLIST.clear();
            feeds.clear();
            // A body that is not a JSON array throws here and lands in the outer catch, after both
            // lists were already emptied.
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                FeddProperties feed = new FeddProperties();
                // Per-item catch: a malformed entry is logged and skipped while the loop goes on
                // with the next one.
                try {
                    String gambar;
                    JSONObject oneObject = jArray.getJSONObject(i);
                    JSONObject userobj = oneObject.getJSONObject("user");
                    //Get lagu
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Entries whose stream_url is 5 characters or shorter are left out of both
                    // lists; a missing stream_url throws and is skipped by the inner catch.
                    if (oneObject.getString("stream_url").length() > 5) {


                        // Falls back to the user's avatar_url when artwork_url is 5 characters or
                        // shorter, or null.
                        if (oneObject.getString("artwork_url").length() > 5) {
                            gambar = oneObject.getString("artwork_url");
                        } else {
                            gambar =  userobj.getString("avatar_url");
                        }
                        feed.setTitle(oneObject.getString("title"));
                        feed.setArtist(userobj.getString("username"));
                        feed.setThumbnail(gambar);
                        feed.setXgmb(gambar);
                        feed.setXstream(oneObject.getString("stream_url"));

                        feeds.add(feed);
                        //GET DATAPLAYLIST
                        map.put("title", oneObject.getString("title"));
                        map.put("plartis", userobj.getString("username"));
                        map.put("url", oneObject.getString("stream_url"));
                        map.put("urlgmb", gambar);
                        // optString yields an empty string when avatar_url is missing, unlike the
                        // getString calls for the same key, which throw.
                        map.put("plfoto", userobj.optString("avatar_url"));
                        map.put("0", "0");
                        GV.DATAPLAYLIST.add(map);

                            // The last index of DATAPLAYLIST, whatever entries were skipped.
                            GV.MAXROW=GV.DATAPLAYLIST.size()-1;

                        //GET AKTIFLAGU
                        GV.AKTIFTITLE = oneObject.getString("title");
                        GV.AKTIFARTIS = userobj.getString("username");
                        GV.AKTIFURL = CG.sumber(oneObject.getString("stream_url"), "0");
                        GV.AKTIFGAMBAR = gambar;
                        // If avatar_url is missing this throws after the entry was already added
                        // to feeds and DATAPLAYLIST, so the entry stays listed while AKTIFFOTO
                        // keeps its older value.
                        GV.AKTIFFOTO =  userobj.getString("avatar_url");

                    }
                } catch (JSONException e) {
                    Log.d("ERORJSON",e.getMessage());
                    e.printStackTrace();
                }

            }
            // If no entry was kept, these show whatever the GV.AKTIF fields held before this call.
            AKTIFTITLE.setText(GV.AKTIFTITLE);
            AKTIFARTIS.setText(GV.AKTIFARTIS);
            SONGNAME.setText(GV.AKTIFTITLE);
            AKTINAMA.setText(GV.AKTIFARTIS);
            ImageView imgmp3 = (ImageView) getActivity().findViewById(R.id.mp3Image);
            final ImageView foto = (ImageView) getActivity().findViewById(R.id.fotouser);
            // Picasso loads both images asynchronously; the user photo is cropped through
            // CircleTransform.
            Picasso.with(getActivity()).load(GV.AKTIFGAMBAR).into(imgmp3);
            Picasso.with(getActivity())
                    .load(GV.AKTIFFOTO)
                    .transform(new CircleTransform())
                    .into(foto);
        } catch (Exception e) {

            // Catches JSON errors on the whole array and failures from the view updates, such as a
            // view that findViewById did not find.
            Log.d("ERRORJSON",String.valueOf(e.getMessage()));
            Toast.makeText(getActivity(), "Please Try Again...", Toast.LENGTH_LONG).show();

        }
        // Hidden here as well as in onCompleted, so the bar goes away after parsing even when an
        // error was caught.
        progressBar.setVisibility(View.GONE);
    }

}
