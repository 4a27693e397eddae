package com.cloud.music_mp3_streaming_free_player_hits.mylib;

/**
 * Helpers shared by the screens.
 */
public class ClassGlobal {
    /**
     * A length in milliseconds as minutes and seconds, e.g. 185000 becomes "3:05".
     */
    public String convertdur(int milliseconds) {
        // Leftover milliseconds are dropped, so 185999 also becomes "3:05".
        int seconds = milliseconds / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Where a track plays from: a stream (jenis "0") at its url with the API key as client_id, a
     * local file at its path.
     */
    public String sumber(String url, String jenis) {
        // A null jenis counts as a local file, since the comparison is on the "0" literal.
        return "0".equals(jenis) ? url + "?client_id=" + GlobalVar.APIKEY : url;
    }
}
