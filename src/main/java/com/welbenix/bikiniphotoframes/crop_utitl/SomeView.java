/*
 * Activity whose onCreate passes itself twice, along with MainPage_bikini's foreground image and
 * the label "one", to a new TraceView. Its static fields belong to the class and are shared by
 * every instance.
 */
package com.welbenix.bikiniphotoframes.crop_utitl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welbenix.bikiniphotoframes.MainPage_bikini;

import java.util.List;

/**
 * Host activity; TraceView sets this activity's content view and listeners itself, so its reference
 * need not be kept.
 */
public class SomeView extends AppCompatActivity {

    static ImageView f;
    public static Canvas canvas;
    public static float downx = 0, downy = 0;
    public static float upx = 0, upy = 0;
    private Paint paint;
    public static List<Point> points;
    FrameLayout frameLayout;
    Bitmap b;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The same activity is both the first and last argument.
            new TraceView(this, MainPage_bikini.image_foreground, "one", this);
        } catch(Exception e){
            // A failure here is only printed, so onCreate still returns normally and the activity
            // stays open.
            e.printStackTrace();
        }
    }


}
