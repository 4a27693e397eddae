/*
 * Holds one song row for CardViewDataAdapter: title and artist are displayed, thumbnail is loaded
 * as the icon, and xstream and xgmb are passed to MainActivity.aksi when the user picks Play or
 * Save. Each field stays null until its setter runs.
 */
package com.cloud.music_mp3_streaming_free_player_hits.adapter;

public class FeddProperties {
    private String title;
    private String xgmb;
    private String xstream;
    private String artist;
    private String thumbnail;

    public String getTitle() {
        return title;
    }

    public String getXgmb() {
        return xgmb;
    }
    public String getXstream() {
        return xstream;
    }


    public String getArtist() {
        return artist;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setXgmb(String xgmb) {
        this.xgmb = xgmb;
    }
    public void setXstream(String xstream) {
        this.xstream = xstream;
    }
    public void setArtist(String artist) {
        this.artist = artist;
    }
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
