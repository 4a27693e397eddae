/*
 * Launches Splash with the package's launcher intent and waits for it to finish. It then builds
 * MainActivity from the intent Splash started and prints the texts a user would see. Waiting mixes
 * idling the main looper with real sleeps, since the app talks to a running server. When Splash
 * starts nothing, the latest toast is printed instead.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as a user does, against the stubs/ server (README), and prints what
 * the screen shows. Run by name only: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * A condition that waitFor polls.
     */
    interface Done {
        boolean now();
    }

    static void waitFor(Done done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; if the condition never holds, it returns
        // without failing and the caller prints whatever is shown.
        for (int i = 0; i < 200 && !done.now(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs anything posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(View view) {
        // Prints only text a user would see: shown, with some area on screen, and not empty;
        // children are walked depth-first in order.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent, so Splash starts as it does from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        waitFor(new Done() {
            public boolean now() {
                return splash.isFinishing();
            }
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Splash started nothing, so it closed on an error, and its toast tells which one.
        if (next == null) {
            System.out.println("Splash closed: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(new Done() {
            public boolean now() {
                // The header title is set once tracks have loaded.
                return main.AKTIFTITLE.getText().length() > 0;
            }
        });
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }
}
