package com.cloud.music_mp3_streaming_free_player_hits.mylib;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values shared by every screen: each new GlobalVar() reads and writes the same static fields.
 */
public class GlobalVar {
    public static String IDBANNER, IDINTER, APIKEY;
    // The track now playing or last listed: title, artist, playable url, artwork and user photo.
    public static String AKTIFTITLE, AKTIFARTIS, AKTIFURL, AKTIFGAMBAR, AKTIFFOTO;
    // The track being saved to a playlist: its url as listed and "0" for a stream, "1" for a file.
    public static String AKTIFSAVEURL, AKTIFJENIS;
    // Maps with title, plartis, url, urlgmb, plfoto and "0" ("0" a stream, "1" a local file).
    public static ArrayList<HashMap<String, String>> DATAPLAYLIST = new ArrayList<>();
    // Maps with titleplaylist, idplalist and total, as the playlist dialog lists them.
    public static ArrayList<HashMap<String, String>> LISTPLAYLIST = new ArrayList<>();
    // The last index of DATAPLAYLIST that the player may step to.
    public static int MAXROW;
    // The page of search results asked for.
    public static int KATPAGE;
}
