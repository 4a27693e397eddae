/*
 * Holds one playlist row for PlaylistAdapter, all as strings: title and totalsong are displayed,
 * and idplaylist is shown and passed to the fragment on a tap and on a confirmed long press.
 */
package com.cloud.music_mp3_streaming_free_player_hits.adapter;

public class PlaylistPropeerties {
    private String title;
    private String totalsong;
    private String idplaylist;


    public String getTitle() {
        return title;
    }

    public String getTotalsong() {
        return totalsong;
    }

    public String getIdplaylist() {
        return idplaylist;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalsong(String totalsong) {
        this.totalsong = totalsong;
    }

    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }

}
