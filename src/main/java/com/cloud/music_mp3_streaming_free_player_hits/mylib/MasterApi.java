package com.cloud.music_mp3_streaming_free_player_hits.mylib;

/**
 * Where the key server and the track API answer. The system property music.api overrides the
 * default, this machine's stubs/ server.
 */
public class MasterApi {
    /**
     * Read once, when the class loads, so the property must be set before anything first touches
     * BASEURL.
     */
    public static final String BASEURL = System.getProperty("music.api", "http://localhost:8808/");
}
