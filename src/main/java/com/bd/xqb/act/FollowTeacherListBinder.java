/*
 * Binds the teacher search box and result list to the activity and routes taps on the search icon
 * to search(). unbind nulls both fields, then detaches the icon's listener.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowTeacherListBinder<T extends FollowTeacherListActivity> implements Unbinder {
  protected T target;

  private View searchView;

  public FollowTeacherListBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.etTeacher = finder.findRequiredViewAsType(source, R.id.etTeacher, "field 'etTeacher'", EditText.class);
    target.rvTeacher = finder.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
    View view;
    // ivSearch gets only a click handler and no activity field, so searchView is the sole
    // reference unbind can use to detach it.
    view = finder.findRequiredView(source, R.id.ivSearch, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTeacher = null;
    target.rvTeacher = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
