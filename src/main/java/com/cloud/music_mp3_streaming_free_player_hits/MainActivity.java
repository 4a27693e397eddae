/*
 * Runs the app's main screen. It shows a pager of track lists: a latest page first, one page per
 * genre, then the library and playlist pages. It also has a search box that feeds the latest page,
 * and one MediaPlayer shared by the small bar and the full panel. A track row's choice reaches
 * aksi, which finds the track's index in GV.DATAPLAYLIST and calls putar; putar stores the track
 * in GV, shows it with tampil and prepares the player asynchronously. Once prepared, the player
 * starts and jalan ticks the seek bar each second; on completion pindah steps to the next index,
 * up to GV.MAXROW, which FragmentPlaylistDetail sets along with DATAPLAYLIST.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentGenreDetail;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentLibrary;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentPlaylistRoot;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.FragmentTerbaru;
import com.cloud.music_mp3_streaming_free_player_hits.fragment_data.MyDialogFragment;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.CircleTransform;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.ClassGlobal;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * The pages (latest, one per genre, library, playlists), the search box and the player: the small
 * bar at the bottom and the full panel that doShow opens over the pages.
 */
public class MainActivity extends AppCompatActivity {
    ImageView butonhide;
    LinearLayout playerkecil;
    ImageView fotouser, btnsmall, buttonPlayPause, btnnext, btnprev, imgmp3;
    SeekBar seekBarProgress;
    TextView SONGNAME, AKTIFTITLE, AKTIFARTIS, namaUser, timeDur, timeRun;

