/*
 * Lets the user trace an outline over a picture and hands the outcome back to the hosting
 * activity. The constructor replaces that activity's layout with vkm and paints a copy of the
 * bitmap into its views ImageView. onTouch then draws each finger segment onto the copy and
 * appends the point of every event to the static SomeView.points list, which gallery_bikini later
 * turns into a clip path. When the trace returns next to its first point, or a long enough stroke
 * is lifted, collecting stops. The Ok button of showcropdialog then sets result 11 and finishes
 * the activity. The rotation button turns both the shown copy and
 * MainPage_bikini.image_foreground, so the cut is taken in the same orientation as the trace.
 */
package com.welbenix.bikiniphotoframes.crop_utitl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welbenix.bikiniphotoframes.MainPage_bikini;
import com.welbenix.bikiniphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

/**
 * Draws a white line on a copy of the bitmap as the finger moves and collects touch points into
 * the shared SomeView.points list; once the path closes it shows a dialog and sets the activity
 * result.
 */
class TraceView extends View implements View.OnTouchListener {
    /**
     * paint1 is the white, 5 px stroke that onTouch actually draws with.
     */
    Paint paint1;
    float touchX, touchY;
    int DIST = 2;
    /**
     * Stays true while points are being collected; once it goes false, later events add nothing
     * and no second dialog opens.
     */
    boolean flgPathDraw = true;
    private InterstitialAd mInterstitialAd;
    /**
     * Field initializers run after super(context), so getContext() already returns the passed
     * context here.
     */
    StartAppAd startAppAd = new StartAppAd(getContext());
    private Canvas canvas;
    private Paint paint;
    /**
     * bitmap1 is the drawable copy; bitmap is the source given to the constructor and is only
     * read.
     */
    Bitmap bitmap1;
    Bitmap bmp, bitmap;
    /**
     * downx/downy hold the start of the next segment; upx/upy hold the latest finger position.
     */
    float downx = 0, downy = 0;
    float upx = 0, upy = 0;
    /**
     * Passed back unchanged as the second element of the result extra.
     */
    String number;
    ImageView imageView;
    Button button;
    /**
     * Always 0, 90, 180 or 270 after each click, because the value is reduced modulo 360.
     */
    private int rotation;

    /**
     * The first recorded point; every closing test compares against it.
     */
    Point mFirstpoint = null;
    boolean bFirstPoint = false;
    Point mLastPoint = null;
    Activity activity;
    Context context;

