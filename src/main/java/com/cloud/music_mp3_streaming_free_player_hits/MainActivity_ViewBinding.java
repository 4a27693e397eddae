/*
 * Binds MainActivity's view fields and two click handlers to views found under a source root, and
 * undoes that binding through ButterKnife's Unbinder contract. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. The butonhide and
 * playerkecil views also get listeners that forward clicks to doHide and doShow. unbind may run
 * once, after which the target holds no views and those two views keep no listener.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind so it can null the same target's fields; null afterwards marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.butonhide so unbind can still detach the listener after that field has
   * been nulled.
   */
  private View butonhideView;

  private View playerkecilView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.butonhide, "field 'butonhide' and method 'doHide'");
    target.butonhide = Utils.castView(view, R.id.butonhide, "field 'butonhide'", ImageView.class);
    butonhideView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap runs doHide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerkecil, "field 'playerkecil' and method 'doShow'");
    target.playerkecil = Utils.castView(view, R.id.playerkecil, "field 'playerkecil'", LinearLayout.class);
    playerkecilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShow(p0);
      }
    });
    // These views need only a typed field, so lookup and cast are combined; a view of another
    // class fails with an error naming the field.
    target.fotouser = Utils.findRequiredViewAsType(source, R.id.fotouser, "field 'fotouser'", ImageView.class);
    target.btnsmall = Utils.findRequiredViewAsType(source, R.id.smplay, "field 'btnsmall'", ImageView.class);
    target.buttonPlayPause = Utils.findRequiredViewAsType(source, R.id.ButtonTestPlayPause, "field 'buttonPlayPause'", ImageView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBarProgress'", SeekBar.class);
    target.SONGNAME = Utils.findRequiredViewAsType(source, R.id.songName, "field 'SONGNAME'", TextView.class);
    target.AKTIFTITLE = Utils.findRequiredViewAsType(source, R.id.aktiftitle, "field 'AKTIFTITLE'", TextView.class);
    target.AKTIFARTIS = Utils.findRequiredViewAsType(source, R.id.aktifartis, "field 'AKTIFARTIS'", TextView.class);
    target.btnnext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'btnnext'", ImageView.class);
    target.btnprev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnprev'", ImageView.class);
    target.imgmp3 = Utils.findRequiredViewAsType(source, R.id.mp3Image, "field 'imgmp3'", ImageView.class);
    target.namaUser = Utils.findRequiredViewAsType(source, R.id.namaUser, "field 'namaUser'", TextView.class);
    target.timeDur = Utils.findRequiredViewAsType(source, R.id.timeDur, "field 'timeDur'", TextView.class);
    target.timeRun = Utils.findRequiredViewAsType(source, R.id.timeRun, "field 'timeRun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.butonhide = null;
    target.playerkecil = null;
    target.fotouser = null;
    target.btnsmall = null;
    target.buttonPlayPause = null;
    target.seekBarProgress = null;
    target.SONGNAME = null;
    target.AKTIFTITLE = null;
    target.AKTIFARTIS = null;
    target.btnnext = null;
    target.btnprev = null;
    target.imgmp3 = null;
    target.namaUser = null;
    target.timeDur = null;
    target.timeRun = null;

    // The anonymous listeners reference the target, so clearing them stops the views from holding
    // onto the activity.
    butonhideView.setOnClickListener(null);
    butonhideView = null;
    playerkecilView.setOnClickListener(null);
    playerkecilView = null;

    this.target = null;
  }
}
