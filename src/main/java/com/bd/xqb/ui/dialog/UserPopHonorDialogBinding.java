/*
 * Connects a honor dialog's views to its fields, and its close icon to its close method, then
 * undoes all of it on unbind. The constructor looks up each view by id in source and assigns it to
 * target. unbind clears those fields and the listener and may run only once.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class UserPopHonorDialogBinding<T extends UserPopHonorDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View closeView;

  public UserPopHonorDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvLevelHint = finder.findRequiredViewAsType(source, R.id.tvLevelHint, "field 'tvLevelHint'", TextView.class);
    // The close icon is not stored on target; clicks on it are debounced, so rapid repeat taps are
    // dropped before close runs.
    View view = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvLevel = null;
    target.tvContent = null;
    target.tvLevelHint = null;

    // Removing the listener stops the view from keeping a reference to target after unbind.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
