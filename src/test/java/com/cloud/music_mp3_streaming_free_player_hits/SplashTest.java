/*
 * Checks the Splash screen, which gets the ad keys from the host's server answers, keeps them in
 * the m_sda table, opens MainActivity and finishes. The second test covers a missing answer and an
 * answer in another shape; in both cases Splash shows a toast, finishes and starts nothing.
 */
package com.cloud.music_mp3_streaming_free_player_hits;

import android.content.Intent;
import android.database.Cursor;

import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends Host {

    @Test
    public void storesTheKeysOnceAndOpensThePlayer() {
        Splash splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch with a new banner still leaves a single row, now holding banner-2 next
        // to inter-1, so the keys replace the stored row rather than add one.
        ANSWERS.put("keys", keys("banner-2"));
        launch();
        Cursor sda = new DBAdapter(app).getData("m_sda");
        assertEquals(1, sda.getCount());
        sda.moveToFirst();
        assertEquals("banner-2", sda.getString(sda.getColumnIndex("MDATA1")));
        assertEquals("inter-1", sda.getString(sda.getColumnIndex("MDATA2")));
    }

    @Test
    public void closesWhenTheKeysCannotBeHad() {
        // With no answers at all, the key request fails.
        ANSWERS.clear();
        Splash splash = launch();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());

        // A reply not built by keys(); the app rejects it and stores nothing.
        ANSWERS.put("keys", "{\"banner\":\"b\",\"inter\":\"i\"}");
        splash = launch();
        assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(new DBAdapter(app).getData("m_sda").moveToFirst());
    }
}