    GlobalVar GV;
    ClassGlobal CG;
    /**
     * Created by the first putar and reused for every later track; it is null until then, which
     * playPause checks.
     */
    MediaPlayer mediaPlayer;
    ViewPager viewPager;
    // The index in GV.DATAPLAYLIST of the track playing.
    int posisi;
    /**
     * Built with the activity on the main thread, so jalan runs on the UI thread and may touch
     * views.
     */
    private final Handler handler = new Handler();
    /**
     * Moves the seek bar and elapsed time to the player's position, then reposts itself a second
     * later; it stops once playback pauses or ends, so whatever restarts playback must post it
     * again, as onPrepared and playPause do.
     */
    private final Runnable jalan = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBarProgress.setProgress(mediaPlayer.getCurrentPosition());
                timeRun.setText(CG.convertdur(mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        GV = new GlobalVar();
        CG = new ClassGlobal();

        final ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.latest));
        // The title list fixes the page order: latest at 0, the genres from 1, library second to
        // last and playlists last; with three genres there are six pages, 4 the library and 5 the
        // playlists.
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.genres)));
        titles.add(getString(R.string.library));
        titles.add(getString(R.string.playlist));
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are tested against the title list's size, so adding a genre to the
                // array moves library and playlists along with no change here.
                if (position == 0) {
                    return FragmentTerbaru.newInstance(position, titles.get(position));
                } else if (position == titles.size() - 2) {
                    return FragmentLibrary.newInstance(position, titles.get(position));
                } else if (position == titles.size() - 1) {
                    return FragmentPlaylistRoot.newInstance(position, titles.get(position));
                }
                // Any position left is a genre page, titled with its entry from the genres array.
                return FragmentGenreDetail.newInstance(position, titles.get(position));
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // One listener serves both buttons, so the bar and the panel toggle the same player.
        View.OnClickListener playPause = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause();
            }
        };
        buttonPlayPause.setOnClickListener(playPause);
        btnsmall.setOnClickListener(playPause);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pindah(1);
            }
        });
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pindah(-1);
            }
        });
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar's max is the duration in milliseconds, so progress is a position in
                // ms that seekTo takes as is; fromUser keeps jalan's own updates from seeking the
                // player back.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    timeRun.setText(CG.convertdur(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item's action view is the support SearchView, fetched through MenuItemCompat.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The latest page shows the results; the pager tags its pages by position.
                viewPager.setCurrentItem(0);
                ((FragmentTerbaru) getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.pager + ":0")).caridata(query);
                // True marks the submit handled, so the SearchView does nothing more with it.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to the SearchView's default behaviour; a search runs only on
                // submit.
                return false;
            }
        });
        return true;
    }

    /**
     * A row's choice: "Play" plays the track (jenis 0 a stream, 1 a local file), "Save" offers the
     * playlists to keep it in.
     */
    public void aksi(String aksi, String title, String artis, String url, String gambar, int jenis) {
        // A match on url sets the index that next and previous step from; with no break the last
        // match wins, and with none posisi keeps its old value.
        if (aksi.equals("Play")) {
            for (int i = 0; i < GV.DATAPLAYLIST.size(); i++) {
                if (url.equals(GV.DATAPLAYLIST.get(i).get("url"))) {
                    posisi = i;
                }
            }
            // The row's image serves as both artwork and photo; sumber adds the API key to a
            // stream's url and leaves a local path as it is.
            putar(title, artis, CG.sumber(url, String.valueOf(jenis)), gambar, gambar);
        } else if (aksi.equals("Save")) {
            // Save plays nothing; it leaves the track in GV for the playlist dialog.
            GV.AKTIFTITLE = title;
            GV.AKTIFARTIS = artis;
            GV.AKTIFGAMBAR = gambar;
            GV.AKTIFSAVEURL = url;
            GV.AKTIFJENIS = String.valueOf(jenis);
            new MyDialogFragment().show(getSupportFragmentManager(), "playlist");
        }
    }

    /**
     * Stores the track in GV, shows it and starts an asynchronous prepare; playback only begins in
     * onPrepared.
     */
    void putar(String title, String artis, String url, String gambar, String foto) {
        GV.AKTIFTITLE = title;
        GV.AKTIFARTIS = artis;
        GV.AKTIFURL = url;
        GV.AKTIFGAMBAR = gambar;
        GV.AKTIFFOTO = foto;
        tampil();
        // The player and its listeners are made once, and later tracks reuse them.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The duration in ms becomes the seek bar's max, so a 185000 ms track gives a
                    // bar from 0 to 185000.
                    seekBarProgress.setMax(mp.getDuration());
                    timeDur.setText(CG.convertdur(mp.getDuration()));
                    tombol();
                    handler.post(jalan);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // tombol first shows the play icon; pindah then starts the next track, or does
                    // nothing past MAXROW, which leaves the player stopped.
                    tombol();
                    pindah(1);
                }
            });
        }
        try {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed, whatever the previous track was doing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, so loading a stream doesn't block the UI thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // After an IOException the player stays idle and a toast shows, while tampil has
            // already displayed the new track.
            Toast.makeText(this, "Please Try Again...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the current track in the small bar and the full panel.
     */
    public void tampil() {
        // Title and artist go to the views of both the small bar and the big panel; the artwork
        // falls back to playbg when loading fails, and the photo is cropped to a circle.
        AKTIFTITLE.setText(GV.AKTIFTITLE);
        AKTIFARTIS.setText(GV.AKTIFARTIS);
        SONGNAME.setText(GV.AKTIFTITLE);
        namaUser.setText(GV.AKTIFARTIS);
        Picasso.with(this).load(GV.AKTIFGAMBAR).error(R.drawable.playbg).into(imgmp3);
        Picasso.with(this).load(GV.AKTIFFOTO).transform(new CircleTransform()).into(fotouser);
    }

    void playPause() {
        if (mediaPlayer == null) {
            // Nothing played yet: the header's track, the last one listed.
            posisi = GV.MAXROW;
            putar(GV.AKTIFTITLE, GV.AKTIFARTIS, GV.AKTIFURL, GV.AKTIFGAMBAR, GV.AKTIFFOTO);
            return;
        }
        // Pausing stops jalan by itself at its next tick, so resuming has to post it again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
            handler.post(jalan);
        }
        tombol();
    }

    void tombol() {
        // It needs a player; callers reach it only after putar has made one. Both buttons get the
        // same icon: pause while playing, play otherwise.
        int gambar = mediaPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        buttonPlayPause.setImageResource(gambar);
        btnsmall.setImageResource(gambar);
    }

    /**
     * Plays the track langkah steps away in GV.DATAPLAYLIST; past either end nothing changes.
     */
    void pindah(int langkah) {
        // E.g. posisi 2 with MAXROW 2: next gives 3, past the end, so nothing plays; previous
        // gives 1 and plays that row.
        int baru = posisi + langkah;
        if (baru < 0 || baru > GV.MAXROW) {
            return;
        }
        posisi = baru;
        HashMap<String, String> map = GV.DATAPLAYLIST.get(posisi);
        // The map keys are the ones FragmentPlaylistDetail.loaddata writes; key "0" holds the
        // jenis that sumber needs.
        putar(map.get("title"), map.get("plartis"), CG.sumber(map.get("url"), map.get("0")), map.get("urlgmb"),
                map.get("plfoto"));
    }

    public void doShow(View view) {
        findViewById(R.id.playerbesar).setVisibility(View.VISIBLE);
    }

    public void doHide(View view) {
        // GONE takes the panel out of the layout rather than just hiding it.
        findViewById(R.id.playerbesar).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking before the views go away; release frees the player's native resources.
        handler.removeCallbacks(jalan);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
