package com.cloud.music_mp3_streaming_free_player_hits;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a local web server in place of the key server and the track API (its
 * answers set by each test, keyed "keys", "latest", a genre or "q=" and the words), requests made
 * at once instead of on a new thread, and the app started from its launcher as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /**
     * It must equal the apikey that keys() hands out. Track calls without it get a 401.
     */
    static final String KEY = "key-1";
    static final Map<String, String> ANSWERS = new HashMap<>();
    static final MockWebServer SERVER = new MockWebServer();

    static {
        // The server starts and music.api is set while Host loads, which happens before MasterApi
        // reads BASEURL.
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // The first match wins: the /keys path, then genres, then q, else "latest". For
                // example, ?q=rock looks up "q=rock".
                String answer = url.encodedPath().equals("/keys") ? "keys"
                        : url.queryParameter("genres") != null ? url.queryParameter("genres")
                        : url.queryParameter("q") != null ? "q=" + url.queryParameter("q") : "latest";
                if (!answer.equals("keys") && !KEY.equals(url.queryParameter("client_id"))) {
                    return new MockResponse().setResponseCode(401);
                }
                String body = ANSWERS.get(answer);
                // A request with no answer set by the test gets a 404.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("music.api", SERVER.url("/").toString());
    }

    Application app;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // ANSWERS is static, so it is cleared before each test to keep one test's answers out of
        // the next.
        ANSWERS.clear();
        ANSWERS.put("keys", keys("banner-1"));
        // Requests run on the thread that subscribes, so results are in before the test goes on.
        network(Schedulers.immediate());
    }

    /** Runs the requests that the app starts on a new thread on this scheduler instead. */
    static void network(final Scheduler network) {
        // The hook is global and stays until network is called again.
        RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return network;
            }
        });
    }

    static String keys(String banner) {
        // Built by joining strings, so the arguments must hold no quotes or backslashes.
        return "{\"banner\":\"" + banner + "\",\"inter\":\"inter-1\",\"apikey\":\"" + KEY
                + "\",\"showad\":\"1\",\"urlad\":\"u\",\"imgad\":\"i\"}";
    }

    static String track(String title, String user, String stream) {
        // A duration of 185000 shows as "3:05".
        return "{\"title\":\"" + title + "\",\"duration\":\"185000\",\"stream_url\":\"" + stream
                + "\",\"artwork_url\":\"" + SERVER.url("/art/" + title) + "\",\"user\":{\"username\":\"" + user
                + "\",\"avatar_url\":\"" + SERVER.url("/avatar/" + user) + "\"}}";
    }

    /** Runs what the main thread has due, and a frame, so that lists lay out their rows. */
    static void idle() {
        // The clock moves only 20 ms, so jalan's one-second repost does not run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    Splash launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        idle();
        return splash;
    }

    MainActivity start() {
        // Splash must have started MainActivity during launch; otherwise next is null.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Taps a row of a track list, then picks "Play" or "Save" in the dialog it opens. */
    static void choose(RecyclerView list, int row, int item) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        idle();
    }
}