    /**
     * bitmap must not be null, because its width and height are read to size the copy.
     */
    public TraceView(Context context, Bitmap bitmap, String number, Activity activity1) {
        super(context);
        this.context = context;
        // loadInterstitialAd reads this.context for the ad unit id, so the assignment just above
        // has to come first.
        loadInterstitialAd();
        setFocusable(true);
        setFocusableInTouchMode(true);
        activity=activity1;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(5f);
        // paint starts transparent; ressetView later sets it to white.
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(5f);
        this.bitmap = bitmap;
        this.setOnTouchListener(this);
        // The static list is replaced on each construction, so a new TraceView discards points
        // collected by an earlier one.
        SomeView.points = new ArrayList<Point>();
        bFirstPoint = false;
        this.number = number;

        // The layout must be set before the two findViewById lookups below.
        activity.setContentView(R.layout.vkm);
        this.imageView = activity.findViewById(R.id.views);

        // Both lookups search the vkm layout that was set on the activity just before.
        button = activity.findViewById(R.id.rotation);


        // Lines are drawn onto this mutable ARGB_8888 copy, or onto its shown rotated copy once
        // rotated, so the passed bitmap is left unchanged.
        bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap1);
        paint1.setColor(Color.WHITE);
        // Paints the source onto the copy at its top-left corner, so both share one pixel grid.
        canvas.drawBitmap(bitmap, 0, 0, null);
        imageView.setImageBitmap(bitmap1);
        // Touches on the shown picture reach onTouch as well; the tests dispatch their events to
        // this ImageView.
        imageView.setOnTouchListener(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rotation cycles 0, 90, 180, 270, 0; each click rotates bitmap1 by the total
                // angle, so four clicks show the original again. Strokes then go to the shown copy,
                // and the photo to be cut is turned the same way.
                rotation = rotation + 90;
                rotation = rotation % 360;
                Bitmap rotatedBitmap = getRotatedBitmap(bitmap1);
                imageView.setImageBitmap(rotatedBitmap);
                canvas = new Canvas(rotatedBitmap);
                // The photo is always turned from the constructor's bitmap by the total angle, not
                // from the previous foreground; for example, after two clicks it is the original
                // turned 180.
                MainPage_bikini.image_foreground = getRotatedBitmap(bitmap);
            }
        });


    }

    private Bitmap getRotatedBitmap(Bitmap bitmap) {
        // At 0 degrees the input bitmap itself is returned, not a copy.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            // Rotates about the centre; createBitmap sizes the output to the rotated bounds, so at
            // 90 or 270 width and height swap.
            matrix.postRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The action is not masked, so pointer-indexed multi-touch actions fall to default.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // DOWN only records where the stroke starts; nothing is drawn until the finger
                // moves.
                downx = event.getX();
                downy = event.getY();


                break;
            case MotionEvent.ACTION_MOVE:

                upx = event.getX();
                upy = event.getY();

                // Draws onto whichever canvas is current: bitmap1 before any rotation, the rotated
                // copy after.
                canvas.drawLine(downx, downy, upx, upy, paint1);
                imageView.invalidate();
                // The next segment starts where this one ended, keeping the stroke continuous.
                downx = upx;
                downy = upy;

                break;
            case MotionEvent.ACTION_UP:
                upx = event.getX();
                upy = event.getY();
                // UP draws the last segment, from the previous position to the lift point.
                canvas.drawLine(downx, downy, upx, upy, paint1);
                imageView.invalidate();
                System.gc();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:


        }

        // Every event, including DOWN and CANCEL, adds a point while flgPathDraw is true.
        Point point = new Point();
        // Coordinates are truncated to whole pixels, e.g. 10.9 becomes 10, before being compared
        // with the start point.
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        if (flgPathDraw) {
            if (bFirstPoint) {
                // The path closes when an event lands near the first point once at least 10 points
                // exist; the first point is appended again.
                if (comparepoint(mFirstpoint, point)) {
                    SomeView.points.add(mFirstpoint);
                    flgPathDraw = false;
                    // The dialog opens in the same event that closes the path, after the start
                    // point has been appended.
                    showcropdialog();
                } else {
                    SomeView.points.add(point);
                }
            } else {
                SomeView.points.add(point);
            }
        }
        // The first event sets the start point; it was already added to the list above.
        if (!bFirstPoint){
            mFirstpoint = point;
            bFirstPoint = true;
        }
        //Update view
        invalidate();
       /* this is to check last point is same as first point*/
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Remembers where the finger lifted so that it can be compared with the start point
            // below.
            mLastPoint = point;
            // On lift with more than 12 points and the end not near the start, the start point is
            // appended anyway to close the path.
            if (flgPathDraw && SomeView.points.size() > 12) {
                Log.e("vkm", "" + mFirstpoint + mLastPoint);
                Log.e("vkm", "" + SomeView.points.size());
                if (!comparepoint(mFirstpoint, mLastPoint)) {
                    flgPathDraw = false;
                    SomeView.points.add(mFirstpoint);
                    showcropdialog();
                    System.gc();
                }
            }
        }
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
        return true;
    }


    /**
     * Also requires at least 10 points recorded before the current one. For the test's SQUARE, the
     * eleventh event (11,11) finds 10 points and lies within 3 of (10,10), so the path closes with
     * 11 points.
     */
    private boolean comparepoint(Point p, Point second) {
        int m_left_range_x, m_left_range_y, m_right_range_x, m_right_range_y;
        // The range is open: a difference of exactly 3, e.g. p.x = second.x + 3, does not match.
        m_left_range_x = second.x - 3;
        m_left_range_y = second.y - 3;
        m_right_range_x = second.x + 3;
        m_right_range_y = second.y + 3;

        return (m_left_range_x < p.x && p.x < m_right_range_x)
                && (m_left_range_y < p.y && p.y < m_right_range_y)
                && (SomeView.points.size() >= 10);
    }


    /**
     * Appends a copy of the first point; throws if the list is empty.
     */
    public void fillinPartofPath() {
        Point point = new Point();
        //Need to fill, close current path
        point.x = SomeView.points.get(0).x;
        point.y = SomeView.points.get(0).y;
        SomeView.points.add(point);
        invalidate();
    }

    /**
     * bFirstPoint and mFirstpoint are kept, so closing is still tested against the old start
     * point.
     */
    public void ressetView() {
        SomeView.points.clear();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // Lets the next events be recorded again into the now empty list.
        flgPathDraw = true;

        invalidate();

    }

    private void showcropdialog() {
        DialogInterface.OnClickListener diaOnClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Result code 11 with extra "data" holding "true" and the number given to
                        // the constructor.
                        String[] alldata = {"true", number};
                        Intent i = new Intent().putExtra("data", alldata);
                        // The result is set before finish so that the caller's onActivityResult
                        // receives code 11 and this intent.
                        activity.setResult(11, i);
                        startAppAd.showAd();
                        activity.finish();
                        System.gc();
                        showAds();


                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only Ok dismisses it.
        builder.setMessage("Crop image saved!!").setPositiveButton("Ok", diaOnClickListener).setCancelable(false).show();

    }

    private void loadInterstitialAd() {
        // Each call builds a new ad object and replaces the field, so showAds only ever checks the
        // latest one.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ads_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load retries at once, with no delay or limit.
                loadInterstitialAd();

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {


            }

            @Override
            public void onAdClosed() {
                // A new ad is requested after each close so the next showAds can find one loaded.
                loadInterstitialAd();
            }
        });
    }

    private void showAds() {
        // Shows only if loaded; otherwise it logs and skips.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
