/*
 * Looks up eight views of a gallery_bikini screen under a root view and stores them in the
 * target's fields when constructed. These are six ImageViews, a ViewPager and a FrameLayout.
 * Calling unbind nulls every one of those fields so the target no longer holds them, and a binding
 * can be unbound only once.
 */
package com.welbenix.bikiniphotoframes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class gallery_bikini_ViewBinding<T extends gallery_bikini> implements Unbinder {
  protected T target;

  @UiThread
  public gallery_bikini_ViewBinding(T target, View source) {
    this.target = target;

    // Ids and field names differ here: flash1 fills galleryImage, and captureImage1 fills
    // cameraImage. The quoted string used in the failure message is the field's name, not the id.
    target.galleryImage = Utils.findRequiredViewAsType(source, R.id.flash1, "field 'galleryImage'", ImageView.class);
    target.cameraImage = Utils.findRequiredViewAsType(source, R.id.captureImage1, "field 'cameraImage'", ImageView.class);
    // The view under viewPageAndroid1 must be a ViewPager, or the lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPageAndroid1, "field 'mViewPager'", ViewPager.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.Next, "field 'next'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
    // The frame comes from line_frm, not from an id matching frm.
    target.frm = Utils.findRequiredViewAsType(source, R.id.line_frm, "field 'frm'", FrameLayout.class);
    target.image_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'image_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached with a null target only after an earlier unbind, which is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.galleryImage = null;
    target.cameraImage = null;
    target.mViewPager = null;
    target.next = null;
    target.back = null;
    target.save = null;
    target.frm = null;
    target.image_share = null;

    // Clearing the reference lets the guard above catch any repeat call.
    this.target = null;
  }
}
