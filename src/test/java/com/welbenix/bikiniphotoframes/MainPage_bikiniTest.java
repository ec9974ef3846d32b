/*
 * Robolectric tests that build MainPage_bikini through setup() before each test, running it
 * through create, start and resume, and then check the bindings and the intent each click starts.
 * getNextStartedActivity takes started intents from the shadow's queue one at a time, so each test
 * clicks once and reads once.
 */
package com.welbenix.bikiniphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPage_bikiniTest {
    private MainPage_bikini activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainPage_bikini.class).setup().get();
    }

    @Test
    public void startBindsTheFourViews() {
        assertEquals(R.id.txt1, activity.txt1.getId());
        assertEquals(R.id.txt2, activity.txt2.getId());
        assertNotNull(activity.rate);
        assertNotNull(activity.share);
    }

    @Test
    public void rateOpensTheStorePage() {
        activity.rate.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected id is the app's package name, since the URI is built from getPackageName.
        assertEquals("market://details?id=com.welbenix.bikiniphotoframes", intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        activity.share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, so the send intent sits inside the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only a substring is checked, because the rest of the text comes from the share_text
        // resource.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welbenix.bikiniphotoframes"));
    }

    @Test
    public void txt1OpensTheFramesScreen() {
        activity.txt1.performClick();
        assertEquals(gallery_bikini.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
