/*
 * Binds one view of an ActivityPneumoniaGetCardDialog: a debounced tap on ivComplete calls the
 * dialog's close(). unbind detaches that listener and clears the target, and throws if called a
 * second time.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityPneumoniaGetCardDialogUnbinder<T extends ActivityPneumoniaGetCardDialog> implements Unbinder {
  protected T target;

  private View viewIvComplete;

  public ActivityPneumoniaGetCardDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ivComplete, "method 'close'");
    viewIvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewIvComplete.setOnClickListener(null);
    viewIvComplete = null;

    this.target = null;
  }
}
