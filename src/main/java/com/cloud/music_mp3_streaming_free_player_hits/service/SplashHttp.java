package com.cloud.music_mp3_streaming_free_player_hits.service;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.MasterApi;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The key server: the ad ids and the track API key handed out for a package name.
 */
public interface SplashHttp {
    /**
     * It uses the same base url as the track API.
     */
    Retrofit client = new Retrofit.Builder()
            .baseUrl(MasterApi.BASEURL)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    /**
     * This is the only call made without a client_id.
     */
    @GET("keys")
    Observable<ResponseBody> getkeys(@Query("package") String packageName);
}
