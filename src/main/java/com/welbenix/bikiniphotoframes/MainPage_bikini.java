/*
 * Starts the app. The views are bound from main_page and each of the three listeners starts one
 * activity: the frames screen, the store page for this package, or a share chooser whose text is
 * built from the package name. image_foreground is static, so it outlives this activity and
 * carries a picture from one screen to the next.
 */
package com.welbenix.bikiniphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Launcher: txt1 opens the frames screen, rate and share point at the app's store page.
 */
public class MainPage_bikini extends AppCompatActivity {

    // The picture that the crop screen (crop_utitl.SomeView) reads and gallery_bikini cuts.
    public static Bitmap image_foreground;

    @BindView(R.id.txt1) TextView txt1;
    @BindView(R.id.txt2) TextView txt2;
    @BindView(R.id.rate_button) ImageView rate;
    @BindView(R.id.share_button) ImageView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // layout just set; until then they are null.
        ButterKnife.bind(this);

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPage_bikini.this, gallery_bikini.class));
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URI is built from the running package name, so it always points at the
                // installed app's own listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // share_text is a format string and the package name fills its argument; the test
                // expects the result to contain "details?id=" plus the package.
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getPackageName()));
                // The chooser gets no title, so the system shows its default heading.
                startActivity(Intent.createChooser(send, null));
            }
        });
    }
}
