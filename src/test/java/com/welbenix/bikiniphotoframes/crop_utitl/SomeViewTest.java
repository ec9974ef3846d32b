/*
 * Drives the crop screen SomeView under Robolectric with native graphics, so real pixel values can
 * be read back. start puts the picture into MainPage_bikini.image_foreground before the activity
 * is built, because that static field is where the screen takes its picture from. traceAndConfirm
 * feeds points to the views ImageView and accepts the dialog, and shown returns the bitmap
 * currently displayed. gallery_bikiniTest reuses picture, traceAndConfirm and SQUARE.
 */
package com.welbenix.bikiniphotoframes.crop_utitl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.welbenix.bikiniphotoframes.MainPage_bikini;
import com.welbenix.bikiniphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SomeViewTest {
    /** A square from (10,10) to (50,50) that comes back next to its first point on the eleventh event. */
    public static final int[][] SQUARE = {{10, 10}, {30, 10}, {50, 10}, {50, 30}, {50, 50}, {30, 50},
            {10, 50}, {10, 30}, {10, 20}, {10, 15}, {11, 11}};

    public static Bitmap picture(int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    /** Touches the crop screen's picture (down, moves, up), then taps Ok if the crop dialog shows. */
    public static void traceAndConfirm(SomeView activity, int[][] points) {
        ImageView views = activity.findViewById(R.id.views);
        for (int n = 0; n < points.length; n++) {
            // First event is DOWN, last is UP and the rest are MOVE; a one-point array sends only
            // DOWN.
            int action = n == 0 ? MotionEvent.ACTION_DOWN : n == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            views.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[n][0], points[n][1], 0));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is null when the trace never closed, and the method then only idles.
        if (dialog != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main thread, so the effects of the click have settled before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SomeView start(Bitmap picture) {
        MainPage_bikini.image_foreground = picture;
        return Robolectric.buildActivity(SomeView.class).setup().get();
    }

    static Bitmap shown(SomeView activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.views)).getDrawable()).getBitmap();
    }

    @Test
    public void closedTraceIsDrawnAndOkReturnsTheCrop() {
        SomeView activity = start(picture(60, 60, Color.BLACK));
        traceAndConfirm(activity, SQUARE);

        // (30,10) lies on the traced top edge and turns white; (30,30) inside the square is
        // untouched and stays black.
        assertEquals(Color.WHITE, shown(activity).getPixel(30, 10));
        assertEquals(Color.BLACK, shown(activity).getPixel(30, 30));
        assertEquals("Crop image saved!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(11, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"true", "one"}, shadowOf(activity).getResultIntent().getStringArrayExtra("data"));
        assertTrue(activity.isFinishing());
        // Closing appends the start point itself, so the first and last entries are equal.
        assertEquals(SomeView.points.get(0), SomeView.points.get(SomeView.points.size() - 1));
    }

    @Test
    public void rotationTurnsTheShownPicture() {
        SomeView activity = start(picture(60, 80, Color.BLACK));
        activity.findViewById(R.id.rotation).performClick();
        // A 60x80 picture turned 90 degrees is shown 80 wide and 60 tall.
        assertEquals(80, shown(activity).getWidth());
        assertEquals(60, shown(activity).getHeight());
        // The trace shows on the turned picture, and the crop is cut from the turned photo.
        traceAndConfirm(activity, SQUARE);
        assertEquals(Color.WHITE, shown(activity).getPixel(30, 10));
        // The photo to be cut is turned as well, so its width is now 80.
        assertEquals(80, MainPage_bikini.image_foreground.getWidth());
    }

    @Test
    public void traceUnderTenPointsDoesNotClose() {
        SomeView activity = start(picture(60, 60, Color.BLACK));
        traceAndConfirm(activity, new int[][]{{10, 10}, {30, 10}, {30, 30}, {10, 30}, {11, 11}});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // At the fifth event only 4 points exist, fewer than 10, so it is added rather than
        // closing the path.
        assertEquals(5, SomeView.points.size());
    }

    @Test
    public void noPictureLeavesTheScreenOpen() {
        SomeView activity = start(null);
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.views));
    }
}
