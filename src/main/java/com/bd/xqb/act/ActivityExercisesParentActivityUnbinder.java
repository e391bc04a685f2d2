/*
 * Wires the tvNext view of an ActivityExercisesParentActivity to its toNext method through a
 * debounced click listener. Only the raw view is kept, with no activity field, and unbind detaches
 * that listener and drops the target.
 */
package com.bd.xqb.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityExercisesParentActivityUnbinder<T extends ActivityExercisesParentActivity> implements Unbinder {
  protected T target;

  private View tvNextView;

  public ActivityExercisesParentActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with an error naming this description if tvNext is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.tvNext, "method 'toNext'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    this.target = null;
  }
}
