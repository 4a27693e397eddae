/*
 * Holds one playlist song row for PlayDetailAdapter. Title, artist and thumbnail are displayed,
 * and iddb is shown in the idsong view. On a long press, iddb and idplaylist are passed to
 * FragmentPlaylistDetail.hapusData. xgmb and xstream are also stored. Each field stays null until
 * its setter runs.
 */
package com.cloud.music_mp3_streaming_free_player_hits.adapter;

public class PlayDetailProperties {
    private String title;
    private String iddb;
    private String idplaylist;
    private String xgmb;
    private String xstream;
    private String artist;
    private String thumbnail;

    public String getTitle() {
        return title;
    }

    public String getIddb() {
        return iddb;
    }
    public String getIdplaylist() {
        return idplaylist;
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
    public void setIddb(String iddb) {
        this.iddb = iddb;
    }

    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
