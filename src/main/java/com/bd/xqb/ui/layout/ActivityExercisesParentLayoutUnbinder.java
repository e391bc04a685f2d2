/*
 * Binds the two check views of an ActivityExercisesParentLayout and later clears them. The
 * constructor looks up ivCheck and tvCheck in source through the Finder and writes them into the
 * target's fields. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityExercisesParentLayoutUnbinder<T extends ActivityExercisesParentLayout> implements Unbinder {
  protected T target;

  public ActivityExercisesParentLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCheck = finder.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvCheck = finder.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCheck = null;
    target.tvCheck = null;

    this.target = null;
  }
}
