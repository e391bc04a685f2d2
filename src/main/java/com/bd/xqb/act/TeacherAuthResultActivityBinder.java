/*
 * Connects a TeacherAuthResultActivity to its layout: tvContent is stored in the activity's field,
 * and the tvEdit view gets a debouncing listener that calls edit. unbind may run once and reverses
 * both steps.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class TeacherAuthResultActivityBinder<T extends TeacherAuthResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the edit listener; the activity has no field for this view.
   */
  private View tvEditView;

  public TeacherAuthResultActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Both ids must exist in source, or the Finder throws here during construction.
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.tvEdit, "method 'edit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing with a NullPointerException on tvEditView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;

    this.target = null;
  }
}
