/*
 * Wires the views of an ActivityExercisesStudentLayout. The constructor finds eight required views
 * in source and stores them in the target's fields. It also gives the two cover images click
 * listeners that call toVideoPlay1 and toVideoPlay2. The cover views are kept here as well, so
 * unbind can detach those listeners after it clears the target's fields. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityExercisesStudentLayoutUnbinder<T extends ActivityExercisesStudentLayout> implements Unbinder {
  protected T target;

  /**
   * Kept after binding so unbind can still reach the first cover to remove its listener once
   * target.ivCover1 has been nulled.
   */
  private View ivCover1View;

  private View ivCover2View;

  public ActivityExercisesStudentLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the raw
    // View for the listener and for ivCover1View. The message names both the field and the method
    // so a missing view is reported with both.
    view = finder.findRequiredView(source, R.id.ivCover1, "field 'ivCover1' and method 'toVideoPlay1'");
    target.ivCover1 = finder.castView(view, R.id.ivCover1, "field 'ivCover1'", ImageView.class);
    ivCover1View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too close together, then
    // calls toVideoPlay1 on the target. The clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVideoPlay1();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCover2, "field 'ivCover2' and method 'toVideoPlay2'");
    target.ivCover2 = finder.castView(view, R.id.ivCover2, "field 'ivCover2'", ImageView.class);
    ivCover2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVideoPlay2();
      }
    });
    target.ivVideoPlay1 = finder.findRequiredViewAsType(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'", ImageView.class);
    target.ivVideoPlay2 = finder.findRequiredViewAsType(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'", ImageView.class);
    target.ivCheckVideo1 = finder.findRequiredViewAsType(source, R.id.ivCheckVideo1, "field 'ivCheckVideo1'", ImageView.class);
    target.ivCheckVideo2 = finder.findRequiredViewAsType(source, R.id.ivCheckVideo2, "field 'ivCheckVideo2'", ImageView.class);
    target.tvCheckVideo1 = finder.findRequiredViewAsType(source, R.id.tvCheckVideo1, "field 'tvCheckVideo1'", TextView.class);
    target.tvCheckVideo2 = finder.findRequiredViewAsType(source, R.id.tvCheckVideo2, "field 'tvCheckVideo2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover1 = null;
    target.ivCover2 = null;
    target.ivVideoPlay1 = null;
    target.ivVideoPlay2 = null;
    target.ivCheckVideo1 = null;
    target.ivCheckVideo2 = null;
    target.tvCheckVideo1 = null;
    target.tvCheckVideo2 = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above. Removing them also drops each listener's reference to target.
    ivCover1View.setOnClickListener(null);
    ivCover1View = null;
    ivCover2View.setOnClickListener(null);
    ivCover2View = null;

    this.target = null;
  }
}
