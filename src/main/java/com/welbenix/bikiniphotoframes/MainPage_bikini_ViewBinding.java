/*
 * Looks up the four views a MainPage_bikini screen needs under a root view and stores them in the
 * target's fields when constructed, then clears those fields in unbind. Each binding can be
 * unbound only once.
 */
package com.welbenix.bikiniphotoframes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainPage_bikini_ViewBinding<T extends MainPage_bikini> implements Unbinder {
  protected T target;

  @UiThread
  public MainPage_bikini_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not the given type. The
    // quoted text names the field in that error.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate_button, "field 'rate'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind arrives here with target already null and fails loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt1 = null;
    target.txt2 = null;
    target.rate = null;
    target.share = null;

    // Dropping the target makes this binding single-use.
    this.target = null;
  }
}
