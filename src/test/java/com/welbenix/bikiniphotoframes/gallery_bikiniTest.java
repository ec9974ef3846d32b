/*
 * Robolectric tests for the frames screen. Each test starts with image_foreground cleared, so a
 * picture left by an earlier test cannot leak in. answer clicks a button, checks the action it
 * started and feeds a result back. It then returns what the activity started in reply, or null if
 * it started nothing. The camera test runs the whole chain: the picture goes to SomeView, SQUARE
 * is traced there, and SomeView's result is handed back to check the cut photo.
 */
package com.welbenix.bikiniphotoframes;

import static com.welbenix.bikiniphotoframes.crop_utitl.SomeViewTest.picture;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.welbenix.bikiniphotoframes.crop_utitl.SomeView;
import com.welbenix.bikiniphotoframes.crop_utitl.SomeViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class gallery_bikiniTest {
    private gallery_bikini activity;

    @Before
    public void start() {
        MainPage_bikini.image_foreground = null;
        activity = Robolectric.buildActivity(gallery_bikini.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view, checks the action started for a result and answers it; returns the next start. */
    private Intent answer(android.view.View tapped, String action, int resultCode, Intent data) {
        tapped.performClick();
        Intent asked = nextStarted();
        assertEquals(action, asked.getAction());
        // receiveResult calls onActivityResult with the request code that the asked intent was
        // started with.
        shadowOf(activity).receiveResult(asked, resultCode, data);
        return nextStarted();
    }

    @Test
    public void nextAndBackMoveOneFrame() {
        assertTrue(activity.mViewPager.getAdapter().getCount() >= 2);
        activity.next.performClick();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        activity.back.performClick();
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void pickedPictureGoesToTheCropScreen() {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture(60, 60, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, png);
        // openInputStream for this URI now yields the PNG bytes; PNG is lossless, so the decoded
        // pixel stays exactly green.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        Intent crop = answer(activity.galleryImage, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(Color.GREEN, MainPage_bikini.image_foreground.getPixel(30, 30));
        assertEquals(SomeView.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void cancelledPickChangesNothing() {
        // A cancelled pick has resultCode RESULT_CANCELED and null data, so nothing is started and
        // answer returns null.
        assertNull(answer(activity.galleryImage, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null));
        assertNull(MainPage_bikini.image_foreground);
    }

    @Test
    public void cameraPictureIsTracedAndShowsCutOutAboveTheFrame() {
        Bitmap taken = picture(60, 60, Color.GREEN);
        Intent crop = answer(activity.cameraImage, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        assertSame(taken, MainPage_bikini.image_foreground);
        assertEquals(SomeView.class.getName(), crop.getComponent().getClassName());

        // SomeView is started with the very intent gallery_bikini asked for, as the system would
        // start it.
        SomeView someView = Robolectric.buildActivity(SomeView.class, crop).setup().get();
        SomeViewTest.traceAndConfirm(someView, SomeViewTest.SQUARE);
        // Hands SomeView's result code and intent back to gallery_bikini, standing in for the
        // system's return path.
        shadowOf(activity).receiveResult(crop, shadowOf(someView).getResultCode(), shadowOf(someView).getResultIntent());

        // photo is the last child, so it is drawn above the frame.
        assertSame(activity.photo, activity.frm.getChildAt(activity.frm.getChildCount() - 1));
        Bitmap cut = ((BitmapDrawable) activity.photo.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, cut.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, cut.getPixel(5, 5));
        // (30,30) lies inside the traced square and keeps the photo; (5,5) and (55,30) lie outside
        // and are clipped away.
        assertEquals(Color.TRANSPARENT, cut.getPixel(55, 30));
    }

    @Test
    public void saveWritesTheFramedPicture() throws Exception {
        activity.save.performClick();
        // Removing the prefix leaves the path that saveImage wrote.
        String name = ShadowToast.getTextOfLatestToast().replace("Saved ", "");
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(name));
        assertTrue(name.endsWith(".jpg"));
        // The saved picture has the size of frm, which is what saveImage renders.
        assertEquals(activity.frm.getWidth(), saved.getWidth());
        assertEquals(activity.frm.getHeight(), saved.getHeight());
    }

    @Test
    public void shareSendsTheSavedPicture() {
        activity.image_share.performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's path matches the toast path, so share sends the very file that
        // saveImage wrote.
        assertEquals("Saved " + uri.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
