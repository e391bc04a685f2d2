/*
 * Binds the copy and call text views of a PhonePop and sends a click on either to the same
 * click(View) method, which tells them apart by the tapped view. The constructor stores each view
 * on the target and in a private field. unbind() clears both, removes the listeners and throws on
 * any later call.
 */
package com.bd.xqb.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class PhonePopBinding<T extends PhonePop> implements Unbinder {
  protected T target;

  private View viewTvCopy;

  private View viewTvCall;

  public PhonePopBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'click'");
    target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'click'");
    target.tvCall = finder.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCopy = null;
    target.tvCall = null;

    // The listener is removed before the reference is dropped, since the listener captures target.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;

    this.target = null;
  }
}
