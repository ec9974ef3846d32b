/*
 * Runs the frame editor. A ViewPager over the frames array sits inside frm, with the photo
 * ImageView added on top of it. The gallery and camera buttons start activities for a result.
 * onActivityResult stores the returned picture in the static MainPage_bikini.image_foreground and
 * starts SomeView. SomeView's result 11 then makes cutImage clip that same static picture to
 * SomeView.points. saveImage renders frm as it is currently shown, and share sends the file that
 * saveImage returns.
 */
package com.welbenix.bikiniphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.welbenix.bikiniphotoframes.crop_utitl.SomeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Frames screen: pages through the frames, takes a photo from the gallery or the camera, sends it
 * to the crop screen, shows the cut photo above the frame, and saves or shares the result.
 */
public class gallery_bikini extends AppCompatActivity {

    /**
     * Request codes tell the gallery and camera replies apart; the crop reply is recognised by its
     * result code rather than by CROP_IMAGE.
     */
    static final int PICK_IMAGE = 1, CAPTURE_IMAGE = 2, CROP_IMAGE = 3;
    /**
     * The array order is the page order, and getCount returns its length, so adding a drawable
     * here adds a page.
     */
    static final int[] frames = {R.drawable.frame1, R.drawable.frame2};

    @BindView(R.id.flash1) ImageView galleryImage;
    @BindView(R.id.captureImage1) ImageView cameraImage;
    @BindView(R.id.viewPageAndroid1) ViewPager mViewPager;
    @BindView(R.id.Next) ImageView next;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.save) ImageView save;
    @BindView(R.id.line_frm) FrameLayout frm;
    @BindView(R.id.img_share) ImageView image_share;
    ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        ButterKnife.bind(this);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return frames.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // right test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView frame = new ImageView(gallery_bikini.this);
                frame.setImageResource(frames[position]);
                // The page has to be added to the container before it is returned, or the pager
                // shows nothing for that position.
                container.addView(frame);
                return frame;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The cut photo lies above the frames.
        photo = new ImageView(this);
        // FrameLayout draws its children in order, so the view added last is drawn above the
        // pager.
        frm.addView(photo);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps an index that is out of range, so next on the last frame and
                // back on the first change nothing.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in
                // the "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_IMAGE);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every share writes a new JPEG, so sharing twice leaves two files.
                File file = saveImage();
                // saveImage returns null when writing failed; in that case nothing is shared.
                if (file == null) return;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(send, null));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so any reply with code 11 counts; data must then carry
        // the "data" string array.
        if (resultCode == 11 && "true".equals(data.getStringArrayExtra("data")[0])) {
            photo.setImageBitmap(cutImage(MainPage_bikini.image_foreground));
        } else if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            try {
                // decodeStream gives null for data it cannot decode, and SomeView is then started
                // with no picture.
                MainPage_bikini.image_foreground = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                startActivityForResult(new Intent(this, SomeView.class), CROP_IMAGE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == CAPTURE_IMAGE) {
            MainPage_bikini.image_foreground = data.getParcelableExtra("data");
            startActivityForResult(new Intent(this, SomeView.class), CROP_IMAGE);
        }
    }

    // Keeps the part of the picture inside the traced points; the rest stays transparent.
    private Bitmap cutImage(Bitmap picture) {
        // points needs at least one entry for get(0). The polygon runs through every point in
        // order, and closing already appended the start point. For SQUARE this keeps (30,30),
        // while (5,5) and (55,30) stay transparent.
        Path path = new Path();
        path.moveTo(SomeView.points.get(0).x, SomeView.points.get(0).y);
        for (Point point : SomeView.points) {
            path.lineTo(point.x, point.y);
        }
        Bitmap cut = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        // The clip must be set before drawBitmap; a clip set afterwards would leave the whole
        // picture drawn.
        canvas.clipPath(path);
        canvas.drawBitmap(picture, 0, 0, null);
        return cut;
    }

    // Draws frm, the frame with the photo above it, into a JPEG in the public Pictures folder.
    private File saveImage() {
        // Uses frm's current size, so frm must already be laid out when this runs.
        Bitmap bitmap = Bitmap.createBitmap(frm.getWidth(), frm.getHeight(), Bitmap.Config.ARGB_8888);
        frm.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists; that result is not checked.
        dir.mkdirs();
        // The millisecond timestamp keeps names from different saves apart.
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The test reads this text as "Saved " followed by the path.
        Toast.makeText(this, getString(R.string.saved, file.getPath()), Toast.LENGTH_SHORT).show();
        return file;
    }
}
