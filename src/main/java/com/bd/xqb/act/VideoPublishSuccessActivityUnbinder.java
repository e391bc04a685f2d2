/*
 * Binds the VideoPublishSuccessActivity's llChallenge and llPublishSuc layouts and tvChallenge
 * text to its fields, and wires debounced taps on tvBack, tvShare and tvCancel to the matching
 * handlers. Only tvBack is both a field and a click target; tvShare and tvCancel are held here
 * only so their listeners can be removed. unbind, allowed once, nulls the four fields, removes the
 * three listeners and drops the target.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoPublishSuccessActivityUnbinder<T extends VideoPublishSuccessActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View tvShareView;

  private View tvCancelView;

  public VideoPublishSuccessActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llChallenge = finder.findRequiredViewAsType(source, R.id.llChallenge, "field 'llChallenge'", LinearLayout.class);
    target.llPublishSuc = finder.findRequiredViewAsType(source, R.id.llPublishSuc, "field 'llPublishSuc'", LinearLayout.class);
    target.tvChallenge = finder.findRequiredViewAsType(source, R.id.tvChallenge, "field 'tvChallenge'", TextView.class);
    // The single lookup serves both the field cast and the listener, and the description names
    // both, so an error for a missing id reports each use.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'tvShare'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShare();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChallenge = null;
    target.llPublishSuc = null;
    target.tvChallenge = null;
    target.tvBack = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    this.target = null;
  }
}
