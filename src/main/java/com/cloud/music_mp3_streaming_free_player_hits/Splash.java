/*
 * Shows a progress bar while fetching settings for this app, stores them, then opens MainActivity.
 * loadKey sends the package name on a new thread and hands the body back on the main thread to
 * parsingdata. parsingdata copies three values into GV and writes the ad fields to the m_sda
 * table, inserting a row when none exists and updating otherwise. A network, read or JSON failure
 * shows a toast and closes the splash without opening the main screen.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.MasterApi;
import com.cloud.music_mp3_streaming_free_player_hits.service.SplashHttp;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Splash extends AppCompatActivity {
    private ProgressBar progressBar;
    DBAdapter DB;
    GlobalVar GV;
    MasterApi MAPI;
    // The key request; dropped if the splash goes first, so a late answer opens nothing.
    Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        GV = new GlobalVar();
        DB = new DBAdapter(this);
        loadKey();
    }

    @Override
    protected void onDestroy() {
        // loadKey runs in onCreate and assigns mSubscription as soon as it subscribes, so it is
        // set by the time the activity is destroyed.
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    public void loadKey() {
        SplashHttp apiService = SplashHttp.client.create(SplashHttp.class);
        Observable<ResponseBody> call = apiService.getkeys(getApplication().getPackageName()) ;
        // subscribeOn moves the request off the main thread; observeOn brings callbacks back to
        // it, which the toasts, progress bar and activity calls need.
        mSubscription = call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public final void onCompleted() {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public final void onError(Throwable e) {
                Toast.makeText(Splash.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                finish();

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // If reading the body throws IOException, it ends as a failed request does.
                    parsingdata(response.string());
                } catch (IOException e) {
                    onError(e);
                }
            }
        });
    }
    public void parsingdata(String result) {
        try {

            JSONObject jObject = new JSONObject(result);

            // getString throws when a key is missing, so the catch below runs and neither the
            // database write nor the navigation happens.
            GV.IDBANNER = jObject.getString("banner");
            GV.IDINTER = jObject.getString("inter");
            GV.APIKEY =  jObject.getString("apikey");

            Cursor mdata = DB.getData("m_sda ORDER BY M_ID DESC");
            // An empty cursor means no row is stored yet, so the first run inserts and later runs
            // overwrite; the cursor is closed in both branches before the write.
            if(mdata.moveToNext() == false) {
                mdata.close();
                Log.d("DB","NODATA");
                DB.insertSda(GV.IDBANNER, GV.IDINTER, jObject.getString("showad"),jObject.getString("urlad"),
                        jObject.getString("imgad"));
            }else{
                mdata.close();
                DB.updateSda(GV.IDBANNER, GV.IDINTER, jObject.getString("showad"),jObject.getString("urlad"),
                        jObject.getString("imgad"));
                Log.d("DB","DATA FOUND");
            }
            Intent intent = new Intent(Splash.this, MainActivity.class);
            startActivity(intent);
            // finish takes the splash off the back stack, so pressing back in MainActivity does
            // not return here.
            finish();


        } catch (Exception e) {
            // getMessage() may be null for some exceptions, which Log.d does not take.
            Log.d("ERRORJSON", String.valueOf(e.getMessage()));
            Toast.makeText(this, "Please Try Again...", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
