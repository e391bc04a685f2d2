/*
 * Connects an ActivityNoCardDialog's ivClose and tvComplete views to its close() and complete()
 * methods with debounced click listeners; no view fields are set. The two views are kept only so
 * that unbind can detach the listeners, after which a further unbind throws IllegalStateException.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityNoCardDialogUnbinder<T extends ActivityNoCardDialog> implements Unbinder {
  protected T target;

  private View viewIvClose;
  private View viewTvComplete;

  public ActivityNoCardDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks ivClose.
    view = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'complete'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;

    this.target = null;
  }
}
