package com.cloud.music_mp3_streaming_free_player_hits.mylib;

/**
 * Helpers shared by the screens.
 */
public class ClassGlobal {
    /**
     * A length in milliseconds as minutes and seconds, e.g. 185000 becomes "3:05".
     */
    public String convertdur(int milliseconds) {
        int seconds = milliseconds / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
