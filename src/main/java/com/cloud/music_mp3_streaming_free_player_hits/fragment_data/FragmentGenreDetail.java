/*
 * Shows the tracks that a remote search returns for the fragment's title, and makes them the
 * current playlist. onCreate reads the arguments, then onCreateView builds the list and banner and
 * starts loaddata. loaddata runs the PerintahHttp request on a new thread and hands the body to
 * parsingdata on the main thread. parsingdata turns each usable JSON element into a FeddProperties
 * row for CardViewDataAdapter and a map in GV.DATAPLAYLIST, then fills the host activity's
 * now-playing views from the last track it kept. The adapter is notified only in onCompleted, and
 * onDestroyView drops any request still pending.
 */
package com.cloud.music_mp3_streaming_free_player_hits.fragment_data;

import android.app.ProgressDialog;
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

public class FragmentGenreDetail extends Fragment {
    private int page;
    private String title;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<FeddProperties> feeds;
    private ProgressBar progressBar;
    GlobalVar GV;
    DBAdapter DB;
    TextView SONGNAME,AKTIFTITLE,AKTIFARTIS,AKTINAMA;
    ClassGlobal CG;
    // The loads still running; dropped when the view goes, so no result reaches a gone screen.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private ProgressDialog Dialog;
    RecyclerView rv;

    // newInstance constructor for creating fragment with arguments
    public static FragmentGenreDetail newInstance(int page, String title) {
        FragmentGenreDetail fragment = new FragmentGenreDetail();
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
        // Needs the fragment to have been made through newInstance, since getArguments returns
        // null otherwise and this line would throw; a missing "someInt" falls back to 0.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_genre_detail, container, false);
        // setup recycler view
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.mygenredetail);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        GV=new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        Log.d("TAMPIL", title);
        Dialog = new ProgressDialog(getActivity());

        // These views belong to the host activity's layout, not this fragment's. If any is
        // missing, setText in parsingdata throws and its outer catch shows the retry Toast.
        SONGNAME=(TextView)getActivity().findViewById(R.id.songName);
        AKTIFTITLE=(TextView)getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS=(TextView)getActivity().findViewById(R.id.aktifartis);
        AKTINAMA=(TextView)getActivity().findViewById(R.id.namaUser);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        feeds = new ArrayList<>();
        mAdapter = new CardViewDataAdapter(getActivity(), feeds);
        // The adapter already holds feeds, so rows added later by the async load appear once
        // notified.
        loaddata(title);
        // loaddata only starts the request, so the adapter is attached before any row arrives.
        rv.setAdapter(mAdapter);
        rootView.invalidate();
        loadAds(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes the pending loads but leaves the composite open, so a later
        // onCreateView can add new ones.
        mSubscriptions.clear();
        super.onDestroyView();
    }
    public void loadAds(View view)
    {
        // Builds a smart banner with the unit id in GV.IDBANNER and adds it to the bannerspace
        // container of the given view.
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
    public void loaddata(String cari){
        progressBar.setVisibility(View.VISIBLE);
        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        // Passes the API key, the search term and the literal arguments "latest" and "200" to
        // genreSearch.
        Observable<ResponseBody> call = apiService.genreSearch(GV.APIKEY,cari,"latest","200");
        // The request runs on a new thread, and observeOn moves the callbacks to the main thread,
        // which parsingdata needs because it touches views.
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
                            // string() reads the whole body at once. On an IOException nothing is
                            // parsed, and onCompleted still hides the spinner.
                            parsingdata(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }
    public void parsingdata(String result){
        try {
            // clear data
            GV.DATAPLAYLIST.clear();
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                FeddProperties feed = new FeddProperties();
                // A JSONException or a duration that is not an integer here only drops this one
                // element; the loop goes on with the next.
                try {
                    JSONObject oneObject = jArray.getJSONObject(i);

                    String lama=oneObject.getString("duration");
                    // Throws NumberFormatException if duration is not an integer string.
                    int hasil = Integer.parseInt(lama);
                    CG.convertdur(hasil);

                    JSONObject userobj = oneObject.getJSONObject("user");


                    // A stream_url of five characters or fewer skips the element, and a missing
                    // key throws into the inner catch; for example, "" is skipped.
                    if(oneObject.getString("stream_url").length()>5)
                    {
                        HashMap<String, String> map	= new HashMap<String, String>();
                        String gambar;
                        // A JSON null comes back from getString as "null", four characters long,
                        // so it also falls back to the user's avatar.
                        if(oneObject.getString("artwork_url").length()>5)
                        {
                            gambar=oneObject.getString("artwork_url");
                        }else
                        {
                            gambar=userobj.getString("avatar_url");
                        }
                        feed.setTitle(oneObject.getString("title"));
                        feed.setArtist(userobj.getString("username"));
                        feed.setThumbnail(gambar);
                        feed.setXgmb(gambar);
                        feed.setXstream(oneObject.getString("stream_url"));
                        feeds.add(feed);
                        map.put("title", oneObject.getString("title"));
                        map.put("plartis", userobj.getString("username"));
                        map.put("url", oneObject.getString("stream_url"));
                        map.put("urlgmb", gambar);
                        map.put("plfoto", userobj.optString("avatar_url"));
                        // Key "0" is set to "0" here, while FragmentLibrary sets it to "1" for its
                        // entries.
                        map.put("0", "0");
                        Log.d("TITLE", oneObject.getString("title"));
                        GV.DATAPLAYLIST.add(map);
                        // The last index of DATAPLAYLIST, whatever entries were skipped.
                        GV.MAXROW=GV.DATAPLAYLIST.size()-1;
                        // Overwritten for each kept track, so after the loop these hold the last
                        // one. With three elements and the third skipped, they hold the second.
                        GV.AKTIFTITLE=oneObject.getString("title");
                        GV.AKTIFARTIS=userobj.getString("username");
                        GV.AKTIFURL=CG.sumber(oneObject.getString("stream_url"), "0");
                        GV.AKTIFGAMBAR=gambar;
                        // If avatar_url is missing, this throws after the row and map were already
                        // added, so both stay while AKTIFFOTO keeps its earlier value.
                        GV.AKTIFFOTO=userobj.getString("avatar_url");
                    }
                }catch (JSONException | NumberFormatException e)
                {
                    Log.d("ERORJSON", e.getMessage());
                    e.printStackTrace();
                }
            }
            // If no element was kept, these show whatever the AKTIF fields held before this load.
            AKTIFTITLE.setText(GV.AKTIFTITLE);
            AKTIFARTIS.setText(GV.AKTIFARTIS);
            SONGNAME.setText(GV.AKTIFTITLE);
            AKTINAMA.setText(GV.AKTIFARTIS);
            ImageView imgmp3=(ImageView)getActivity().findViewById(R.id.mp3Image);
            ImageView foto=(ImageView)getActivity().findViewById(R.id.fotouser);
            Picasso.with(getActivity()).load(GV.AKTIFGAMBAR).into(imgmp3);
            // The user photo is cropped by CircleTransform; the artwork goes in unchanged.
            Picasso.with(getActivity()).load(GV.AKTIFFOTO).transform(new CircleTransform()).into(foto);
        }
        catch(Exception e)
        {
            // getMessage can be null, which Log.d does not take.
            Log.d("ERRORJSON", String.valueOf(e.getMessage()));
            Toast.makeText(getActivity(),"Please Try Again...",Toast.LENGTH_LONG).show();
        }
        // Runs after success and after the catch alike, so the spinner never stays up past a
        // parse.
        progressBar.setVisibility(View.GONE);
    }
}
