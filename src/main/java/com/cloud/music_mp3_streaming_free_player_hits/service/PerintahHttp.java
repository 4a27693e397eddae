/*
 * Declares three queries on the track API for Retrofit. Each one sends GET tracks with different
 * query parameters and returns the raw response body as an RxJava Observable.
 */
package com.cloud.music_mp3_streaming_free_player_hits.service;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.MasterApi;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The track API: each call answers a JSON array of tracks, for the API key from the key server.
 */
public interface PerintahHttp {
    /**
     * An interface field is static and final, so one Retrofit built at class load serves every
     * caller; it reads MasterApi.BASEURL at that moment.
     */
    Retrofit client = new Retrofit.Builder()
            .baseUrl(MasterApi.BASEURL)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    @GET("tracks")
    Observable<ResponseBody> getLastest(@Query("client_id") String key, @Query("order") String order,
                                        @Query("limit") String limit);

    @GET("tracks")
    Observable<ResponseBody> genreSearch(@Query("client_id") String key, @Query("genres") String genre,
                                         @Query("order") String order, @Query("limit") String limit);

    /**
     * Retrofit leaves a null argument out of the query.
     */
    @GET("tracks")
    Observable<ResponseBody> pencarian(@Query("client_id") String key, @Query("q") String query,
                                       @Query("limit") String limit, @Query("page") String page,
                                       @Query("format") String format);
}
