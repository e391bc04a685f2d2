/*
 * Binds a SchoolChoiceActivity's list, search field, rlNoData container and add-school input, and
 * routes taps on the tvAdd view to addSchool; unbind reverses both.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.view.SlideRecyclerView;

public class SchoolChoiceUnbinder<T extends SchoolChoiceActivity> implements Unbinder {
  protected T target;

  private View tvAddView;

  public SchoolChoiceUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The list is looked up as a SlideRecyclerView, so a view with this id of any other type makes
    // binding fail.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.etAddSchool = finder.findRequiredViewAsType(source, R.id.etAddSchool, "field 'etAddSchool'", EditText.class);
    // tvAdd has no field on the activity; the view is kept here only so unbind can remove its
    // listener, which captures target.
    tvAddView = finder.findRequiredView(source, R.id.tvAdd, "method 'addSchool'");
    tvAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addSchool();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.etSearch = null;
    target.rlNoData = null;
    target.etAddSchool = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
